/*
 * Binds the views of layout activity_albums_photo_list, rooted at a RelativeLayout, to final
 * fields. inflate turns that layout into a view tree and passes it to bind, which looks up each
 * child by id in declaration order. bind returns a binding only when all lookups succeed, and
 * otherwise throws a NullPointerException naming the first id it did not find.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityAlbumsPhotoListBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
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
  public final LinearLayout lineHavephoto;

  @NonNull
  public final LinearLayout lineNophoto;

  /**
   * Only stores references; bind has already checked each one for null before calling.
   */
  private ActivityAlbumsPhotoListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack, @NonNull TextView albumsCreatetime,
      @NonNull TextView albumsName, @NonNull RecyclerView albumsPhotoGridview,
      @NonNull RecyclerView albumsTagnameHlist, @NonNull LinearLayout lineHavephoto,
      @NonNull LinearLayout lineNophoto) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.albumsCreatetime = albumsCreatetime;
    this.albumsName = albumsName;
    this.albumsPhotoGridview = albumsPhotoGridview;
    this.albumsTagnameHlist = albumsTagnameHlist;
    this.lineHavephoto = lineHavephoto;
    this.lineNophoto = lineNophoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumsPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. parent
   * still supplies LayoutParams to the root even when the root is not attached.
   */
  @NonNull
  public static ActivityAlbumsPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_albums_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumsPhotoListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out here with id still set. If line_havephoto is missing, the five
    // lookups before it succeed and id stays R.id.line_havephoto. The return is skipped, the
    // message names that id, and line_nophoto is never searched.
    missingId: {
      id = R.id.Albums_add_back;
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

      // The cast requires a RelativeLayout root; any other root throws ClassCastException here,
      // after all lookups have passed.
      return new ActivityAlbumsPhotoListBinding((RelativeLayout) rootView, AlbumsAddBack,
          albumsCreatetime, albumsName, albumsPhotoGridview, albumsTagnameHlist, lineHavephoto,
          lineNophoto);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
