/*
 * Binds the layout_person_dialog_photo layout, whose root is itself one of the bound views, plus
 * two LinearLayout children found by ID. inflate builds the layout and calls bind, which throws
 * with the view's name if either child is missing.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutPersonDialogPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayout personDialog;

  @NonNull
  public final LinearLayout personDialogCamera;

  @NonNull
  public final LinearLayout personDialogGallery;

  private LayoutPersonDialogPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout personDialog, @NonNull LinearLayout personDialogCamera,
      @NonNull LinearLayout personDialogGallery) {
    this.rootView = rootView;
    this.personDialog = personDialog;
    this.personDialogCamera = personDialogCamera;
    this.personDialogGallery = personDialogGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_person_dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonDialogPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is done for this view, so it can never be the missing one; a root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout personDialog = (LinearLayout) rootView;

      id = R.id.person_dialog_camera;
      // Only two lookups can fail in this method; the first one that returns null decides the ID
      // in the message.
      LinearLayout personDialogCamera = rootView.findViewById(id);
      if (personDialogCamera == null) {
        break missingId;
      }

      id = R.id.person_dialog_gallery;
      LinearLayout personDialogGallery = rootView.findViewById(id);
      if (personDialogGallery == null) {
        break missingId;
      }

      return new LayoutPersonDialogPhotoBinding((LinearLayout) rootView, personDialog,
          personDialogCamera, personDialogGallery);
    }
    // Reached only by a break, with id still set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
