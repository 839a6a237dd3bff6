/*
 * Binds a RelativeLayout page containing the app's WrapVideoView and one further view to typed
 * fields. Both inflate overloads inflate page_layout and forward its root to bind. bind checks
 * mVideoView before mView and throws a NullPointerException naming the first id that has no view
 * in the subtree.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.util.WrapVideoView;

public final class PageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WrapVideoView mVideoView;

  /**
   * Typed only as View, so any view class under the mView id is accepted; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View mView;

  /**
   * Private so instances come only from bind, after both lookups succeeded.
   */
  private PageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull WrapVideoView mVideoView,
      @NonNull View mView) {
    this.rootView = rootView;
    this.mVideoView = mVideoView;
    this.mView = mView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent; attaching is done
    // explicitly afterwards.
    View root = inflater.inflate(R.layout.page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLayoutBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      id = R.id.mVideoView;
      // Assigning to WrapVideoView throws ClassCastException if another view class uses this id.
      WrapVideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.mView;
      View mView = rootView.findViewById(id);
      if (mView == null) {
        break missingId;
      }

      // The cast requires page_layout's root to be a RelativeLayout.
      return new PageLayoutBinding((RelativeLayout) rootView, mVideoView, mView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
