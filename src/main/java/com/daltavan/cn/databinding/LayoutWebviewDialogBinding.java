/*
 * Wraps a dialog layout holding a title, three text lines, a WebView and two buttons, and gives
 * typed access to each. Either inflate overload inflates the layout resource and passes the root
 * to bind; callers that already have the view can call bind directly. bind resolves each required
 * child by id in a fixed order. It throws a NullPointerException naming the first id it cannot
 * find, so every public field is non-null once an instance exists.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutWebviewDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same object for frameAddDialog, so both fields refer
   * to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout frameAddDialog;

  @NonNull
  public final TextView frameAddDialogFrameName;

  @NonNull
  public final TextView frameAddDialogLine1;

  @NonNull
  public final TextView frameAddDialogLine3;

  @NonNull
  public final WebView frameAddDialogNameEt;

  @NonNull
  public final TextView frameAddDialogTitle;

  @NonNull
  public final Button frameDialogAddCancel;

  @NonNull
  public final Button frameDialogAddOk;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private LayoutWebviewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameAddDialog, @NonNull TextView frameAddDialogFrameName,
      @NonNull TextView frameAddDialogLine1, @NonNull TextView frameAddDialogLine3,
      @NonNull WebView frameAddDialogNameEt, @NonNull TextView frameAddDialogTitle,
      @NonNull Button frameDialogAddCancel, @NonNull Button frameDialogAddOk) {
    this.rootView = rootView;
    this.frameAddDialog = frameAddDialog;
    this.frameAddDialogFrameName = frameAddDialogFrameName;
    this.frameAddDialogLine1 = frameAddDialogLine1;
    this.frameAddDialogLine3 = frameAddDialogLine3;
    this.frameAddDialogNameEt = frameAddDialogNameEt;
    this.frameAddDialogTitle = frameAddDialogTitle;
    this.frameDialogAddCancel = frameDialogAddCancel;
    this.frameDialogAddOk = frameDialogAddOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because LayoutInflater would then return the
    // parent instead of the inflated root. The parent only supplies layout params here, and
    // attaching is done explicitly below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_webview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewDialogBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // The root itself serves as frameAddDialog, so it needs no lookup; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout frameAddDialog = (RelativeLayout) rootView;

      // Lookups run in field order and overwrite id before each one, so if both line1 and title
      // are missing, the exception names only frame_add_dialog_line1.
      id = R.id.frame_add_dialog_frame_name;
      TextView frameAddDialogFrameName = rootView.findViewById(id);
      if (frameAddDialogFrameName == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_line1;
      TextView frameAddDialogLine1 = rootView.findViewById(id);
      if (frameAddDialogLine1 == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_line3;
      TextView frameAddDialogLine3 = rootView.findViewById(id);
      if (frameAddDialogLine3 == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_name_et;
      // The result is assigned to a WebView, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      WebView frameAddDialogNameEt = rootView.findViewById(id);
      if (frameAddDialogNameEt == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_title;
      TextView frameAddDialogTitle = rootView.findViewById(id);
      if (frameAddDialogTitle == null) {
        break missingId;
      }

      id = R.id.frame_dialog_add_cancel;
      Button frameDialogAddCancel = rootView.findViewById(id);
      if (frameDialogAddCancel == null) {
        break missingId;
      }

      id = R.id.frame_dialog_add_ok;
      Button frameDialogAddOk = rootView.findViewById(id);
      if (frameDialogAddOk == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root is cast again for the
      // private rootView field.
      return new LayoutWebviewDialogBinding((RelativeLayout) rootView, frameAddDialog,
          frameAddDialogFrameName, frameAddDialogLine1, frameAddDialogLine3, frameAddDialogNameEt,
          frameAddDialogTitle, frameDialogAddCancel, frameDialogAddOk);
    }
    // Converts the failed numeric id into its full resource name (package, type and entry) so the
    // message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
