/*
 * Binds the views of layout activity_bind_wx, rooted at a ConstraintLayout, to final fields.
 * inflate turns that layout into a view tree and passes it to bind, which finds each child by id
 * in a fixed order. All children must be present, and the first missing one makes bind throw a
 * NullPointerException carrying its resource name.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityBindWxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field has the same name as its type. Java reads Button as the variable in expressions and
   * as the type in declarations, so both uses stay legal here and in bind.
   */
  @NonNull
  public final Button Button;

  @NonNull
  public final RadioButton RadioButton;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text01;

  @NonNull
  public final EditText yanzma;

  /**
   * Stores references only; bind has already rejected any null argument.
   */
  private ActivityBindWxBinding(@NonNull ConstraintLayout rootView, @NonNull Button Button,
      @NonNull RadioButton RadioButton, @NonNull Button btnLogin,
      @NonNull EditText editTextTextPersonName, @NonNull ImageView imageView, @NonNull TextView text,
      @NonNull TextView text01, @NonNull EditText yanzma) {
    this.rootView = rootView;
    this.Button = Button;
    this.RadioButton = RadioButton;
    this.btnLogin = btnLogin;
    this.editTextTextPersonName = editTextTextPersonName;
    this.imageView = imageView;
    this.text = text;
    this.text01 = text01;
    this.yanzma = yanzma;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, since addView is then called on it; the
   * inflater itself never attaches.
   */
  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each null check breaks here with id holding the failed lookup. If imageView is missing,
    // Button, RadioButton, btn_login and editTextTextPersonName are found, and id stays
    // R.id.imageView. The message names that id, and text, text01 and yanzma are never searched.
    missingId: {
      id = R.id.Button;
      Button Button = rootView.findViewById(id);
      if (Button == null) {
        break missingId;
      }

      id = R.id.RadioButton;
      RadioButton RadioButton = rootView.findViewById(id);
      if (RadioButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      EditText editTextTextPersonName = rootView.findViewById(id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text01;
      TextView text01 = rootView.findViewById(id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.yanzma;
      EditText yanzma = rootView.findViewById(id);
      if (yanzma == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all lookups succeed.
      return new ActivityBindWxBinding((ConstraintLayout) rootView, Button, RadioButton, btnLogin,
          editTextTextPersonName, imageView, text, text01, yanzma);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
