/*
 * Gives typed access to an item layout with a RelativeLayout root containing an ImageView and a
 * TextView. Both inflate overloads inflate rotation_time_item and hand the root to bind. bind
 * finds search_img, then time_txt, and throws a NullPointerException naming the first id without a
 * view. Instances therefore always hold non-null references to both children.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class RotationTimeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView timeTxt;

  /**
   * Private so only bind, after its null checks, creates instances.
   */
  private RotationTimeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView searchImg,
      @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.searchImg = searchImg;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotationTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotationTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching to the parent is done
    // explicitly when requested.
    View root = inflater.inflate(R.layout.rotation_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotationTimeItemBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // search_img is checked before time_txt, so with both missing only search_img is reported.
      id = R.id.search_img;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rotation_time_item's root is not a
      // RelativeLayout.
      return new RotationTimeItemBinding((RelativeLayout) rootView, searchImg, timeTxt);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
