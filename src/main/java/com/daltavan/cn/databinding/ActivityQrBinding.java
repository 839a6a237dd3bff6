/*
 * Binds the activity_qr layout, whose ConstraintLayout root holds a FrameLayout, a MaterialToolbar
 * and two ImageButtons. inflate creates the tree and hands the root to bind. bind looks up the
 * four children by id in order and constructs the object only when all exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the activity_qr layout.
 */
public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMyContainer;

  /**
   * Typed as MaterialToolbar, so the qr_back view must be that class; a mismatch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final MaterialToolbar qrBack;

  @NonNull
  public final ImageButton qrOpenGallery;

  @NonNull
  public final ImageButton qrOpenLight;

  private ActivityQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMyContainer, @NonNull MaterialToolbar qrBack,
      @NonNull ImageButton qrOpenGallery, @NonNull ImageButton qrOpenLight) {
    this.rootView = rootView;
    this.flMyContainer = flMyContainer;
    this.qrBack = qrBack;
    this.qrOpenGallery = qrOpenGallery;
    this.qrOpenLight = qrOpenLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-suited layout params while keeping
    // the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order; if qr_open_gallery is absent, qr_open_light is never checked and
    // the message names qr_open_gallery.
    missingId: {
      id = R.id.fl_my_container;
      FrameLayout flMyContainer = rootView.findViewById(id);
      if (flMyContainer == null) {
        break missingId;
      }

      id = R.id.qr_back;
      MaterialToolbar qrBack = rootView.findViewById(id);
      if (qrBack == null) {
        break missingId;
      }

      id = R.id.qr_open_gallery;
      ImageButton qrOpenGallery = rootView.findViewById(id);
      if (qrOpenGallery == null) {
        break missingId;
      }

      id = R.id.qr_open_light;
      ImageButton qrOpenLight = rootView.findViewById(id);
      if (qrOpenLight == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the layout root must be a ConstraintLayout for
      // this cast.
      return new ActivityQrBinding((ConstraintLayout) rootView, flMyContainer, qrBack,
          qrOpenGallery, qrOpenLight);
    }
    // Converts the id of the failed step into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
