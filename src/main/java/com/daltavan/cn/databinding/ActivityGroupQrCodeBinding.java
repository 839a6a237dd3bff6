/*
 * Holds the LinearLayout root of the activity_group_qr_code layout and five of its child views,
 * one of them a SynthesizedImageView from the app's own ImageHead.view package. The inflate
 * methods build the layout and call bind; bind finds each id under the root and returns a binding
 * only when all five exist, otherwise throwing a NullPointerException that names the missing id.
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

import com.daltavan.cn.ImageHead.view.SynthesizedImageView;
import com.daltavan.cn.R;

public final class ActivityGroupQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView QRCode;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final SynthesizedImageView groupImg;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView title1;

  private ActivityGroupQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView QRCode,
      @NonNull AppCompatImageView btnBack, @NonNull SynthesizedImageView groupImg,
      @NonNull TextView groupName, @NonNull TextView title1) {
    this.rootView = rootView;
    this.QRCode = QRCode;
    this.btnBack = btnBack;
    this.groupImg = groupImg;
    this.groupName = groupName;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the result is the new root; parent, if any, contributes
    // layout parameters only.
    View root = inflater.inflate(R.layout.activity_group_qr_code, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits with id still set to that view's id, so no binding is created.
    missingId: {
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

      id = R.id.groupImg;
      // findViewById is generic, so a view with this id but of a different class makes this
      // assignment throw ClassCastException.
      SynthesizedImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityGroupQrCodeBinding((LinearLayout) rootView, QRCode, btnBack, groupImg,
          groupName, title1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
