/*
 * Binds the layout_shop_dialog_add layout: a RelativeLayout root, which is itself also bound as
 * one of the fields, plus seven children found by ID. Both inflate overloads end in bind, which
 * runs the lookups in a fixed order, casts the root midway, and builds the binding only when every
 * child is present. A missing child makes bind throw an exception naming it; a root of the wrong
 * type throws ClassCastException instead.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutShopDialogAddBinding implements ViewBinding {
  /**
   * The layout root; the same object is also stored in shopAddDialog.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView frameAddDialogLine3;

  @NonNull
  public final Button shopAddCancel;

  /**
   * Not looked up by ID: bind assigns the root to it, so it and rootView refer to the same view.
   */
  @NonNull
  public final RelativeLayout shopAddDialog;

  /**
   * An AppCompatTextView, unlike the other text fields, which are plain TextView.
   */
  @NonNull
  public final AppCompatTextView shopAddDialogTip;

  @NonNull
  public final TextView shopAddDialogTitle;

  @NonNull
  public final Button shopAddOk;

  @NonNull
  public final EditText shopDialogNameEt;

  @NonNull
  public final TextView shopLine;

  /**
   * Private: instances come only from bind, which has checked all seven looked-up views for null.
   */
  private LayoutShopDialogAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView frameAddDialogLine3, @NonNull Button shopAddCancel,
      @NonNull RelativeLayout shopAddDialog, @NonNull AppCompatTextView shopAddDialogTip,
      @NonNull TextView shopAddDialogTitle, @NonNull Button shopAddOk,
      @NonNull EditText shopDialogNameEt, @NonNull TextView shopLine) {
    this.rootView = rootView;
    this.frameAddDialogLine3 = frameAddDialogLine3;
    this.shopAddCancel = shopAddCancel;
    this.shopAddDialog = shopAddDialog;
    this.shopAddDialogTip = shopAddDialogTip;
    this.shopAddDialogTitle = shopAddDialogTitle;
    this.shopAddOk = shopAddOk;
    this.shopDialogNameEt = shopDialogNameEt;
    this.shopLine = shopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopDialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopDialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView below, which fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_shop_dialog_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopDialogAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out to the throw after this block, with id set to that view's
    // ID, so the error names the first missing view in this order.
    missingId: {
      id = R.id.frame_add_dialog_line3;
      TextView frameAddDialogLine3 = rootView.findViewById(id);
      if (frameAddDialogLine3 == null) {
        break missingId;
      }

      id = R.id.shop_add_cancel;
      Button shopAddCancel = rootView.findViewById(id);
      if (shopAddCancel == null) {
        break missingId;
      }

      // The root is cast here, after two lookups and before the rest; a root that is not a
      // RelativeLayout therefore throws ClassCastException rather than reporting a missing view.
      RelativeLayout shopAddDialog = (RelativeLayout) rootView;

      id = R.id.shop_add_dialog_tip;
      AppCompatTextView shopAddDialogTip = rootView.findViewById(id);
      if (shopAddDialogTip == null) {
        break missingId;
      }

      id = R.id.shop_add_dialog_title;
      TextView shopAddDialogTitle = rootView.findViewById(id);
      if (shopAddDialogTitle == null) {
        break missingId;
      }

      id = R.id.shop_add_ok;
      Button shopAddOk = rootView.findViewById(id);
      if (shopAddOk == null) {
        break missingId;
      }

      id = R.id.shop_dialog_name_et;
      EditText shopDialogNameEt = rootView.findViewById(id);
      if (shopDialogNameEt == null) {
        break missingId;
      }

      id = R.id.shop_line;
      TextView shopLine = rootView.findViewById(id);
      if (shopLine == null) {
        break missingId;
      }

      // The root is cast again for rootView, which always succeeds by this point because the same
      // cast has already passed for shopAddDialog.
      return new LayoutShopDialogAddBinding((RelativeLayout) rootView, frameAddDialogLine3,
          shopAddCancel, shopAddDialog, shopAddDialogTip, shopAddDialogTitle, shopAddOk,
          shopDialogNameEt, shopLine);
    }
    // getResourceName turns the failed ID into its resource name, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
