/*
 * Finds the views of the activity_group_add layout once and keeps them in public final fields, so
 * callers use them without repeated lookups. Both inflate overloads create the layout and pass its
 * root to bind, which can also wrap a view inflated elsewhere. bind resolves seven ids in a fixed
 * order and builds the object only if all of them are found; otherwise it throws with the name of
 * the first missing id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityGroupAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addFrend;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnOk;

  @NonNull
  public final EditText etAlbumsname;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout lineNofriend;

  @NonNull
  public final RecyclerView listview;

  private ActivityGroupAddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addFrend, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnOk, @NonNull EditText etAlbumsname,
      @NonNull LinearLayout line1, @NonNull LinearLayout lineNofriend,
      @NonNull RecyclerView listview) {
    this.rootView = rootView;
    this.addFrend = addFrend;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.etAlbumsname = etAlbumsname;
    this.line1 = line1;
    this.lineNofriend = lineNofriend;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the new root rather than the parent; the parent
    // still supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_group_add, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAddBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still holding the failed resource id, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.add_frend;
      RelativeLayout addFrend = rootView.findViewById(id);
      if (addFrend == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatImageView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_albumsname;
      EditText etAlbumsname = rootView.findViewById(id);
      if (etAlbumsname == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_nofriend;
      LinearLayout lineNofriend = rootView.findViewById(id);
      if (lineNofriend == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGroupAddBinding((LinearLayout) rootView, addFrend, btnBack, btnOk,
          etAlbumsname, line1, lineNofriend, listview);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
