/*
 * Gives typed access to the description text and icon in the layout_vip_flag_item tree, rooted in
 * a FrameLayout. The inflate overloads create the tree and pass it to bind, which finds both
 * children by id and throws, naming the id, if either is absent. bind can be used on its own when
 * other code inflated the tree.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutVipFlagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView flagDescription;

  @NonNull
  public final AppCompatImageView flagIcon;

  private LayoutVipFlagItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView flagDescription, @NonNull AppCompatImageView flagIcon) {
    this.rootView = rootView;
    this.flagDescription = flagDescription;
    this.flagIcon = flagIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipFlagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipFlagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the FrameLayout root. If
    // attachToParent is true and parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_vip_flag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipFlagItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Reaching the return requires both lookups to succeed; if flag_description is missing,
    // flag_icon is never searched.
    missingId: {
      id = R.id.flag_description;
      TextView flagDescription = rootView.findViewById(id);
      if (flagDescription == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      AppCompatImageView flagIcon = rootView.findViewById(id);
      if (flagIcon == null) {
        break missingId;
      }

      return new LayoutVipFlagItemBinding((FrameLayout) rootView, flagDescription, flagIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
