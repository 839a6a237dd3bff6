/*
 * Binds the frame_controller_img layout, whose RelativeLayout root holds a circular image view and
 * a name label. Both inflate methods end in bind, which finds the two children in order and either
 * builds the instance or throws, naming the first missing id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FrameControllerImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView personName;

  private FrameControllerImgBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageView, @NonNull TextView personName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.personName = personName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameControllerImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameControllerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is this layout's root rather
    // than parent. addView attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.frame_controller_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameControllerImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // If imageView exists but person_name does not, id holds R.id.person_name when the break
      // fires, so the error message names person_name.
      id = R.id.person_name;
      TextView personName = rootView.findViewById(R.id.person_name);
      if (personName == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException.
      return new FrameControllerImgBinding((RelativeLayout) rootView, imageView, personName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
