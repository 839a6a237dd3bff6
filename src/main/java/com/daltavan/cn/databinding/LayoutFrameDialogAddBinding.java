/*
 * Binds a dialog form with a RelativeLayout root. It holds two EditTexts for a code and a name,
 * their labels, three line text views, a title, and cancel and confirm buttons. inflate loads the
 * layout and delegates to bind. bind casts the root for frameAddDialog, looks up the rest in
 * order, and throws a NullPointerException naming the first ID that is absent.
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

public final class LayoutFrameDialogAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout frameAddDialog;

  @NonNull
  public final EditText frameAddDialogCodeEt;

  @NonNull
  public final TextView frameAddDialogFrameCode;

  @NonNull
  public final TextView frameAddDialogFrameName;

  @NonNull
  public final TextView frameAddDialogLine1;

  @NonNull
  public final TextView frameAddDialogLine2;

  @NonNull
  public final TextView frameAddDialogLine3;

  @NonNull
  public final EditText frameAddDialogNameEt;

  @NonNull
  public final TextView frameAddDialogTitle;

  @NonNull
  public final Button frameDialogAddCancel;

  @NonNull
  public final Button frameDialogAddOk;

  private LayoutFrameDialogAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameAddDialog, @NonNull EditText frameAddDialogCodeEt,
      @NonNull TextView frameAddDialogFrameCode, @NonNull TextView frameAddDialogFrameName,
      @NonNull TextView frameAddDialogLine1, @NonNull TextView frameAddDialogLine2,
      @NonNull TextView frameAddDialogLine3, @NonNull EditText frameAddDialogNameEt,
      @NonNull TextView frameAddDialogTitle, @NonNull Button frameDialogAddCancel,
      @NonNull Button frameDialogAddOk) {
    this.rootView = rootView;
    this.frameAddDialog = frameAddDialog;
    this.frameAddDialogCodeEt = frameAddDialogCodeEt;
    this.frameAddDialogFrameCode = frameAddDialogFrameCode;
    this.frameAddDialogFrameName = frameAddDialogFrameName;
    this.frameAddDialogLine1 = frameAddDialogLine1;
    this.frameAddDialogLine2 = frameAddDialogLine2;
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
  public static LayoutFrameDialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameDialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, not by the inflater. A true attachToParent needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_frame_dialog_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameDialogAddBinding bind(@NonNull View rootView) {
    int id;
    // Inside this block, every break leaves id set to the lookup that failed, and the code after
    // the block reports it.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing child could be reported.
      RelativeLayout frameAddDialog = (RelativeLayout) rootView;

      // findViewById searches the root and its descendants. A view under this ID that is not an
      // EditText throws ClassCastException here.
      id = R.id.frame_add_dialog_code_et;
      EditText frameAddDialogCodeEt = rootView.findViewById(id);
      if (frameAddDialogCodeEt == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_frame_code;
      TextView frameAddDialogFrameCode = rootView.findViewById(id);
      if (frameAddDialogFrameCode == null) {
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

      id = R.id.frame_add_dialog_line2;
      TextView frameAddDialogLine2 = rootView.findViewById(id);
      if (frameAddDialogLine2 == null) {
        break missingId;
      }

      id = R.id.frame_add_dialog_line3;
      TextView frameAddDialogLine3 = rootView.findViewById(id);
      if (frameAddDialogLine3 == null) {
        break missingId;
      }

      // The name field is looked up after the three line views, although it sits beside the code
      // field in the form. For example, if both line3 and the name field are missing, the message
      // names line3.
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
      Button frameDialogAddCancel = rootView.findViewById(id);
      if (frameDialogAddCancel == null) {
        break missingId;
      }

      // The confirm button is the last lookup, so its absence is reported only after every other
      // view was found.
      id = R.id.frame_dialog_add_ok;
      Button frameDialogAddOk = rootView.findViewById(id);
      if (frameDialogAddOk == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as frameAddDialog, so getRoot and
      // frameAddDialog return the same view.
      return new LayoutFrameDialogAddBinding((RelativeLayout) rootView, frameAddDialog,
          frameAddDialogCodeEt, frameAddDialogFrameCode, frameAddDialogFrameName,
          frameAddDialogLine1, frameAddDialogLine2, frameAddDialogLine3, frameAddDialogNameEt,
          frameAddDialogTitle, frameDialogAddCancel, frameDialogAddOk);
    }
    // This line runs only after a break, and getResourceName gives the ID's full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
