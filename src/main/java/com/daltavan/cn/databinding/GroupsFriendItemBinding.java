/*
 * Binds the groups_friend_item layout, a LinearLayout root holding an icon, a check box and two
 * AppCompatTextView labels, to typed final fields. inflate creates the tree from the layout
 * resource and delegates to bind, and bind may also be called on a root inflated elsewhere. bind
 * looks up the four children in order and throws on the first absent one. Otherwise it returns an
 * instance whose fields are all non-null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupsFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView friendIcon;

  @NonNull
  public final CheckBox friendItemCheckBox;

  @NonNull
  public final AppCompatTextView friendItemName;

  @NonNull
  public final AppCompatTextView friendItemPhone;

  /**
   * Only bind calls this, after each view has been found.
   */
  private GroupsFriendItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView friendIcon, @NonNull CheckBox friendItemCheckBox,
      @NonNull AppCompatTextView friendItemName, @NonNull AppCompatTextView friendItemPhone) {
    this.rootView = rootView;
    this.friendIcon = friendIcon;
    this.friendItemCheckBox = friendItemCheckBox;
    this.friendItemName = friendItemName;
    this.friendItemPhone = friendItemPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container: the root is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false here so that inflate returns the item root itself; when requested,
    // the root is added to the parent on the next lines.
    View root = inflater.inflate(R.layout.groups_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsFriendItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control reaches the return only if all four lookups succeed; any null sends it past the
    // block to the throw.
    missingId: {
      id = R.id.friend_icon;
      CircleImageView friendIcon = rootView.findViewById(id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_item_checkBox;
      CheckBox friendItemCheckBox = rootView.findViewById(id);
      if (friendItemCheckBox == null) {
        break missingId;
      }

      id = R.id.friend_item_name;
      AppCompatTextView friendItemName = rootView.findViewById(id);
      if (friendItemName == null) {
        break missingId;
      }

      id = R.id.friend_item_phone;
      AppCompatTextView friendItemPhone = rootView.findViewById(id);
      if (friendItemPhone == null) {
        break missingId;
      }

      // Throws a ClassCastException if the given root is not a LinearLayout.
      return new GroupsFriendItemBinding((LinearLayout) rootView, friendIcon, friendItemCheckBox,
          friendItemName, friendItemPhone);
    }
    // If friend_item_checkBox is absent, id still equals R.id.friend_item_checkBox here, and the
    // message ends in "id/friend_item_checkBox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
