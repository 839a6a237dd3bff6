/*
 * Binds the layout_video tree, rooted in a RelativeLayout, to typed fields for its video view and
 * two image views. The inflate overloads create the tree and delegate to bind, which resolves each
 * child by id in turn and throws when one is absent. linerVideo is the root itself, so it needs no
 * lookup.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout linerVideo;

  @NonNull
  public final VideoView video;

  @NonNull
  public final ImageView visioImageview;

  @NonNull
  public final ImageView visioImg;

  private LayoutVideoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout linerVideo,
      @NonNull VideoView video, @NonNull ImageView visioImageview, @NonNull ImageView visioImg) {
    this.rootView = rootView;
    this.linerVideo = linerVideo;
    this.video = video;
    this.visioImageview = visioImageview;
    this.visioImg = visioImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflater does not attach here, so the root
    // is added to the parent at most once, by the addView below.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      RelativeLayout linerVideo = (RelativeLayout) rootView;
      id = R.id.video;
      // findViewById searches the root and all its descendants, so the video view may sit at any
      // depth under the root.
      VideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.visio_imageview;
      ImageView visioImageview = rootView.findViewById(id);
      if (visioImageview == null) {
        break missingId;
      }

      id = R.id.visio_img;
      ImageView visioImg = rootView.findViewById(id);
      if (visioImg == null) {
        break missingId;
      }

      return new LayoutVideoBinding((RelativeLayout) rootView, linerVideo, video, visioImageview,
          visioImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
