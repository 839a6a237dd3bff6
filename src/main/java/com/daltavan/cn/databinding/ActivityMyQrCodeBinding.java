/*
 * Exposes the seven required child views of the activity_my_qr_code layout through final fields,
 * with a LinearLayout as root. inflate builds the tree and calls bind. bind finds each child by id
 * in a fixed order and constructs the object only when none is null. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for the activity_my_qr_code layout.
 */
public final class ActivityMyQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Name;

  @NonNull
  public final TextView Phone;

  @NonNull
  public final ImageView QRCode;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView groupImg;

  /**
   * Typed as MaterialCardView, so the head_img view must be that class or a subclass. Another type
   * fails with ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final MaterialCardView headImg;

  @NonNull
  public final TextView title1;

  private ActivityMyQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView Name,
      @NonNull TextView Phone, @NonNull ImageView QRCode, @NonNull AppCompatImageView btnBack,
      @NonNull ImageView groupImg, @NonNull MaterialCardView headImg, @NonNull TextView title1) {
    this.rootView = rootView;
    this.Name = Name;
    this.Phone = Phone;
    this.QRCode = QRCode;
    this.btnBack = btnBack;
    this.groupImg = groupImg;
    this.headImg = headImg;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachment is handled by addView below so that bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. For example,
    // if group_img is absent after Name, Phone, QRCode and btn_back were found, the message names
    // group_img.
    missingId: {
      id = R.id.Name;
      TextView Name = rootView.findViewById(id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.Phone;
      TextView Phone = rootView.findViewById(id);
      if (Phone == null) {
        break missingId;
      }

      id = R.id.QRCode;
      ImageView QRCode = rootView.findViewById(id);
      if (QRCode == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.group_img;
      ImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.head_img;
      MaterialCardView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded; a root other than LinearLayout throws
      // ClassCastException here.
      return new ActivityMyQrCodeBinding((LinearLayout) rootView, Name, Phone, QRCode, btnBack,
          groupImg, headImg, title1);
    }
    // Converts the failed id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
