/*
 * Binds the views of layout activity_bind_shop, whose root is a LinearLayout, to final fields.
 * inflate produces the tree from that layout and passes it to bind, which searches the root for
 * eight children by id in a fixed order. bind builds the binding when all are found and otherwise
 * throws a NullPointerException naming the first missing id. The binding holds only these view
 * references.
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

public final class ActivityBindShopBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout so callers of getRoot need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noShop;

  @NonNull
  public final RelativeLayout shopAdd;

  @NonNull
  public final AppCompatImageView shopBack;

  @NonNull
  public final RelativeLayout shopBinded;

  @NonNull
  public final AppCompatImageView shopExpand;

  @NonNull
  public final RecyclerView shopRecycleView;

  @NonNull
  public final AppCompatTextView shopTitle;

  @NonNull
  public final TextView tvGroupsname;

  private ActivityBindShopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noShop,
      @NonNull RelativeLayout shopAdd, @NonNull AppCompatImageView shopBack,
      @NonNull RelativeLayout shopBinded, @NonNull AppCompatImageView shopExpand,
      @NonNull RecyclerView shopRecycleView, @NonNull AppCompatTextView shopTitle,
      @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.noShop = noShop;
    this.shopAdd = shopAdd;
    this.shopBack = shopBack;
    this.shopBinded = shopBinded;
    this.shopExpand = shopExpand;
    this.shopRecycleView = shopRecycleView;
    this.shopTitle = shopTitle;
    this.tvGroupsname = tvGroupsname;
  }

  /**
   * Returns the root with the narrower LinearLayout type, which the ViewBinding contract permits
   * since it only requires a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout_ attributes become parent-typed LayoutParams. Attaching
   * happens only through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityBindShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindShopBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id still naming it. If shop_expand is absent, no_shop
    // through shop_binded are found and id stays R.id.shop_expand. The exception reports that
    // name, and shop_recycleView, shop_title and tv_groupsname are not searched.
    missingId: {
      id = R.id.no_shop;
      LinearLayout noShop = rootView.findViewById(id);
      if (noShop == null) {
        break missingId;
      }

      id = R.id.shop_add;
      RelativeLayout shopAdd = rootView.findViewById(id);
      if (shopAdd == null) {
        break missingId;
      }

      id = R.id.shop_back;
      AppCompatImageView shopBack = rootView.findViewById(id);
      if (shopBack == null) {
        break missingId;
      }

      id = R.id.shop_binded;
      RelativeLayout shopBinded = rootView.findViewById(id);
      if (shopBinded == null) {
        break missingId;
      }

      id = R.id.shop_expand;
      AppCompatImageView shopExpand = rootView.findViewById(id);
      if (shopExpand == null) {
        break missingId;
      }

      id = R.id.shop_recycleView;
      RecyclerView shopRecycleView = rootView.findViewById(id);
      if (shopRecycleView == null) {
        break missingId;
      }

      id = R.id.shop_title;
      AppCompatTextView shopTitle = rootView.findViewById(id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException only
      // after every lookup has succeeded.
      return new ActivityBindShopBinding((LinearLayout) rootView, noShop, shopAdd, shopBack,
          shopBinded, shopExpand, shopRecycleView, shopTitle, tvGroupsname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
