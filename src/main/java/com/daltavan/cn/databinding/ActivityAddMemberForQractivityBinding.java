/*
 * Binds the six required views of the activity_add_member_for_qractivity layout to final fields
 * under a LinearLayout root, including a SynthesizedImageView. Callers get an instance either from
 * inflate, which builds the layout and hands its root to bind, or from bind on an existing root.
 * bind checks the views one at a time and throws on the first id with no matching view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.ImageHead.view.SynthesizedImageView;
import com.daltavan.cn.R;

public final class ActivityAddMemberForQractivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final AppCompatImageView friendBack;

  /**
   * This field is typed as SynthesizedImageView, so the element with id group_img must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SynthesizedImageView groupImg;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final RecyclerView memberView;

  @NonNull
  public final TextView tvGroupsname;

  private ActivityAddMemberForQractivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdd, @NonNull AppCompatImageView friendBack,
      @NonNull SynthesizedImageView groupImg, @NonNull TextView groupName,
      @NonNull RecyclerView memberView, @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.friendBack = friendBack;
    this.groupImg = groupImg;
    this.groupName = groupName;
    this.memberView = memberView;
    this.tvGroupsname = tvGroupsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberForQractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberForQractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets the inflater build layout parameters for the
    // root from that parent. The explicit addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_add_member_for_qractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberForQractivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Ids are tried in the order btn_add, friend_back, group_img, group_name, member_view,
    // tv_groupsname. When several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.friend_back;
      AppCompatImageView friendBack = rootView.findViewById(id);
      if (friendBack == null) {
        break missingId;
      }

      id = R.id.group_img;
      // findViewById is generic, so its result is cast to the declared type. A view with this id
      // but another class throws ClassCastException instead of breaking out.
      SynthesizedImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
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

      return new ActivityAddMemberForQractivityBinding((LinearLayout) rootView, btnAdd, friendBack,
          groupImg, groupName, memberView, tvGroupsname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
