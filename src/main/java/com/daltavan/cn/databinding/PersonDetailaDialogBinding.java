/*
 * Holds typed references for the person_detaila_dialog layout: a BubbleView root and two TextViews
 * inside it. Each inflate overload inflates that resource and forwards the root to bind. bind
 * reuses the root as the bubble field, then finds name and phone in order. It throws a
 * NullPointerException naming the first id that is absent, so a returned binding never holds a
 * null view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import pw.xiaohaozi.bubbleview.BubbleView;

public final class PersonDetailaDialogBinding implements ViewBinding {
  /**
   * Refers to the same view as bubble, because bind passes the one cast root for both.
   */
  @NonNull
  private final BubbleView rootView;

  @NonNull
  public final BubbleView bubble;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * Private so instances are only built by bind once both child views were found.
   */
  private PersonDetailaDialogBinding(@NonNull BubbleView rootView, @NonNull BubbleView bubble,
      @NonNull TextView name, @NonNull TextView phone) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public BubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDetailaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDetailaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; attachment is done
    // explicitly on request.
    View root = inflater.inflate(R.layout.person_detaila_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDetailaDialogBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // No lookup is needed for the root; the cast fails with ClassCastException if the layout
      // root is not a BubbleView.
      BubbleView bubble = (BubbleView) rootView;

      // name is checked before phone, so with both absent the message names name.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      return new PersonDetailaDialogBinding((BubbleView) rootView, bubble, name, phone);
    }
    // The id still holds the value from the lookup that returned null, and is turned into its
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
