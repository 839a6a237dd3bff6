/*
 * Binds the layout_shop_details_item layout, whose root is a CardView, to four typed child views:
 * three AppCompatTextView views and one AppCompatImageView. inflate builds the layout and hands
 * the root to bind, which finds each child by ID in a fixed order and builds the binding only when
 * all four exist. A missing child makes bind throw with that view's resource name.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutShopDetailsItemBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; bind casts the root to this type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as AppCompatTextView, so only TextView and View methods are available on it without a
   * cast.
   */
  @NonNull
  public final AppCompatTextView btnUnbind;

  @NonNull
  public final AppCompatImageView ivPhotoName;

  @NonNull
  public final AppCompatTextView tvGalleryName;

  @NonNull
  public final AppCompatTextView tvGalleryPhotoNum;

  private LayoutShopDetailsItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnUnbind, @NonNull AppCompatImageView ivPhotoName,
      @NonNull AppCompatTextView tvGalleryName, @NonNull AppCompatTextView tvGalleryPhotoNum) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.ivPhotoName = ivPhotoName;
    this.tvGalleryName = tvGalleryName;
    this.tvGalleryPhotoNum = tvGalleryPhotoNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_shop_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block with id still holding its ID, so
    // later lookups are skipped.
    missingId: {
      id = R.id.btn_unbind;
      AppCompatTextView btnUnbind = rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.iv_photo_name;
      AppCompatImageView ivPhotoName = rootView.findViewById(id);
      if (ivPhotoName == null) {
        break missingId;
      }

      id = R.id.tv_gallery_name;
      AppCompatTextView tvGalleryName = rootView.findViewById(id);
      if (tvGalleryName == null) {
        break missingId;
      }

      id = R.id.tv_gallery_photo_num;
      AppCompatTextView tvGalleryPhotoNum = rootView.findViewById(id);
      if (tvGalleryPhotoNum == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after every lookup has
      // passed.
      return new LayoutShopDetailsItemBinding((CardView) rootView, btnUnbind, ivPhotoName,
          tvGalleryName, tvGalleryPhotoNum);
    }
    // The error message uses the resource name of the ID that failed, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
