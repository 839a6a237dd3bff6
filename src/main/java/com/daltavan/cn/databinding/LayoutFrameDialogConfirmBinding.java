/*
 * Binds a confirmation dialog whose LinearLayout root holds a title and cancel and OK buttons.
 * inflate loads the layout and delegates to bind. bind treats the root as frameConfirmDialog,
 * looks up the three children in order, and throws naming the first missing ID.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutFrameDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the same object as rootView, because bind takes it from the root without a
   * lookup.
   */
  @NonNull
  public final LinearLayout frameConfirmDialog;

  @NonNull
  public final TextView frameConfirmDialogTitle;

  @NonNull
  public final Button frameDialogConfirmCancel;

  @NonNull
  public final Button frameDialogConfirmOk;

  private LayoutFrameDialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frameConfirmDialog, @NonNull TextView frameConfirmDialogTitle,
      @NonNull Button frameDialogConfirmCancel, @NonNull Button frameDialogConfirmOk) {
    this.rootView = rootView;
    this.frameConfirmDialog = frameConfirmDialog;
    this.frameConfirmDialogTitle = frameConfirmDialogTitle;
    this.frameDialogConfirmCancel = frameDialogConfirmCancel;
    this.frameDialogConfirmOk = frameDialogConfirmOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_frame_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameDialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root of another class fails with ClassCastException before
      // any child lookup.
      LinearLayout frameConfirmDialog = (LinearLayout) rootView;

      // On a break, id keeps the failed ID. For example, if only the OK button is missing, the
      // title and cancel lookups pass and id ends as frame_dialog_confirm_ok.
      id = R.id.frame_confirm_dialog_title;
      TextView frameConfirmDialogTitle = rootView.findViewById(id);
      if (frameConfirmDialogTitle == null) {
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

      // This line is reached only when all three lookups are non-null. The root serves as both
      // rootView and frameConfirmDialog.
      return new LayoutFrameDialogConfirmBinding((LinearLayout) rootView, frameConfirmDialog,
          frameConfirmDialogTitle, frameDialogConfirmCancel, frameDialogConfirmOk);
    }
    // getResourceName turns the remaining id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
