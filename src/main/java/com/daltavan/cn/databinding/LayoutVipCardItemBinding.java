/*
 * Wraps the layout_vip_card_item tree, whose root is a CardView, with typed references to four
 * text views and an inner RelativeLayout. The inflate overloads build the tree and pass it to
 * bind, which requires all five children. vipCardItem is found by id rather than taken from the
 * root.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutVipCardItemBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind casts the root to CardView, so the layout's top view must be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final TextView cardSize;

  @NonNull
  public final TextView cardSuperise;

  @NonNull
  public final RelativeLayout vipCardItem;

  private LayoutVipCardItemBinding(@NonNull CardView rootView,
      @NonNull TextView cardDescription, @NonNull TextView cardPrice, @NonNull TextView cardSize,
      @NonNull TextView cardSuperise, @NonNull RelativeLayout vipCardItem) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardPrice = cardPrice;
    this.cardSize = cardSize;
    this.cardSuperise = cardSuperise;
    this.vipCardItem = vipCardItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the CardView gets no parent layout params and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The five lookups run in field order, and the first missing id wins. For example, if both
    // card_size and vip_card_item are absent, id is R.id.card_size when the break happens, and
    // card_size is the name in the message.
    missingId: {
      id = R.id.card_description;
      TextView cardDescription = rootView.findViewById(id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_price;
      TextView cardPrice = rootView.findViewById(id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.card_size;
      TextView cardSize = rootView.findViewById(id);
      if (cardSize == null) {
        break missingId;
      }

      id = R.id.card_superise;
      TextView cardSuperise = rootView.findViewById(id);
      if (cardSuperise == null) {
        break missingId;
      }

      id = R.id.vip_card_item;
      RelativeLayout vipCardItem = rootView.findViewById(id);
      if (vipCardItem == null) {
        break missingId;
      }

      return new LayoutVipCardItemBinding((CardView) rootView, cardDescription, cardPrice,
          cardSize, cardSuperise, vipCardItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
