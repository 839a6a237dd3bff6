/*
 * Binds the albums_dialog_showphoto layout, a LinearLayout root with four LinearLayout children
 * looked up by ID. The fifth public field, personDialog, is not looked up at all: it is the root
 * itself, so it and getRoot() refer to the same object. Both inflate overloads end in bind, which
 * throws on the first missing child and otherwise returns an instance with all fields set.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class AlbumsDialogShowphotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogDel;

  @NonNull
  public final LinearLayout dialogRemu;

  @NonNull
  public final LinearLayout dialogShare;

  @NonNull
  public final LinearLayout dialogTag;

  /**
   * Holds the same object as rootView, so setting listeners, visibility or layout on it affects
   * the whole layout rather than a child.
   */
  @NonNull
  public final LinearLayout personDialog;

  private AlbumsDialogShowphotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogDel, @NonNull LinearLayout dialogRemu,
      @NonNull LinearLayout dialogShare, @NonNull LinearLayout dialogTag,
      @NonNull LinearLayout personDialog) {
    this.rootView = rootView;
    this.dialogDel = dialogDel;
    this.dialogRemu = dialogRemu;
    this.dialogShare = dialogShare;
    this.dialogTag = dialogTag;
    this.personDialog = personDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsDialogShowphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumsDialogShowphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own LinearLayout, which bind
    // casts and also uses as personDialog; attaching by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.albums_dialog_showphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsDialogShowphotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_del;
      LinearLayout dialogDel = rootView.findViewById(id);
      if (dialogDel == null) {
        break missingId;
      }

      id = R.id.dialog_remu;
      LinearLayout dialogRemu = rootView.findViewById(id);
      if (dialogRemu == null) {
        break missingId;
      }

      id = R.id.dialog_share;
      LinearLayout dialogShare = rootView.findViewById(id);
      if (dialogShare == null) {
        break missingId;
      }

      id = R.id.dialog_tag;
      LinearLayout dialogTag = rootView.findViewById(id);
      if (dialogTag == null) {
        break missingId;
      }

      // No lookup or null check is needed because rootView is non-null by contract; a root that is
      // not a LinearLayout throws ClassCastException here, before the constructor runs.
      LinearLayout personDialog = (LinearLayout) rootView;

      return new AlbumsDialogShowphotoBinding((LinearLayout) rootView, dialogDel, dialogRemu,
          dialogShare, dialogTag, personDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
