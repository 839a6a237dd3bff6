/*
 * Holds the views of the activity_photo_show layout: two image views, a RecyclerView and a
 * PhotoView from the app's own photoview package, under a LinearLayout root. inflate builds the
 * tree and passes its root to bind. bind resolves the four children by id in a fixed order and
 * throws a NullPointerException naming the first one missing. Only bind calls the private
 * constructor, so all fields are non-null on any instance.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.photoview.PhotoView;

/**
 * View binding for the activity_photo_show layout.
 */
public final class ActivityPhotoShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView AlbumsAddBack;

  @NonNull
  public final AppCompatImageView AlbumsDownloadPhoto;

  @NonNull
  public final RecyclerView albumsTagnameHlist;

  /**
   * Typed as the app's PhotoView class; the photoview id must refer to that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView photoview;

  private ActivityPhotoShowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack,
      @NonNull AppCompatImageView AlbumsDownloadPhoto,
      @NonNull RecyclerView albumsTagnameHlist, @NonNull PhotoView photoview) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.AlbumsDownloadPhoto = AlbumsDownloadPhoto;
    this.albumsTagnameHlist = albumsTagnameHlist;
    this.photoview = photoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_photo_show, parent, false);
    // Calling with attachToParent true and a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.AlbumsAddBack;
      AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
      if (AlbumsAddBack == null) {
        break missingId;
      }

      // The field name differs from the id, which keeps its mixed case and underscores; renaming
      // the id in the layout must be matched here.
      id = R.id.Albums_download_photo;
      AppCompatImageView AlbumsDownloadPhoto = rootView.findViewById(id);
      if (AlbumsDownloadPhoto == null) {
        break missingId;
      }

      // This id uses a mixed-case Hlist suffix while the field is albumsTagnameHlist; lookups
      // match the id exactly as written.
      id = R.id.albums_tagname_Hlist;
      RecyclerView albumsTagnameHlist = rootView.findViewById(id);
      if (albumsTagnameHlist == null) {
        break missingId;
      }

      id = R.id.photoview;
      PhotoView photoview = rootView.findViewById(id);
      if (photoview == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root other than LinearLayout throws
      // ClassCastException here.
      return new ActivityPhotoShowBinding((LinearLayout) rootView, AlbumsAddBack,
          AlbumsDownloadPhoto, albumsTagnameHlist, photoview);
    }
    // id holds the failed lookup's value, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
