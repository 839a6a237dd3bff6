/*
 * Binds the layout_vip_dialog_buy tree to eleven typed fields: four image views, two
 * RelativeLayout containers, one button, three text views and the LinearLayout root. The inflate
 * overloads create the tree and delegate to bind, which finds ten of these by id and takes
 * vipBuyDialog from the root itself. The first child that cannot be found stops binding with an
 * exception naming its id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutVipDialogBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icAlipay;

  @NonNull
  public final AppCompatImageView icWx;

  @NonNull
  public final RelativeLayout vipBuyAlipay;

  @NonNull
  public final AppCompatImageView vipBuyAlipayCb;

  @NonNull
  public final Button vipBuyBtn;

  @NonNull
  public final TextView vipBuyCategory;

  /**
   * Not looked up: bind assigns the cast root, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout vipBuyDialog;

  @NonNull
  public final TextView vipBuyPrice;

  @NonNull
  public final TextView vipBuySpace;

  @NonNull
  public final AppCompatImageView vipBuyWxCb;

  @NonNull
  public final RelativeLayout vipBuyWxpay;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * view.
   */
  private LayoutVipDialogBuyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icAlipay, @NonNull AppCompatImageView icWx,
      @NonNull RelativeLayout vipBuyAlipay, @NonNull AppCompatImageView vipBuyAlipayCb,
      @NonNull Button vipBuyBtn, @NonNull TextView vipBuyCategory,
      @NonNull LinearLayout vipBuyDialog, @NonNull TextView vipBuyPrice,
      @NonNull TextView vipBuySpace, @NonNull AppCompatImageView vipBuyWxCb,
      @NonNull RelativeLayout vipBuyWxpay) {
    this.rootView = rootView;
    this.icAlipay = icAlipay;
    this.icWx = icWx;
    this.vipBuyAlipay = vipBuyAlipay;
    this.vipBuyAlipayCb = vipBuyAlipayCb;
    this.vipBuyBtn = vipBuyBtn;
    this.vipBuyCategory = vipBuyCategory;
    this.vipBuyDialog = vipBuyDialog;
    this.vipBuyPrice = vipBuyPrice;
    this.vipBuySpace = vipBuySpace;
    this.vipBuyWxCb = vipBuyWxCb;
    this.vipBuyWxpay = vipBuyWxpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipDialogBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipDialogBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, not the parent. That
    // way bind receives the LinearLayout it expects even when a parent is supplied.
    View root = inflater.inflate(R.layout.layout_vip_dialog_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipDialogBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow field order, not on-screen order. For example, with both vip_buy_btn and
    // vip_buy_wx_cb absent, the break happens at vip_buy_btn, the fifth lookup, and only that id
    // is reported.
    missingId: {
      id = R.id.ic_alipay;
      AppCompatImageView icAlipay = rootView.findViewById(id);
      if (icAlipay == null) {
        break missingId;
      }

      id = R.id.ic_wx;
      AppCompatImageView icWx = rootView.findViewById(id);
      if (icWx == null) {
        break missingId;
      }

      id = R.id.vip_buy_alipay;
      RelativeLayout vipBuyAlipay = rootView.findViewById(id);
      if (vipBuyAlipay == null) {
        break missingId;
      }

      id = R.id.vip_buy_alipay_cb;
      AppCompatImageView vipBuyAlipayCb = rootView.findViewById(id);
      if (vipBuyAlipayCb == null) {
        break missingId;
      }

      id = R.id.vip_buy_btn;
      Button vipBuyBtn = rootView.findViewById(id);
      if (vipBuyBtn == null) {
        break missingId;
      }

      id = R.id.vip_buy_category;
      TextView vipBuyCategory = rootView.findViewById(id);
      if (vipBuyCategory == null) {
        break missingId;
      }

      // This step has no null check because it reuses the root rather than searching for a child.
      // A root of another type throws a ClassCastException here.
      LinearLayout vipBuyDialog = (LinearLayout) rootView;

      id = R.id.vip_buy_price;
      TextView vipBuyPrice = rootView.findViewById(id);
      if (vipBuyPrice == null) {
        break missingId;
      }

      id = R.id.vip_buy_space;
      TextView vipBuySpace = rootView.findViewById(id);
      if (vipBuySpace == null) {
        break missingId;
      }

      id = R.id.vip_buy_wx_cb;
      AppCompatImageView vipBuyWxCb = rootView.findViewById(id);
      if (vipBuyWxCb == null) {
        break missingId;
      }

      id = R.id.vip_buy_wxpay;
      RelativeLayout vipBuyWxpay = rootView.findViewById(id);
      if (vipBuyWxpay == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as vipBuyDialog, so both fields hold one object.
      return new LayoutVipDialogBuyBinding((LinearLayout) rootView, icAlipay, icWx, vipBuyAlipay,
          vipBuyAlipayCb, vipBuyBtn, vipBuyCategory, vipBuyDialog, vipBuyPrice, vipBuySpace,
          vipBuyWxCb, vipBuyWxpay);
    }
    // getResourceName yields the package:type/name form, so the message ends in id/ followed by
    // the missing child's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
