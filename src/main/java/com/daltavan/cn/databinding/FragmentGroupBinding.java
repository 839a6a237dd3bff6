/*
 * Binds the fragment_group layout, whose RelativeLayout root is itself exposed as RlBg alongside
 * nine looked-up children, including a RecyclerView, a StackView, an image view and a Util view.
 * inflate creates the root and hands it to bind. bind casts the root first, then resolves the
 * children in a fixed order and either builds the binding or throws for the first one that is
 * missing.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.StackView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.util.Util;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RlBg;

  @NonNull
  public final LinearLayout addAlbum;

  @NonNull
  public final LinearLayout groupBottom;

  @NonNull
  public final RecyclerView groupHList;

  @NonNull
  public final LinearLayout joinGroup;

  @NonNull
  public final LinearLayout mainTop;

  @NonNull
  public final StackView stackview;

  @NonNull
  public final LinearLayout template;

  @NonNull
  public final AppCompatImageView toolScan;

  /**
   * Util must extend View, since bind assigns it straight from findViewById.
   */
  @NonNull
  public final Util util;

  /**
   * bind passes the same object as rootView and RlBg, so getRoot() and RlBg are interchangeable
   * references.
   */
  private FragmentGroupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RlBg,
      @NonNull LinearLayout addAlbum, @NonNull LinearLayout groupBottom,
      @NonNull RecyclerView groupHList, @NonNull LinearLayout joinGroup,
      @NonNull LinearLayout mainTop, @NonNull StackView stackview, @NonNull LinearLayout template,
      @NonNull AppCompatImageView toolScan, @NonNull Util util) {
    this.rootView = rootView;
    this.RlBg = RlBg;
    this.addAlbum = addAlbum;
    this.groupBottom = groupBottom;
    this.groupHList = groupHList;
    this.joinGroup = joinGroup;
    this.mainTop = mainTop;
    this.stackview = stackview;
    this.template = template;
    this.toolScan = toolScan;
    this.util = util;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attachment happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // The root view itself is the RlBg view.
    RelativeLayout RlBg = (RelativeLayout) rootView;
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Because the root was already cast above, a root of the wrong type throws ClassCastException
    // before any lookup runs and is never reported as a missing view.
    missingId: {
      id = R.id.addAlbum;
      LinearLayout addAlbum = rootView.findViewById(id);
      if (addAlbum == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      LinearLayout groupBottom = rootView.findViewById(id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.group_h_list;
      RecyclerView groupHList = rootView.findViewById(id);
      if (groupHList == null) {
        break missingId;
      }

      id = R.id.joinGroup;
      LinearLayout joinGroup = rootView.findViewById(id);
      if (joinGroup == null) {
        break missingId;
      }

      id = R.id.main_top;
      LinearLayout mainTop = rootView.findViewById(id);
      if (mainTop == null) {
        break missingId;
      }

      id = R.id.stackview;
      StackView stackview = rootView.findViewById(id);
      if (stackview == null) {
        break missingId;
      }

      id = R.id.template;
      LinearLayout template = rootView.findViewById(id);
      if (template == null) {
        break missingId;
      }

      id = R.id.tool_scan;
      AppCompatImageView toolScan = rootView.findViewById(id);
      if (toolScan == null) {
        break missingId;
      }

      // util is looked up last, so its absence is reported only when the other eight ids all
      // resolved.
      id = R.id.util;
      Util util = rootView.findViewById(id);
      if (util == null) {
        break missingId;
      }

      // The second cast acts on the same reference that already passed the first, so it cannot
      // fail here.
      return new FragmentGroupBinding((RelativeLayout) rootView, RlBg, addAlbum, groupBottom,
          groupHList, joinGroup, mainTop, stackview, template, toolScan, util);
    }
    // The message uses the resource name of whichever id the block stopped on. For example, a root
    // lacking only stackview and tool_scan reports stackview, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
