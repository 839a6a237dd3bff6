/*
 * Exposes the three buttons of the layout_user_dialog_photo tree together with its LinearLayout
 * root. The inflate overloads build the tree and hand it to bind, which looks up the buttons by
 * id. frameConfirmDialog needs no lookup because it is the root itself. A missing button stops
 * binding with an exception that names its id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutUserDialogPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * root layout.
   */
  @NonNull
  public final LinearLayout frameConfirmDialog;

  @NonNull
  public final Button frameDialogCa;

  @NonNull
  public final Button frameDialogConfirmCancel;

  @NonNull
  public final Button frameDialogConfirmOk;

  private LayoutUserDialogPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frameConfirmDialog, @NonNull Button frameDialogCa,
      @NonNull Button frameDialogConfirmCancel, @NonNull Button frameDialogConfirmOk) {
    this.rootView = rootView;
    this.frameConfirmDialog = frameConfirmDialog;
    this.frameDialogCa = frameDialogCa;
    this.frameDialogConfirmCancel = frameDialogConfirmCancel;
    this.frameDialogConfirmOk = frameDialogConfirmOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserDialogPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException ahead of any missing-id error.
      LinearLayout frameConfirmDialog = (LinearLayout) rootView;
      id = R.id.frame_dialog_ca;
      Button frameDialogCa = rootView.findViewById(id);
      if (frameDialogCa == null) {
        break missingId;
      }

      id = R.id.frame_dialog_confirm_cancel;
      Button frameDialogConfirmCancel = rootView.findViewById(id);
      if (frameDialogConfirmCancel == null) {
        break missingId;
      }

      id = R.id.frame_dialog_confirm_ok;
      Button frameDialogConfirmOk = rootView.findViewById(id);
      if (frameDialogConfirmOk == null) {
        break missingId;
      }

      return new LayoutUserDialogPhotoBinding((LinearLayout) rootView, frameConfirmDialog,
          frameDialogCa, frameDialogConfirmCancel, frameDialogConfirmOk);
    }
    // Only reached by a break, when id still holds the id of the lookup that returned null. For
    // example, if frame_dialog_confirm_cancel is absent, id was last set to
    // R.id.frame_dialog_confirm_cancel, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
