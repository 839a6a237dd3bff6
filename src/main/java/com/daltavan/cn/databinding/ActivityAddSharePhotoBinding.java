/*
 * Binds the seven required views of the activity_add_share_photo layout under a RelativeLayout
 * root. These are two RecyclerViews, two TextViews, two AppCompatImageViews and a Button. The
 * inflate overloads create the view tree and pass its root to bind. bind may also be called on a
 * root that other code inflated, as long as that root is a RelativeLayout.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityAddSharePhotoBinding implements ViewBinding {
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
  public final Button btnAll;

  @NonNull
  public final AppCompatImageView share;

  private ActivityAddSharePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack, @NonNull TextView albumsCreatetime,
      @NonNull TextView albumsName, @NonNull RecyclerView albumsPhotoGridview,
      @NonNull RecyclerView albumsTagnameHlist, @NonNull Button btnAll,
      @NonNull AppCompatImageView share) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.albumsCreatetime = albumsCreatetime;
    this.albumsName = albumsName;
    this.albumsPhotoGridview = albumsPhotoGridview;
    this.albumsTagnameHlist = albumsTagnameHlist;
    this.btnAll = btnAll;
    this.share = share;
  }

  /**
   * The covariant return type gives callers the RelativeLayout itself, with no cast needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSharePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout size attributes produce no layout parameters, so
    // the container the caller later adds the root to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSharePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_share_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSharePhotoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step records its id before the lookup so the error path after this block can name the
    // view. The seven lookups run in order from Albums_add_back to share.
    missingId: {
      id = R.id.Albums_add_back;
      AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
      if (AlbumsAddBack == null) {
        break missingId;
      }

      id = R.id.Albums_createtime;
      TextView albumsCreatetime = rootView.findViewById(id);
      if (albumsCreatetime == null) {
        break missingId;
      }

      id = R.id.Albums_name;
      TextView albumsName = rootView.findViewById(id);
      if (albumsName == null) {
        break missingId;
      }

      id = R.id.Albums_photo_gridview;
      RecyclerView albumsPhotoGridview = rootView.findViewById(id);
      if (albumsPhotoGridview == null) {
        break missingId;
      }

      id = R.id.Albums_tagname_hlist;
      RecyclerView albumsTagnameHlist = rootView.findViewById(id);
      if (albumsTagnameHlist == null) {
        break missingId;
      }

      id = R.id.btn_all;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven children are found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new ActivityAddSharePhotoBinding((RelativeLayout) rootView, AlbumsAddBack,
          albumsCreatetime, albumsName, albumsPhotoGridview, albumsTagnameHlist, btnAll, share);
    }
    // For a missing Albums_name view, for example, id holds R.id.Albums_name and the message ends
    // with a resource name of the form package:id/Albums_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
