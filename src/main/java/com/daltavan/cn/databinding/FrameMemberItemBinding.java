/*
 * Holds the six child views of the frame_member_item layout under a RelativeLayout root: a
 * circular icon, three text views, an image view and a LinearLayout. inflate turns the layout into
 * a view tree and hands it to bind. bind looks up each child by id in a fixed order, breaks to a
 * shared error path on the first miss, and otherwise builds an instance whose fields never change.
 * A missing view surfaces as a NullPointerException whose message carries that view's resource
 * name, resolved from the id recorded just before the failed lookup.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FrameMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView friendIcon;

  @NonNull
  public final AppCompatTextView friendItemName;

  @NonNull
  public final AppCompatTextView friendItemPhone;

  @NonNull
  public final AppCompatImageView friendItemRemove;

  @NonNull
  public final AppCompatTextView friendItemText;

  @NonNull
  public final LinearLayout liner;

  /**
   * Private and free of checks: bind is its only caller and passes only views it has already
   * found.
   */
  private FrameMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView friendIcon, @NonNull AppCompatTextView friendItemName,
      @NonNull AppCompatTextView friendItemPhone, @NonNull AppCompatImageView friendItemRemove,
      @NonNull AppCompatTextView friendItemText, @NonNull LinearLayout liner) {
    this.rootView = rootView;
    this.friendIcon = friendIcon;
    this.friendItemName = friendItemName;
    this.friendItemPhone = friendItemPhone;
    this.friendItemRemove = friendItemRemove;
    this.friendItemText = friendItemText;
    this.liner = liner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach. The root's layout_ attributes from XML are
    // dropped, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so that the inflater returns this layout's root, which
    // bind requires, while parent can still supply layout params.
    View root = inflater.inflate(R.layout.frame_member_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Recording the id before each lookup keeps the error exact. For example, with friend_icon
      // and friend_item_name present but friend_item_phone absent, the break leaves id at
      // R.id.friend_item_phone, and the message names that view while the last three lookups never
      // run.
      id = R.id.friend_icon;
      CircleImageView friendIcon = rootView.findViewById(R.id.friend_icon);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_item_name;
      AppCompatTextView friendItemName = rootView.findViewById(R.id.friend_item_name);
      if (friendItemName == null) {
        break missingId;
      }

      id = R.id.friend_item_phone;
      AppCompatTextView friendItemPhone = rootView.findViewById(R.id.friend_item_phone);
      if (friendItemPhone == null) {
        break missingId;
      }

      id = R.id.friend_item_remove;
      AppCompatImageView friendItemRemove = rootView.findViewById(R.id.friend_item_remove);
      if (friendItemRemove == null) {
        break missingId;
      }

      id = R.id.friend_item_text;
      AppCompatTextView friendItemText = rootView.findViewById(R.id.friend_item_text);
      if (friendItemText == null) {
        break missingId;
      }

      id = R.id.liner;
      LinearLayout liner = rootView.findViewById(R.id.liner);
      if (liner == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all six children are found, so a root of
      // another type fails with ClassCastException.
      return new FrameMemberItemBinding((RelativeLayout) rootView, friendIcon, friendItemName,
          friendItemPhone, friendItemRemove, friendItemText, liner);
    }
    // Turns the recorded int id into its package:type/entry name so the error points at a readable
    // view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
