/*
 * Binds an inflated layout with a RelativeLayout root to typed fields for two buttons, an
 * AccountTxtView, an inner RelativeLayout and an EditText. inflate loads the layout and delegates
 * to bind. bind resolves the children in declaration order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.util.AccountTxtView;

public final class LayoutBangdingiphoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named after the resource ID R.id.Button, which is the same word as its type.
   */
  @NonNull
  public final Button Button;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AccountTxtView editTextTextPersonName;

  @NonNull
  public final RelativeLayout linearCenter;

  @NonNull
  public final EditText yanzma;

  private LayoutBangdingiphoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button Button,
      @NonNull Button btnLogin,
      @NonNull AccountTxtView editTextTextPersonName,
      @NonNull RelativeLayout linearCenter,
      @NonNull EditText yanzma) {
    this.rootView = rootView;
    this.Button = Button;
    this.btnLogin = btnLogin;
    this.editTextTextPersonName = editTextTextPersonName;
    this.linearCenter = linearCenter;
    this.yanzma = yanzma;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBangdingiphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBangdingiphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding by hand means a true attachToParent with a null parent fails
    // in addView, not in the inflater.
    View root = inflater.inflate(R.layout.layout_bangdingiphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBangdingiphoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it is checked, so after a break, id is exactly the ID that
    // failed. For example, if linear_center is absent, the three earlier views were found and the
    // message names linear_center.
    missingId: {
      id = R.id.Button;
      Button Button = rootView.findViewById(id);
      if (Button == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      AccountTxtView editTextTextPersonName = rootView.findViewById(id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.linear_center;
      // findViewById also matches the root itself. If two views share this ID, the first one found
      // is bound. A view of another class under this ID throws ClassCastException at the
      // assignment.
      RelativeLayout linearCenter = rootView.findViewById(id);
      if (linearCenter == null) {
        break missingId;
      }

      id = R.id.yanzma;
      EditText yanzma = rootView.findViewById(id);
      if (yanzma == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a root that is not a
      // RelativeLayout fails here rather than earlier.
      return new LayoutBangdingiphoneBinding((RelativeLayout) rootView, Button, btnLogin,
          editTextTextPersonName, linearCenter, yanzma);
    }
    // The exception type is NullPointerException, not a resource exception, so callers catching by
    // type must expect it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
