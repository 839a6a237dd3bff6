/*
 * Wraps the views of the layout_person_dialog_add layout in one object with a typed, non-null
 * field for each of six child views. Either inflate overload inflates that layout and passes its
 * root to bind, which looks up every child by ID in a fixed order and only then calls the private
 * constructor, so an instance never exists with a view missing. If a lookup fails, bind throws
 * instead of returning a partial object.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutPersonDialogAddBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView personAddDialogLine1;

  @NonNull
  public final TextView personAddDialogLine3;

  @NonNull
  public final EditText personAddDialogNameEt;

  @NonNull
  public final TextView personAddDialogTitle;

  @NonNull
  public final Button personDialogAddCancel;

  @NonNull
  public final Button personDialogAddOk;

  private LayoutPersonDialogAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView personAddDialogLine1, @NonNull TextView personAddDialogLine3,
      @NonNull EditText personAddDialogNameEt, @NonNull TextView personAddDialogTitle,
      @NonNull Button personDialogAddCancel, @NonNull Button personDialogAddOk) {
    this.rootView = rootView;
    this.personAddDialogLine1 = personAddDialogLine1;
    this.personAddDialogLine3 = personAddDialogLine3;
    this.personAddDialogNameEt = personAddDialogNameEt;
    this.personAddDialogTitle = personAddDialogTitle;
    this.personDialogAddCancel = personDialogAddCancel;
    this.personDialogAddOk = personDialogAddOk;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use it as a layout
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller must add it to a window or view itself.
   */
  @NonNull
  public static LayoutPersonDialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonDialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; passing
    // parent still lets it build layout params for the root. With attachToParent true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_person_dialog_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonDialogAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the return. At that
    // point id still holds the ID that was not found, so the message names the first missing view
    // in this order.
    missingId: {
      id = R.id.person_add_dialog_line1;
      TextView personAddDialogLine1 = rootView.findViewById(id);
      if (personAddDialogLine1 == null) {
        break missingId;
      }

      id = R.id.person_add_dialog_line3;
      TextView personAddDialogLine3 = rootView.findViewById(id);
      if (personAddDialogLine3 == null) {
        break missingId;
      }

      id = R.id.person_add_dialog_name_et;
      EditText personAddDialogNameEt = rootView.findViewById(id);
      if (personAddDialogNameEt == null) {
        break missingId;
      }

      id = R.id.person_add_dialog_title;
      TextView personAddDialogTitle = rootView.findViewById(id);
      if (personAddDialogTitle == null) {
        break missingId;
      }

      id = R.id.person_dialog_add_cancel;
      Button personDialogAddCancel = rootView.findViewById(id);
      if (personDialogAddCancel == null) {
        break missingId;
      }

      id = R.id.person_dialog_add_ok;
      Button personDialogAddOk = rootView.findViewById(id);
      if (personDialogAddOk == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new LayoutPersonDialogAddBinding((RelativeLayout) rootView, personAddDialogLine1,
          personAddDialogLine3, personAddDialogNameEt, personAddDialogTitle, personDialogAddCancel,
          personDialogAddOk);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // error states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
