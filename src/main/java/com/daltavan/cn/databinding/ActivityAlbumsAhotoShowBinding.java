/*
 * Binds the views of layout activity_albums_ahoto_show, whose root is a RelativeLayout, to final
 * fields so callers can reach each child without doing their own lookups. Either inflate overload
 * builds the tree from that layout and hands it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind searches for the children by id in a fixed order and constructs the
 * binding only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first absent id. The binding keeps no state beyond these view references.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityAlbumsAhotoShowBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and relLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once by the constructor and is non-null, because bind never
   * constructs the binding while a lookup has returned null.
   */
  @NonNull
  public final AppCompatImageView AlbumsAddBack;

  @NonNull
  public final AppCompatImageView AlbumsAddPhoto;

  @NonNull
  public final TextView albumsCreatetime;

  @NonNull
  public final TextView albumsName;

  @NonNull
  public final RecyclerView albumsPhotoGridview;

  @NonNull
  public final RecyclerView albumsTagnameHlist;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final LinearLayout dialogDel;

  @NonNull
  public final LinearLayout dialogRemu;

  @NonNull
  public final LinearLayout dialogShare;

  @NonNull
  public final LinearLayout dialogTag;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout lineHavephoto;

  @NonNull
  public final LinearLayout lineNophoto;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Not found by id: bind assigns the root itself here, so this field equals getRoot().
   */
  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final TextView tvProgressbar;

  @NonNull
  public final RecyclerView uploadGridview;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityAlbumsAhotoShowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack, @NonNull AppCompatImageView AlbumsAddPhoto,
      @NonNull TextView albumsCreatetime, @NonNull TextView albumsName,
      @NonNull RecyclerView albumsPhotoGridview, @NonNull RecyclerView albumsTagnameHlist,
      @NonNull Button btnAll, @NonNull LinearLayout dialogDel, @NonNull LinearLayout dialogRemu,
      @NonNull LinearLayout dialogShare, @NonNull LinearLayout dialogTag,
      @NonNull LinearLayout layout, @NonNull LinearLayout lineHavephoto,
      @NonNull LinearLayout lineNophoto, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout relLayout, @NonNull TextView tvProgressbar,
      @NonNull RecyclerView uploadGridview) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.AlbumsAddPhoto = AlbumsAddPhoto;
    this.albumsCreatetime = albumsCreatetime;
    this.albumsName = albumsName;
    this.albumsPhotoGridview = albumsPhotoGridview;
    this.albumsTagnameHlist = albumsTagnameHlist;
    this.btnAll = btnAll;
    this.dialogDel = dialogDel;
    this.dialogRemu = dialogRemu;
    this.dialogShare = dialogShare;
    this.dialogTag = dialogTag;
    this.layout = layout;
    this.lineHavephoto = lineHavephoto;
    this.lineNophoto = lineNophoto;
    this.progressbar = progressbar;
    this.relLayout = relLayout;
    this.tvProgressbar = tvProgressbar;
    this.uploadGridview = uploadGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored and nothing is attached.
   */
  @NonNull
  public static ActivityAlbumsAhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is then called on it; a
   * null parent is fine when attachToParent is false.
   */
  @NonNull
  public static ActivityAlbumsAhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes become LayoutParams of parent's type.
    // attachToRoot stays false, and any attachment is done by addView below.
    View root = inflater.inflate(R.layout.activity_albums_ahoto_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumsAhotoShowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just tried. If
    // albums_name is absent, the lookups for Albums_add_back, Albums_add_photo and
    // albums_createtime succeed, and the break leaves id as R.id.albums_name. The return is then
    // skipped, the message names albums_name, and later ids are never searched.
    missingId: {
      id = R.id.Albums_add_back;
      // findViewById checks the root and its descendants, and its generic result is cast to the
      // declared type. A view with this id but another type therefore throws ClassCastException
      // here, not the missing-view error.
      AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
      if (AlbumsAddBack == null) {
        break missingId;
      }

      id = R.id.Albums_add_photo;
      AppCompatImageView AlbumsAddPhoto = rootView.findViewById(id);
      if (AlbumsAddPhoto == null) {
        break missingId;
      }

      id = R.id.albums_createtime;
      TextView albumsCreatetime = rootView.findViewById(id);
      if (albumsCreatetime == null) {
        break missingId;
      }

      id = R.id.albums_name;
      TextView albumsName = rootView.findViewById(id);
      if (albumsName == null) {
        break missingId;
      }

      id = R.id.albums_photo_gridview;
      RecyclerView albumsPhotoGridview = rootView.findViewById(id);
      if (albumsPhotoGridview == null) {
        break missingId;
      }

      id = R.id.albums_tagname_hlist;
      RecyclerView albumsTagnameHlist = rootView.findViewById(id);
      if (albumsTagnameHlist == null) {
        break missingId;
      }

      id = R.id.btn_All;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.dialog_del;
      LinearLayout dialogDel = rootView.findViewById(id);
      if (dialogDel == null) {
        break missingId;
      }

      id = R.id.dialog_remu;
      LinearLayout dialogRemu = rootView.findViewById(id);
      if (dialogRemu == null) {
        break missingId;
      }

      id = R.id.dialog_share;
      LinearLayout dialogShare = rootView.findViewById(id);
      if (dialogShare == null) {
        break missingId;
      }

      id = R.id.dialog_tag;
      LinearLayout dialogTag = rootView.findViewById(id);
      if (dialogTag == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line_havephoto;
      LinearLayout lineHavephoto = rootView.findViewById(id);
      if (lineHavephoto == null) {
        break missingId;
      }

      id = R.id.line_nophoto;
      LinearLayout lineNophoto = rootView.findViewById(id);
      if (lineNophoto == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left unchanged. A root that is not a
      // RelativeLayout fails here with ClassCastException instead of reaching the missing-view
      // message.
      RelativeLayout relLayout = (RelativeLayout) rootView;

      id = R.id.tv_Progressbar;
      TextView tvProgressbar = rootView.findViewById(id);
      if (tvProgressbar == null) {
        break missingId;
      }

      id = R.id.upload_gridview;
      RecyclerView uploadGridview = rootView.findViewById(id);
      if (uploadGridview == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again, giving the same object as
      // relLayout.
      return new ActivityAlbumsAhotoShowBinding((RelativeLayout) rootView, AlbumsAddBack,
          AlbumsAddPhoto, albumsCreatetime, albumsName, albumsPhotoGridview, albumsTagnameHlist,
          btnAll, dialogDel, dialogRemu, dialogShare, dialogTag, layout, lineHavephoto,
          lineNophoto, progressbar, relLayout, tvProgressbar, uploadGridview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
