/*
 * Gives typed access to the views of a login layout with a RelativeLayout root. The layout holds
 * fields for phone, verification-code and password entry, toggles between login modes, and extra
 * links and buttons. inflate loads the layout and hands the root to bind. bind resolves every
 * child by ID in a fixed order inside a labelled block, so the first missing one ends the search.
 * The constructor only stores what bind found. Callers read the public final fields after
 * construction, and nothing in the class changes them.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.util.AccountTxtView;

public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonVerificationcode;

  /**
   * ViewPasswordlogin, a LinearLayout, and viewPasswordlogin, a TextView declared further down,
   * differ only in the case of the first letter. They come from different IDs, View_Passwordlogin
   * and view_Passwordlogin, and the same holds for the two Verificationcodelogin fields. Take care
   * not to swap them.
   */
  @NonNull
  public final LinearLayout ViewPasswordlogin;

  @NonNull
  public final LinearLayout ViewVerificationcodelogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnPasswordlogin;

  @NonNull
  public final TextView btnVerificationcodelogin;

  @NonNull
  public final AccountTxtView etIphone;

  @NonNull
  public final EditText etVerificationcode;

  @NonNull
  public final RelativeLayout lineLogin;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final LinearLayout mylayout;

  @NonNull
  public final EditText password;

  /**
   * The field is held as a plain Button despite its name, so code treating it as a RadioButton
   * must cast it.
   */
  @NonNull
  public final Button radioButton;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvUserRegistration;

  @NonNull
  public final AccountTxtView username;

  @NonNull
  public final TextView viewPasswordlogin;

  @NonNull
  public final TextView viewVerificationcodelogin;

  @NonNull
  public final ImageView wxLogin;

  private LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonVerificationcode,
      @NonNull LinearLayout ViewPasswordlogin,
      @NonNull LinearLayout ViewVerificationcodelogin,
      @NonNull Button btnLogin,
      @NonNull TextView btnPasswordlogin,
      @NonNull TextView btnVerificationcodelogin,
      @NonNull AccountTxtView etIphone,
      @NonNull EditText etVerificationcode,
      @NonNull RelativeLayout lineLogin,
      @NonNull LinearLayout lineView,
      @NonNull LinearLayout mylayout,
      @NonNull EditText password,
      @NonNull Button radioButton,
      @NonNull TextView tvForgotPassword,
      @NonNull TextView tvUserRegistration,
      @NonNull AccountTxtView username,
      @NonNull TextView viewPasswordlogin,
      @NonNull TextView viewVerificationcodelogin,
      @NonNull ImageView wxLogin) {
    this.rootView = rootView;
    this.ButtonVerificationcode = ButtonVerificationcode;
    this.ViewPasswordlogin = ViewPasswordlogin;
    this.ViewVerificationcodelogin = ViewVerificationcodelogin;
    this.btnLogin = btnLogin;
    this.btnPasswordlogin = btnPasswordlogin;
    this.btnVerificationcodelogin = btnVerificationcodelogin;
    this.etIphone = etIphone;
    this.etVerificationcode = etVerificationcode;
    this.lineLogin = lineLogin;
    this.lineView = lineView;
    this.mylayout = mylayout;
    this.password = password;
    this.radioButton = radioButton;
    this.tvForgotPassword = tvForgotPassword;
    this.tvUserRegistration = tvUserRegistration;
    this.username = username;
    this.viewPasswordlogin = viewPasswordlogin;
    this.viewVerificationcodelogin = viewVerificationcodelogin;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, this method adds
    // the view to parent by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters. On a break, id still holds the
    // failing ID, which is then turned into its name after the block.
    missingId: {
      id = R.id.Button_Verificationcode;
      Button ButtonVerificationcode = rootView.findViewById(id);
      if (ButtonVerificationcode == null) {
        break missingId;
      }

      id = R.id.View_Passwordlogin;
      LinearLayout ViewPasswordlogin = rootView.findViewById(id);
      if (ViewPasswordlogin == null) {
        break missingId;
      }

      id = R.id.View_Verificationcodelogin;
      LinearLayout ViewVerificationcodelogin = rootView.findViewById(id);
      if (ViewVerificationcodelogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_Passwordlogin;
      TextView btnPasswordlogin = rootView.findViewById(id);
      if (btnPasswordlogin == null) {
        break missingId;
      }

      id = R.id.btn_Verificationcodelogin;
      TextView btnVerificationcodelogin = rootView.findViewById(id);
      if (btnVerificationcodelogin == null) {
        break missingId;
      }

      id = R.id.et_iphone;
      AccountTxtView etIphone = rootView.findViewById(id);
      if (etIphone == null) {
        break missingId;
      }

      // This ID is written as a plain int literal instead of an R.id field. The lookup and the
      // error path treat it the same as the named IDs.
      id = 2131296564;
      EditText etVerificationcode = rootView.findViewById(id);
      if (etVerificationcode == null) {
        break missingId;
      }

      id = R.id.line_login;
      RelativeLayout lineLogin = rootView.findViewById(id);
      if (lineLogin == null) {
        break missingId;
      }

      id = R.id.line_view;
      LinearLayout lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mylayout;
      LinearLayout mylayout = rootView.findViewById(id);
      if (mylayout == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.radioButton;
      // A view under this ID that is not a Button throws ClassCastException at this assignment,
      // before the null check.
      Button radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_Forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_User_Registration;
      TextView tvUserRegistration = rootView.findViewById(id);
      if (tvUserRegistration == null) {
        break missingId;
      }

      id = R.id.username;
      AccountTxtView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.view_Passwordlogin;
      TextView viewPasswordlogin = rootView.findViewById(id);
      if (viewPasswordlogin == null) {
        break missingId;
      }

      id = R.id.view_Verificationcodelogin;
      TextView viewVerificationcodelogin = rootView.findViewById(id);
      if (viewVerificationcodelogin == null) {
        break missingId;
      }

      // As with etVerificationcode, this ID is a literal int. If no such view exists, the thrown
      // message still names it through getResourceName.
      id = 2131297243;
      ImageView wxLogin = rootView.findViewById(id);
      if (wxLogin == null) {
        break missingId;
      }

      // This line is reached only when all lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new LayoutBinding((RelativeLayout) rootView, ButtonVerificationcode, ViewPasswordlogin,
          ViewVerificationcodelogin, btnLogin, btnPasswordlogin, btnVerificationcodelogin, etIphone,
          etVerificationcode, lineLogin, lineView, mylayout, password, radioButton, tvForgotPassword,
          tvUserRegistration, username, viewPasswordlogin, viewVerificationcodelogin, wxLogin);
    }
    // For example, if password is absent, every lookup before it succeeded, id holds
    // R.id.password, and the message ends with its package:id/password name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
