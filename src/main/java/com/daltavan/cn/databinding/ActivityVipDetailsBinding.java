/*
 * Wraps the activity_vip_details layout: from a freshly inflated or already existing view, it
 * looks up seventeen child views by resource ID and keeps them as final typed fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, and callers may also call bind
 * directly on a view they inflated themselves. bind either returns a fully populated instance or
 * throws, so no field is ever null afterwards. Instances hold no other state.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.ui.act.ResizableImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityVipDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract returns the
   * concrete ConstraintLayout type; bind casts the incoming view to this type, so a layout whose
   * top element is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final AppCompatTextView vipAvailableDate;

  @NonNull
  public final MaterialToolbar vipBack;

  @NonNull
  public final TextView vipBottomTips;

  @NonNull
  public final TextView vipBuyBtn;

  @NonNull
  public final AppCompatTextView vipBuyTip;

  @NonNull
  public final RecyclerView vipCardList;

  @NonNull
  public final TabLayout vipCategoryTab;

  @NonNull
  public final ProgressBar vipDateProgress;

  @NonNull
  public final RelativeLayout vipDetailsBar;

  @NonNull
  public final RecyclerView vipFlagList;

  /**
   * The layout must declare the app's ResizableImageView class (or a subclass) under vip_head,
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ResizableImageView vipHead;

  @NonNull
  public final AppCompatTextView vipName;

  @NonNull
  public final NestedScrollView vipNestView;

  @NonNull
  public final ResizableImageView vipPersonBg;

  @NonNull
  public final AppCompatTextView vipSpace;

  @NonNull
  public final AppCompatImageView vipVIcon;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private ActivityVipDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout relative, @NonNull AppCompatTextView vipAvailableDate,
      @NonNull MaterialToolbar vipBack, @NonNull TextView vipBottomTips,
      @NonNull TextView vipBuyBtn, @NonNull AppCompatTextView vipBuyTip,
      @NonNull RecyclerView vipCardList, @NonNull TabLayout vipCategoryTab,
      @NonNull ProgressBar vipDateProgress, @NonNull RelativeLayout vipDetailsBar,
      @NonNull RecyclerView vipFlagList, @NonNull ResizableImageView vipHead,
      @NonNull AppCompatTextView vipName, @NonNull NestedScrollView vipNestView,
      @NonNull ResizableImageView vipPersonBg, @NonNull AppCompatTextView vipSpace,
      @NonNull AppCompatImageView vipVIcon) {
    this.rootView = rootView;
    this.relative = relative;
    this.vipAvailableDate = vipAvailableDate;
    this.vipBack = vipBack;
    this.vipBottomTips = vipBottomTips;
    this.vipBuyBtn = vipBuyBtn;
    this.vipBuyTip = vipBuyTip;
    this.vipCardList = vipCardList;
    this.vipCategoryTab = vipCategoryTab;
    this.vipDateProgress = vipDateProgress;
    this.vipDetailsBar = vipDetailsBar;
    this.vipFlagList = vipFlagList;
    this.vipHead = vipHead;
    this.vipName = vipName;
    this.vipNestView = vipNestView;
    this.vipPersonBg = vipPersonBg;
    this.vipSpace = vipSpace;
    this.vipVIcon = vipVIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters from a container are not applied
   * and it is not attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityVipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only to build layout parameters and never lets the inflater attach, then adds
   * the root by hand when attachToParent is true; passing true with a null parent throws
   * NullPointerException at addView. A missing child ID surfaces here as the exception from bind.
   */
  @NonNull
  public static ActivityVipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true the inflater would return the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_vip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order inside the labelled block; the first lookup that returns
   * null breaks out with id still holding that ID, and the code after the block turns it into a
   * resource name for the exception. For example, if vip_buy_btn is absent, id equals that ID at
   * the break and the message ends with a name of the form package:id/vip_buy_btn.
   */
  @NonNull
  public static ActivityVipDetailsBinding bind(@NonNull View rootView) {
    // Assigned just before every lookup so that after a break it names exactly the view that was
    // not found; once one lookup fails, the later IDs are never checked.
    int id;
    missingId: {
      id = R.id.relative;
      // findViewById searches rootView itself as well as its descendants, so a view with this ID
      // anywhere in the tree satisfies the check.
      LinearLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.vip_available_date;
      AppCompatTextView vipAvailableDate = rootView.findViewById(id);
      if (vipAvailableDate == null) {
        break missingId;
      }

      id = R.id.vip_back;
      MaterialToolbar vipBack = rootView.findViewById(id);
      if (vipBack == null) {
        break missingId;
      }

      id = R.id.vip_bottom_tips;
      TextView vipBottomTips = rootView.findViewById(id);
      if (vipBottomTips == null) {
        break missingId;
      }

      id = R.id.vip_buy_btn;
      TextView vipBuyBtn = rootView.findViewById(id);
      if (vipBuyBtn == null) {
        break missingId;
      }

      id = R.id.vip_buy_tip;
      AppCompatTextView vipBuyTip = rootView.findViewById(id);
      if (vipBuyTip == null) {
        break missingId;
      }

      id = R.id.vip_card_list;
      RecyclerView vipCardList = rootView.findViewById(id);
      if (vipCardList == null) {
        break missingId;
      }

      id = R.id.vip_category_tab;
      TabLayout vipCategoryTab = rootView.findViewById(id);
      if (vipCategoryTab == null) {
        break missingId;
      }

      id = R.id.vip_date_progress;
      ProgressBar vipDateProgress = rootView.findViewById(id);
      if (vipDateProgress == null) {
        break missingId;
      }

      id = R.id.vip_details_bar;
      RelativeLayout vipDetailsBar = rootView.findViewById(id);
      if (vipDetailsBar == null) {
        break missingId;
      }

      id = R.id.vip_flag_list;
      RecyclerView vipFlagList = rootView.findViewById(id);
      if (vipFlagList == null) {
        break missingId;
      }

      id = R.id.vip_head;
      ResizableImageView vipHead = rootView.findViewById(id);
      if (vipHead == null) {
        break missingId;
      }

      id = R.id.vip_name;
      AppCompatTextView vipName = rootView.findViewById(id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_nest_view;
      NestedScrollView vipNestView = rootView.findViewById(id);
      if (vipNestView == null) {
        break missingId;
      }

      id = R.id.vip_person_bg;
      ResizableImageView vipPersonBg = rootView.findViewById(id);
      if (vipPersonBg == null) {
        break missingId;
      }

      id = R.id.vip_space;
      AppCompatTextView vipSpace = rootView.findViewById(id);
      if (vipSpace == null) {
        break missingId;
      }

      id = R.id.vip_v_icon;
      AppCompatImageView vipVIcon = rootView.findViewById(id);
      if (vipVIcon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast happens here, so a wrong
      // root type is reported only after every child was found.
      return new ActivityVipDetailsBinding((ConstraintLayout) rootView, relative, vipAvailableDate,
          vipBack, vipBottomTips, vipBuyBtn, vipBuyTip, vipCardList, vipCategoryTab, vipDateProgress, vipDetailsBar,
          vipFlagList, vipHead, vipName, vipNestView, vipPersonBg, vipSpace, vipVIcon);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID has no name in the
    // current resources; otherwise the NullPointerException below is the outcome for a layout that
    // lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
