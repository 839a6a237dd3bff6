/*
 * Binds the layout_albums_dialog_addxiangc layout, a RelativeLayout root holding a title, a name
 * label, the TextViews frameAddDialogLine1 and frameAddDialogLine3, an EditText, and cancel and ok
 * buttons. Unlike the other bindings, one field, frameAddDialog, is not looked up: bind stores the
 * root itself in it, so frameAddDialog and getRoot return the same view. Either inflate overload
 * builds the tree and passes it to bind. bind then finds the six remaining children by id in order
 * and throws a NullPointerException naming the first absent one, so an instance is built only
 * after all six are found.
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

public final class LayoutAlbumsDialogAddxiangcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout frameAddDialog;

  @NonNull
  public final TextView frameAddDialogFrameName;

  @NonNull
  public final TextView frameAddDialogLine1;

  @NonNull
  public final TextView frameAddDialogLine3;

  /**
   * The only editable input among the fields.
   */
  @NonNull
  public final EditText frameAddDialogNameEt;

  @NonNull
  public final TextView frameAddDialogTitle;

  @NonNull
  public final Button frameDialogAddCancel;

  @NonNull
  public final Button frameDialogAddOk;

  private LayoutAlbumsDialogAddxiangcBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameAddDialog, @NonNull TextView frameAddDialogFrameName,
      @NonNull TextView frameAddDialogLine1, @NonNull TextView frameAddDialogLine3,
      @NonNull EditText frameAddDialogNameEt, @NonNull TextView frameAddDialogTitle,
      @NonNull Button frameDialogAddCancel, @NonNull Button frameDialogAddOk) {
    this.rootView = rootView;
    this.frameAddDialog = frameAddDialog;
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
  public static LayoutAlbumsDialogAddxiangcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumsDialogAddxiangcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the dialog root, which bind needs; adding
    // to the parent is done separately below.
    View root = inflater.inflate(R.layout.layout_albums_dialog_addxiangc, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumsDialogAddxiangcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used directly as frameAddDialog, so it needs no lookup or null check; a root
      // that is not a RelativeLayout throws a ClassCastException here, before any child lookup.
      RelativeLayout frameAddDialog = (RelativeLayout) rootView;

      // id is first set here, so every break below leaves it holding a child's id.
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
      Button frameDialogAddCancel = rootView.findViewById(id);
      if (frameDialogAddCancel == null) {
        break missingId;
      }

      id = R.id.frame_dialog_add_ok;
      Button frameDialogAddOk = rootView.findViewById(id);
      if (frameDialogAddOk == null) {
        break missingId;
      }

      // rootView and frameAddDialog are passed as the same object.
      return new LayoutAlbumsDialogAddxiangcBinding((RelativeLayout) rootView, frameAddDialog,
          frameAddDialogFrameName, frameAddDialogLine1, frameAddDialogLine3, frameAddDialogNameEt,
          frameAddDialogTitle, frameDialogAddCancel, frameDialogAddOk);
    }
    // For example, if frame_dialog_add_ok alone is absent, all earlier lookups succeed, id ends as
    // R.id.frame_dialog_add_ok, and the message ends in "id/frame_dialog_add_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
