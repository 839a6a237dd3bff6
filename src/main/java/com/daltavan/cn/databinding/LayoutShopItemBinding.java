/*
 * Holds typed references to the image and title views of the layout_shop_item tree so callers need
 * no repeated view lookups. Both inflate overloads build the tree and pass it to bind, which finds
 * each child by id and throws if any is absent. bind also accepts a root inflated elsewhere, but
 * that root must be a LinearLayout because bind casts it to one.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutShopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView shopItemGoto;

  @NonNull
  public final AppCompatTextView shopItemTitle;

  private LayoutShopItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView shopItemGoto, @NonNull AppCompatTextView shopItemTitle) {
    this.rootView = rootView;
    this.shopItemGoto = shopItemGoto;
    this.shopItemTitle = shopItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the check below. If
    // attachToParent is true and parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when both children are missing, the first one,
    // shop_item_goto, is the one reported.
    missingId: {
      id = R.id.shop_item_goto;
      AppCompatImageView shopItemGoto = rootView.findViewById(id);
      if (shopItemGoto == null) {
        break missingId;
      }

      id = R.id.shop_item_title;
      AppCompatTextView shopItemTitle = rootView.findViewById(id);
      if (shopItemTitle == null) {
        break missingId;
      }

      return new LayoutShopItemBinding((LinearLayout) rootView, shopItemGoto, shopItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
