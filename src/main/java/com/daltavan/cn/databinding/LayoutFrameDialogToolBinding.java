/*
 * Binds a tool menu dialog whose LinearLayout root holds two LinearLayout entries, one for add and
 * one for scan. inflate loads the layout and delegates to bind. bind finds both entries by ID,
 * reuses the root as frameToolDialog, and throws naming the first entry it cannot find.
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

public final class LayoutFrameDialogToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frameDialogToolAdd;

  @NonNull
  public final LinearLayout frameDialogToolScan;

  /**
   * This field holds the same object as rootView, because it is taken from the root without a
   * lookup.
   */
  @NonNull
  public final LinearLayout frameToolDialog;

  private LayoutFrameDialogToolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frameDialogToolAdd, @NonNull LinearLayout frameDialogToolScan,
      @NonNull LinearLayout frameToolDialog) {
    this.rootView = rootView;
    this.frameDialogToolAdd = frameDialogToolAdd;
    this.frameDialogToolScan = frameDialogToolScan;
    this.frameToolDialog = frameToolDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameDialogToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameDialogToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_frame_dialog_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameDialogToolBinding bind(@NonNull View rootView) {
    int id;
    // The add entry is looked up before the scan entry. If both are missing, the message names
    // frame_dialog_tool_add.
    missingId: {
      id = R.id.frame_dialog_tool_add;
      LinearLayout frameDialogToolAdd = rootView.findViewById(id);
      if (frameDialogToolAdd == null) {
        break missingId;
      }

      id = R.id.frame_dialog_tool_scan;
      LinearLayout frameDialogToolScan = rootView.findViewById(id);
      if (frameDialogToolScan == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. It throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout frameToolDialog = (LinearLayout) rootView;

      return new LayoutFrameDialogToolBinding((LinearLayout) rootView, frameDialogToolAdd,
          frameDialogToolScan, frameToolDialog);
    }
    // Both breaks leave id at the failed lookup, and this line resolves it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
