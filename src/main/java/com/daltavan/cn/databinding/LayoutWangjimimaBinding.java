/*
 * Binds the layout_wangjimima tree, with a LinearLayout root, to typed fields for three buttons,
 * an image view, one text view, three edit fields and an inner LinearLayout. The inflate overloads
 * build the tree and delegate to bind, which finds all nine children by id. It throws on the first
 * one absent, naming it. bind can also be used on a root inflated elsewhere.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutWangjimimaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonVerificationcode;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as TextView, unlike the three EditText fields, so only TextView methods are reachable
   * through it without a cast.
   */
  @NonNull
  public final TextView etIphone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etVerificationcode;

  /**
   * Found by id, not taken from the root, so it is a different LinearLayout from rootView unless
   * the root itself carries the id mylayout.
   */
  @NonNull
  public final LinearLayout mylayout;

  @NonNull
  public final Button rbPassword;

  private LayoutWangjimimaBinding(@NonNull LinearLayout rootView,
      @NonNull Button ButtonVerificationcode, @NonNull AppCompatImageView btnBack,
      @NonNull Button btnSubmit, @NonNull TextView etIphone, @NonNull EditText etPassword,
      @NonNull EditText etPassword1, @NonNull EditText etVerificationcode,
      @NonNull LinearLayout mylayout, @NonNull Button rbPassword) {
    this.rootView = rootView;
    this.ButtonVerificationcode = ButtonVerificationcode;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.etIphone = etIphone;
    this.etPassword = etPassword;
    this.etPassword1 = etPassword1;
    this.etVerificationcode = etVerificationcode;
    this.mylayout = mylayout;
    this.rbPassword = rbPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWangjimimaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWangjimimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wangjimima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWangjimimaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The nine lookups run in field order and stop at the first null. For example, if et_password1
    // is absent, the sixth lookup breaks out with id set to R.id.et_password1, and mylayout and
    // rb_password are never searched.
    missingId: {
      id = R.id.Button_verificationcode;
      Button ButtonVerificationcode = rootView.findViewById(id);
      if (ButtonVerificationcode == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_iphone;
      TextView etIphone = rootView.findViewById(id);
      if (etIphone == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password1;
      EditText etPassword1 = rootView.findViewById(id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_verificationcode;
      EditText etVerificationcode = rootView.findViewById(id);
      if (etVerificationcode == null) {
        break missingId;
      }

      id = R.id.mylayout;
      LinearLayout mylayout = rootView.findViewById(id);
      if (mylayout == null) {
        break missingId;
      }

      id = R.id.rb_password;
      Button rbPassword = rootView.findViewById(id);
      if (rbPassword == null) {
        break missingId;
      }

      // Every looked-up view has passed a null check by this point, matching the @NonNull
      // declarations on the fields.
      return new LayoutWangjimimaBinding((LinearLayout) rootView, ButtonVerificationcode, btnBack,
          btnSubmit, etIphone, etPassword, etPassword1, etVerificationcode, mylayout, rbPassword);
    }
    // getResourceName turns the recorded int id back into its resource name, so the message shows
    // the name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
