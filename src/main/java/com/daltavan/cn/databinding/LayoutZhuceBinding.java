/*
 * Exposes fourteen child views of a layout through typed final fields: an AppCompatImageView,
 * several Buttons, EditTexts, layouts and TextViews, plus the app's AccountTxtView. Unlike the
 * dialog bindings here, the RelativeLayout root is not also exposed as a child field. Both inflate
 * overloads inflate layout_zhuce and hand the root to bind. bind looks up every id in field order
 * and throws a NullPointerException with the resource name of the first missing one, so a
 * constructed binding never holds a null view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.util.AccountTxtView;

public final class LayoutZhuceBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; none of the public fields points at the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final Button btnVerificationcode;

  /**
   * Typed as the app's AccountTxtView, so the layout must declare that class, or a subclass, under
   * et_iphone, or bind fails with ClassCastException.
   */
  @NonNull
  public final AccountTxtView etIphone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerificationcode;

  @NonNull
  public final RelativeLayout linearCenter;

  @NonNull
  public final LinearLayout linearXieyi;

  @NonNull
  public final LinearLayout mylayout;

  /**
   * Both rb fields are Button references, so any Button subclass declared in the layout under
   * these ids is accepted.
   */
  @NonNull
  public final Button rbPassword;

  @NonNull
  public final Button rbXieyi;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text01;

  @NonNull
  public final TextView tvBack;

  /**
   * Private so the only way to build an instance is bind, which has already checked all fourteen
   * views against null.
   */
  private LayoutZhuceBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull Button btnRegistration, @NonNull Button btnVerificationcode,
      @NonNull AccountTxtView etIphone, @NonNull EditText etPassword,
      @NonNull EditText etVerificationcode, @NonNull RelativeLayout linearCenter,
      @NonNull LinearLayout linearXieyi, @NonNull LinearLayout mylayout, @NonNull Button rbPassword,
      @NonNull Button rbXieyi, @NonNull TextView text, @NonNull TextView text01,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRegistration = btnRegistration;
    this.btnVerificationcode = btnVerificationcode;
    this.etIphone = etIphone;
    this.etPassword = etPassword;
    this.etVerificationcode = etVerificationcode;
    this.linearCenter = linearCenter;
    this.linearXieyi = linearXieyi;
    this.mylayout = mylayout;
    this.rbPassword = rbPassword;
    this.rbXieyi = rbXieyi;
    this.text = text;
    this.text01 = text01;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZhuceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZhuceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater returning the inflated root rather than the parent;
    // attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.layout_zhuce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZhuceBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // The order of these checks decides the error: with both btn_back and tv_back absent, only
      // btn_back is reported.
      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_Registration;
      Button btnRegistration = rootView.findViewById(id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.btn_Verificationcode;
      Button btnVerificationcode = rootView.findViewById(id);
      if (btnVerificationcode == null) {
        break missingId;
      }

      id = R.id.et_iphone;
      AccountTxtView etIphone = rootView.findViewById(id);
      if (etIphone == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verificationcode;
      EditText etVerificationcode = rootView.findViewById(id);
      if (etVerificationcode == null) {
        break missingId;
      }

      id = R.id.linear_center;
      RelativeLayout linearCenter = rootView.findViewById(id);
      if (linearCenter == null) {
        break missingId;
      }

      id = R.id.linear_xieyi;
      LinearLayout linearXieyi = rootView.findViewById(id);
      if (linearXieyi == null) {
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

      id = R.id.rb_xieyi;
      Button rbXieyi = rootView.findViewById(id);
      if (rbXieyi == null) {
        break missingId;
      }

      id = R.id.text;
      // findViewById searches the root and its descendants, so this matches the first view in the
      // subtree carrying the id text.
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text01;
      TextView text01 = rootView.findViewById(id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new LayoutZhuceBinding((RelativeLayout) rootView, btnBack, btnRegistration,
          btnVerificationcode, etIphone, etPassword, etVerificationcode, linearCenter, linearXieyi,
          mylayout, rbPassword, rbXieyi, text, text01, tvBack);
    }
    // The stored id is the last one tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
