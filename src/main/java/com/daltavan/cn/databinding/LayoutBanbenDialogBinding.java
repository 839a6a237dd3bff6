/*
 * Wraps an inflated dialog layout whose root is a LinearLayout and holds typed references to its
 * button, its cancel text, two other text views and the root itself. Callers can inflate the
 * layout through either inflate overload, and both end in bind, or they can hand an already
 * inflated view straight to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one that is absent. It then throws with that ID's resource name.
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

public final class LayoutBanbenDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout frameConfirmDialog;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView vision;

  private LayoutBanbenDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull TextView cancel, @NonNull LinearLayout frameConfirmDialog, @NonNull TextView text,
      @NonNull TextView vision) {
    this.rootView = rootView;
    this.btn = btn;
    this.cancel = cancel;
    this.frameConfirmDialog = frameConfirmDialog;
    this.text = text;
    this.vision = vision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBanbenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBanbenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters and attaching
    // is done by hand below. Whenever attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_banben_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBanbenDialogBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out while id still holds the ID that was
    // not found, so the code after the block can name it. Reaching the return means every lookup
    // succeeded.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root itself serves as frameConfirmDialog, so no lookup is made for it. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout frameConfirmDialog = (LinearLayout) rootView;

      // The text view is looked up under an ID from the androidx.media resource class rather than
      // the app's own R.
      id = androidx.media.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vision;
      TextView vision = rootView.findViewById(id);
      if (vision == null) {
        break missingId;
      }

      return new LayoutBanbenDialogBinding((LinearLayout) rootView, btn, cancel,
          frameConfirmDialog, text, vision);
    }
    // This line is reached only through a break. getResourceName turns the last ID tried into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
