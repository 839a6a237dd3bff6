/*
 * Binds the group_dialog_editgroupname layout: a RelativeLayout root holding a title, several text
 * lines, an error label, a name EditText and OK and Cancel buttons. The inflate overloads delegate
 * to bind. bind casts the root, then finds all eight child views in a fixed order. The result is
 * either a binding whose public fields are all non-null or a NullPointerException carrying the
 * resource name of the first absent child, so callers never receive a partly filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class GroupDialogEditgroupnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout frameAddDialog;

  /**
   * Typed as AppCompatTextView, so the view with this ID must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView frameAddDialogError;

  @NonNull
  public final TextView frameAddDialogFrameName;

  @NonNull
  public final TextView frameAddDialogLine1;

  @NonNull
  public final TextView frameAddDialogLine3;

  /**
   * The only editable view in the binding. Its text is neither read nor checked here.
   */
  @NonNull
  public final EditText frameAddDialogNameEt;

  @NonNull
  public final TextView frameAddDialogTitle;

  @NonNull
  public final Button frameDialogAddCancel;

  @NonNull
  public final Button frameDialogAddOk;

  private GroupDialogEditgroupnameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameAddDialog, @NonNull AppCompatTextView frameAddDialogError,
      @NonNull TextView frameAddDialogFrameName, @NonNull TextView frameAddDialogLine1,
      @NonNull TextView frameAddDialogLine3, @NonNull EditText frameAddDialogNameEt,
      @NonNull TextView frameAddDialogTitle, @NonNull Button frameDialogAddCancel,
      @NonNull Button frameDialogAddOk) {
    this.rootView = rootView;
    this.frameAddDialog = frameAddDialog;
    this.frameAddDialogError = frameAddDialogError;
    this.frameAddDialogFrameName = frameAddDialogFrameName;
    this.frameAddDialogLine1 = frameAddDialogLine1;
    this.frameAddDialogLine3 = frameAddDialogLine3;
    this.frameAddDialogNameEt = frameAddDialogNameEt;
    this.frameAddDialogTitle = frameAddDialogTitle;
    this.frameDialogAddCancel = frameDialogAddCancel;
    this.frameDialogAddOk = frameDialogAddOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDialogEditgroupnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDialogEditgroupnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets LayoutInflater build LayoutParams from the
    // parent's type without adding the view. The attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_dialog_editgroupname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDialogEditgroupnameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout frameAddDialog = (RelativeLayout) rootView;
    // The root was cast before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before the missing-ID check can run.
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labeled block
    // therefore leaves id naming exactly the view that was missing, and all later lookups are
    // skipped.
    missingId: {
      id = R.id.frame_add_dialog_error;
      AppCompatTextView frameAddDialogError = rootView.findViewById(id);
      if (frameAddDialogError == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_frame_name;
      TextView frameAddDialogFrameName = rootView.findViewById(id);
      if (frameAddDialogFrameName == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_line1;
      TextView frameAddDialogLine1 = rootView.findViewById(id);
      if (frameAddDialogLine1 == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_line3;
      TextView frameAddDialogLine3 = rootView.findViewById(id);
      if (frameAddDialogLine3 == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_name_et;
      EditText frameAddDialogNameEt = rootView.findViewById(id);
      if (frameAddDialogNameEt == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_title;
      TextView frameAddDialogTitle = rootView.findViewById(id);
      if (frameAddDialogTitle == null) {
        break missingId;
      }

      id = R.id.frame_dialog_add_cancel;
      // OK and Cancel are checked last, so they are reported missing only when every text view and
      // the EditText were found.
      Button frameDialogAddCancel = rootView.findViewById(id);
      if (frameDialogAddCancel == null) {
        break missingId;
      }

      id = R.id.frame_dialog_add_ok;
      Button frameDialogAddOk = rootView.findViewById(id);
      if (frameDialogAddOk == null) {
        break missingId;
      }

      // rootView and frameAddDialog are the same object, cast twice.
      return new GroupDialogEditgroupnameBinding((RelativeLayout) rootView, frameAddDialog,
          frameAddDialogError, frameAddDialogFrameName, frameAddDialogLine1, frameAddDialogLine3,
          frameAddDialogNameEt, frameAddDialogTitle, frameDialogAddCancel, frameDialogAddOk);
    }
    // Example: if the layout has every earlier ID but lacks frame_dialog_add_ok, id still holds
    // R.id.frame_dialog_add_ok here, and the message ends with id/frame_dialog_add_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
