/*
 * Binds the activity_group_album_picture layout: one RelativeLayout root and eleven child views,
 * including two RecyclerViews and four LinearLayouts, stored as public final fields. inflate
 * builds the view tree and hands its root to bind; bind alone can wrap a tree inflated some other
 * way. bind searches the root and its descendants for each id in the order the fields are
 * declared, and it produces an instance only when all eleven are present. A missing view aborts
 * the search and raises a NullPointerException carrying that view's resource name.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityGroupAlbumPictureBinding implements ViewBinding {
  /**
   * Private, so the root is exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView AlbumsAddBack;

  @NonNull
  public final TextView albumsCreatetime;

  @NonNull
  public final TextView albumsName;

  @NonNull
  public final RecyclerView albumsPhotoGridview;

  @NonNull
  public final RecyclerView albumsTagnameHlist;

  @NonNull
  public final Button btnAddshare;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final LinearLayout dialogDelshare;

  @NonNull
  public final LinearLayout lineNophoto;

  @NonNull
  public final LinearLayout photoDialog;

  @NonNull
  public final LinearLayout showline;

  private ActivityGroupAlbumPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack, @NonNull TextView albumsCreatetime,
      @NonNull TextView albumsName, @NonNull RecyclerView albumsPhotoGridview,
      @NonNull RecyclerView albumsTagnameHlist, @NonNull Button btnAddshare, @NonNull Button btnAll,
      @NonNull LinearLayout dialogDelshare, @NonNull LinearLayout lineNophoto,
      @NonNull LinearLayout photoDialog, @NonNull LinearLayout showline) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.albumsCreatetime = albumsCreatetime;
    this.albumsName = albumsName;
    this.albumsPhotoGridview = albumsPhotoGridview;
    this.albumsTagnameHlist = albumsTagnameHlist;
    this.btnAddshare = btnAddshare;
    this.btnAll = btnAll;
    this.dialogDelshare = dialogDelshare;
    this.lineNophoto = lineNophoto;
    this.photoDialog = photoDialog;
    this.showline = showline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAlbumPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent-derived layout
    // parameters and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAlbumPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would make inflate return the parent;
    // attaching is done manually below so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_group_album_picture, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAlbumPictureBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks to the error path on null, and the label leaves id set to the
    // failed id, so with both btn_all and showline absent only btn_all is named.
    missingId: {
      id = R.id.AlbumsAddBack;
      AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
      if (AlbumsAddBack == null) {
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

      id = R.id.btn_addshare;
      Button btnAddshare = rootView.findViewById(id);
      if (btnAddshare == null) {
        break missingId;
      }

      id = R.id.btn_all;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.dialog_delshare;
      LinearLayout dialogDelshare = rootView.findViewById(id);
      if (dialogDelshare == null) {
        break missingId;
      }

      id = R.id.line_nophoto;
      LinearLayout lineNophoto = rootView.findViewById(id);
      if (lineNophoto == null) {
        break missingId;
      }

      id = R.id.photo_dialog;
      LinearLayout photoDialog = rootView.findViewById(id);
      if (photoDialog == null) {
        break missingId;
      }

      id = R.id.showline;
      LinearLayout showline = rootView.findViewById(id);
      if (showline == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast still requires the root to be a
      // RelativeLayout.
      return new ActivityGroupAlbumPictureBinding((RelativeLayout) rootView, AlbumsAddBack,
          albumsCreatetime, albumsName, albumsPhotoGridview, albumsTagnameHlist, btnAddshare, btnAll,
          dialogDelshare, lineNophoto, photoDialog, showline);
    }
    // Maps the integer id back to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
