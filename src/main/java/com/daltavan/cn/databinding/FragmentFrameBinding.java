/*
 * Binds the fragment_frame layout, whose LinearLayout root contains a FrameLayout, a RecyclerView,
 * an image button, a VideoView, image and text views and a nested LinearLayout. bind looks up the
 * eight children one by one in declaration order. The first id that cannot be found aborts
 * construction with a NullPointerException naming it. Otherwise the private constructor stores
 * them all as final, non-null fields reached through these public fields and getRoot.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class FragmentFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout RelNoDevice;

  @NonNull
  public final FrameLayout frameBar;

  @NonNull
  public final RecyclerView frameDeviceList;

  @NonNull
  public final AppCompatImageButton frameMore;

  @NonNull
  public final VideoView frameNoDevice;

  @NonNull
  public final AppCompatImageView frameNoDeviceImg;

  @NonNull
  public final TextView frameNoDeviceText;

  @NonNull
  public final AppCompatTextView frameTitle;

  /**
   * Takes every view already resolved. Nothing here checks for null, so it relies on bind having
   * rejected missing views.
   */
  private FragmentFrameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout RelNoDevice,
      @NonNull FrameLayout frameBar, @NonNull RecyclerView frameDeviceList,
      @NonNull AppCompatImageButton frameMore, @NonNull VideoView frameNoDevice,
      @NonNull AppCompatImageView frameNoDeviceImg, @NonNull TextView frameNoDeviceText,
      @NonNull AppCompatTextView frameTitle) {
    this.rootView = rootView;
    this.RelNoDevice = RelNoDevice;
    this.frameBar = frameBar;
    this.frameDeviceList = frameDeviceList;
    this.frameMore = frameMore;
    this.frameNoDevice = frameNoDevice;
    this.frameNoDeviceImg = frameNoDeviceImg;
    this.frameNoDeviceText = frameNoDeviceText;
    this.frameTitle = frameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation and attachment separate. The parent, when given, only shapes
    // layout params, and addView below is the single place the root joins it. A null parent with
    // attachToParent true reaches addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // findViewById searches the whole subtree, not only direct children. Each typed local relies
    // on its generic return, so a view with the right id but a different class fails with
    // ClassCastException at the assignment instead of reaching the null check.
    missingId: {
      id = R.id.RelNoDevice;
      LinearLayout RelNoDevice = rootView.findViewById(id);
      if (RelNoDevice == null) {
        break missingId;
      }

      id = R.id.frame_bar;
      FrameLayout frameBar = rootView.findViewById(id);
      if (frameBar == null) {
        break missingId;
      }

      id = R.id.frame_device_list;
      RecyclerView frameDeviceList = rootView.findViewById(id);
      if (frameDeviceList == null) {
        break missingId;
      }

      id = R.id.frame_more;
      AppCompatImageButton frameMore = rootView.findViewById(id);
      if (frameMore == null) {
        break missingId;
      }

      id = R.id.frame_no_device;
      VideoView frameNoDevice = rootView.findViewById(id);
      if (frameNoDevice == null) {
        break missingId;
      }

      id = R.id.frame_no_device_img;
      AppCompatImageView frameNoDeviceImg = rootView.findViewById(id);
      if (frameNoDeviceImg == null) {
        break missingId;
      }

      id = R.id.frame_no_device_text;
      TextView frameNoDeviceText = rootView.findViewById(id);
      if (frameNoDeviceText == null) {
        break missingId;
      }

      id = R.id.frame_title;
      AppCompatTextView frameTitle = rootView.findViewById(id);
      if (frameTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast happens last, so a
      // non-LinearLayout root surfaces as ClassCastException only after every id was found.
      return new FragmentFrameBinding((LinearLayout) rootView, RelNoDevice, frameBar,
          frameDeviceList, frameMore, frameNoDevice, frameNoDeviceImg, frameNoDeviceText,
          frameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
