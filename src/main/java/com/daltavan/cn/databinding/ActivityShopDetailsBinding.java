/*
 * Binds the activity_shop_details layout to seven typed view fields under a LinearLayout root.
 * Control enters through either inflate overload or directly through bind. bind resolves the ids
 * one at a time and constructs the binding only after all are found, so holders of an instance can
 * use any field without null checks. A layout that lacks one of these ids makes bind throw a
 * NullPointerException naming that id instead of returning a partial binding.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityShopDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout so callers need no cast when setting it as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView shopDetailsBack;

  @NonNull
  public final AppCompatTextView shopDetailsBinded;

  @NonNull
  public final RelativeLayout shopDetailsItem1;

  @NonNull
  public final AppCompatTextView shopDetailsName;

  @NonNull
  public final RecyclerView shopDetailsRecycleView;

  @NonNull
  public final AppCompatTextView shopDetailsUnbind;

  @NonNull
  public final TextView tvGroupsname;

  /**
   * Private; bind is the single place that calls it, after confirming that each view exists.
   */
  private ActivityShopDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView shopDetailsBack, @NonNull AppCompatTextView shopDetailsBinded,
      @NonNull RelativeLayout shopDetailsItem1, @NonNull AppCompatTextView shopDetailsName,
      @NonNull RecyclerView shopDetailsRecycleView, @NonNull AppCompatTextView shopDetailsUnbind,
      @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.shopDetailsBack = shopDetailsBack;
    this.shopDetailsBinded = shopDetailsBinded;
    this.shopDetailsItem1 = shopDetailsItem1;
    this.shopDetailsName = shopDetailsName;
    this.shopDetailsRecycleView = shopDetailsRecycleView;
    this.shopDetailsUnbind = shopDetailsUnbind;
    this.tvGroupsname = tvGroupsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which suits callers that set the root as an
    // activity's content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given; the parent only shapes the
    // root's layout params, and attaching is done below. attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is assigned just before each lookup, breaking out leaves it on the missing view.
    // For example, with shop_details_back and shop_details_binded present but shop_details_item1
    // missing, id is R.id.shop_details_item1 and the four later lookups are skipped.
    missingId: {
      id = R.id.shop_details_back;
      AppCompatImageView shopDetailsBack = rootView.findViewById(id);
      if (shopDetailsBack == null) {
        break missingId;
      }

      id = R.id.shop_details_binded;
      AppCompatTextView shopDetailsBinded = rootView.findViewById(id);
      if (shopDetailsBinded == null) {
        break missingId;
      }

      id = R.id.shop_details_item1;
      // findViewById returns the type the local variable asks for, so the view under this id must
      // be a RelativeLayout or a subclass of it.
      RelativeLayout shopDetailsItem1 = rootView.findViewById(id);
      if (shopDetailsItem1 == null) {
        break missingId;
      }

      id = R.id.shop_details_name;
      AppCompatTextView shopDetailsName = rootView.findViewById(id);
      if (shopDetailsName == null) {
        break missingId;
      }

      id = R.id.shop_details_recycleView;
      RecyclerView shopDetailsRecycleView = rootView.findViewById(id);
      if (shopDetailsRecycleView == null) {
        break missingId;
      }

      id = R.id.shop_details_unbind;
      AppCompatTextView shopDetailsUnbind = rootView.findViewById(id);
      if (shopDetailsUnbind == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      // Only reached after all seven views were found; the cast requires a LinearLayout root.
      return new ActivityShopDetailsBinding((LinearLayout) rootView, shopDetailsBack,
          shopDetailsBinded, shopDetailsItem1, shopDetailsName, shopDetailsRecycleView,
          shopDetailsUnbind, tvGroupsname);
    }
    // The numeric id is turned into its package:type/entry name, so the message points at the
    // exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
