/*
 * Gives typed access to the seven required views of the activity_add_friend layout under a
 * LinearLayout root. These are three RelativeLayout rows, two AppCompatImageView icons, a
 * RecyclerView and a TextView. Both inflate overloads funnel into bind, which is also the entry
 * point for a root that other code inflated. Every field is final and is set once, so the binding
 * holds the views found when bind ran.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout friendAdd;

  @NonNull
  public final RelativeLayout friendAddContact;

  @NonNull
  public final RelativeLayout friendAdded;

  @NonNull
  public final AppCompatImageView friendBack;

  @NonNull
  public final AppCompatImageView friendExpandIc;

  @NonNull
  public final RecyclerView friendRecycleView;

  @NonNull
  public final TextView tvGroupsname;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private ActivityAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout friendAdd, @NonNull RelativeLayout friendAddContact,
      @NonNull RelativeLayout friendAdded, @NonNull AppCompatImageView friendBack,
      @NonNull AppCompatImageView friendExpandIc, @NonNull RecyclerView friendRecycleView,
      @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.friendAdd = friendAdd;
    this.friendAddContact = friendAddContact;
    this.friendAdded = friendAdded;
    this.friendBack = friendBack;
    this.friendExpandIc = friendExpandIc;
    this.friendRecycleView = friendRecycleView;
    this.tvGroupsname = tvGroupsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false is the only valid pairing here, because attaching requires a parent
    // to call addView on.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, inflate would return the parent instead of the layout root. Adding
    // the root afterwards keeps bind receiving the layout's own root element.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step stores its id before searching, so after a break id names the first view not
    // found. For example, a layout that lacks friend_back but has all three rows stops at the
    // fourth lookup.
    missingId: {
      id = R.id.friend_add;
      RelativeLayout friendAdd = rootView.findViewById(id);
      if (friendAdd == null) {
        break missingId;
      }

      id = R.id.friend_add_contact;
      RelativeLayout friendAddContact = rootView.findViewById(id);
      if (friendAddContact == null) {
        break missingId;
      }

      id = R.id.friend_added;
      RelativeLayout friendAdded = rootView.findViewById(id);
      if (friendAdded == null) {
        break missingId;
      }

      id = R.id.friend_back;
      AppCompatImageView friendBack = rootView.findViewById(id);
      if (friendBack == null) {
        break missingId;
      }

      id = R.id.friend_expand_ic;
      AppCompatImageView friendExpandIc = rootView.findViewById(id);
      if (friendExpandIc == null) {
        break missingId;
      }

      id = R.id.friend_recycle_view;
      RecyclerView friendRecycleView = rootView.findViewById(id);
      if (friendRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A different root type throws
      // ClassCastException here even when every child was found.
      return new ActivityAddFriendBinding((LinearLayout) rootView, friendAdd, friendAddContact,
          friendAdded, friendBack, friendExpandIc, friendRecycleView, tvGroupsname);
    }
    // This is reached only by a break. The unchecked exception makes any mismatch between layout
    // and binding fail at once, at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
