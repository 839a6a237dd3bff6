/*
 * Holds direct references to the six child views of the activity_group_add_member layout and to
 * its RelativeLayout root. Callers either inflate the layout through one of the inflate methods,
 * which then call bind, or call bind on a view that is already inflated. bind looks each id up in
 * turn and constructs the binding only when none is missing; a missing view ends the lookup with a
 * NullPointerException naming that id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityGroupAddMemberBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with its RelativeLayout type kept.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Confirm;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout lineNofriend;

  @NonNull
  public final RecyclerView memberView;

  @NonNull
  public final TextView tvGroupsname;

  private ActivityGroupAddMemberBinding(@NonNull RelativeLayout rootView, @NonNull TextView Confirm,
      @NonNull Button btnAdd, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout lineNofriend, @NonNull RecyclerView memberView,
      @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.Confirm = Confirm;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.lineNofriend = lineNofriend;
    this.memberView = memberView;
    this.tvGroupsname = tvGroupsname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the new root, which bind needs;
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_group_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAddMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a null result jumps past the constructor call to the error path
    // with id set to the id that failed.
    missingId: {
      id = R.id.Confirm;
      TextView Confirm = rootView.findViewById(id);
      if (Confirm == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.line_nofriend;
      LinearLayout lineNofriend = rootView.findViewById(id);
      if (lineNofriend == null) {
        break missingId;
      }

      id = R.id.member_view;
      RecyclerView memberView = rootView.findViewById(id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      // If the root view is not a RelativeLayout, this cast fails with ClassCastException even
      // though all six lookups succeeded.
      return new ActivityGroupAddMemberBinding((RelativeLayout) rootView, Confirm, btnAdd, btnBack,
          lineNofriend, memberView, tvGroupsname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
