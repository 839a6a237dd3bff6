/*
 * Binds the fragment_edit_dialog layout: a RelativeLayout root holding two text views and one
 * EditText. inflate produces the root view and bind resolves the three children in a fixed order.
 * It returns a complete binding or throws on the first absent child.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class FragmentEditDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Confirm;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edit;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private FragmentEditDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView Confirm,
      @NonNull TextView cancel, @NonNull EditText edit) {
    this.rootView = rootView;
    this.Confirm = Confirm;
    this.cancel = cancel;
    this.edit = edit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.Confirm;
      // Lookups run Confirm, cancel, edit. If both cancel and edit are absent, the message names
      // cancel, because the block exits at the first null.
      TextView Confirm = rootView.findViewById(id);
      if (Confirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      return new FragmentEditDialogBinding((RelativeLayout) rootView, Confirm, cancel, edit);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
