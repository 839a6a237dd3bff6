/*
 * Gives typed access to six views of the layout_person_dialog_birthday layout: two AppCompatButton
 * views, a title TextView and three NumberPicker views. Both inflate overloads end in bind, which
 * finds each view by ID under the root and throws an exception naming the first one that is
 * absent. The root must be a LinearLayout, since bind casts it and getRoot returns it as one.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutPersonDialogBirthdayBinding implements ViewBinding {
  /**
   * Set once by the constructor; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dateCancel;

  @NonNull
  public final AppCompatButton dateOk;

  @NonNull
  public final TextView personDateDialogTitle;

  @NonNull
  public final NumberPicker pickerDay;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  /**
   * Private, so the only way to build an instance is bind, which has already checked every
   * argument for null.
   */
  private LayoutPersonDialogBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dateCancel, @NonNull AppCompatButton dateOk,
      @NonNull TextView personDateDialogTitle, @NonNull NumberPicker pickerDay,
      @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear) {
    this.rootView = rootView;
    this.dateCancel = dateCancel;
    this.dateOk = dateOk;
    this.personDateDialogTitle = personDateDialogTitle;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static LayoutPersonDialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonDialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through addView below, and that
    // call fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_person_dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonDialogBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookups run in the order of the fields; the first null result leaves id at that view's
    // ID and jumps to the throw after the block.
    missingId: {
      id = R.id.date_cancel;
      AppCompatButton dateCancel = rootView.findViewById(id);
      if (dateCancel == null) {
        break missingId;
      }

      id = R.id.date_ok;
      AppCompatButton dateOk = rootView.findViewById(id);
      if (dateOk == null) {
        break missingId;
      }

      id = R.id.person_date_dialog_title;
      TextView personDateDialogTitle = rootView.findViewById(id);
      if (personDateDialogTitle == null) {
        break missingId;
      }

      id = R.id.picker_day;
      NumberPicker pickerDay = rootView.findViewById(id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPicker pickerMonth = rootView.findViewById(id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPicker pickerYear = rootView.findViewById(id);
      if (pickerYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // every child was found.
      return new LayoutPersonDialogBirthdayBinding((LinearLayout) rootView, dateCancel, dateOk,
          personDateDialogTitle, pickerDay, pickerMonth, pickerYear);
    }
    // The thrown message carries the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
