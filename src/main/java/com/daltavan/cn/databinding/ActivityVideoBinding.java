/*
 * Binds the activity_video layout to two required views, Back and a VideoView, under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind returns a
 * binding only when both ids resolve; otherwise it throws naming the first one missing.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView Back;

  @NonNull
  public final VideoView videoview;

  /**
   * Private; only bind constructs instances, and only after both lookups succeed.
   */
  private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView Back,
      @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.Back = Back;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. Adding happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Back is looked up before videoview. If both are missing, id still holds R.id.Back at the
    // break, so the exception names Back.
    missingId: {
      id = R.id.Back;
      AppCompatImageView Back = rootView.findViewById(id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityVideoBinding((LinearLayout) rootView, Back, videoview);
    }
    // The failing id is converted to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
