/*
 * Wraps a small layout whose root is a BubbleView holding two TextViews. The inflate overloads
 * inflate person_detail_dialog and pass the root to bind. bind exposes the root as both rootView
 * and bubble, then looks up name and phone in that order. A missing view raises a
 * NullPointerException carrying its resource name, so every field of a built instance is non-null.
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

public final class PersonDetailDialogBinding implements ViewBinding {
  /**
   * Same object as bubble: bind passes the cast root for both parameters.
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
   * Private so that only bind, after its null checks, can create instances.
   */
  private PersonDetailDialogBinding(@NonNull BubbleView rootView, @NonNull BubbleView bubble,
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
  public static PersonDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root even when a parent is given; attaching
    // follows below.
    View root = inflater.inflate(R.layout.person_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDetailDialogBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // The root is used directly rather than looked up, and the cast throws ClassCastException if
      // the layout root is not a BubbleView.
      BubbleView bubble = (BubbleView) rootView;

      // If both name and phone are missing, only name is reported, since it is checked first.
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

      return new PersonDetailDialogBinding((BubbleView) rootView, bubble, name, phone);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
