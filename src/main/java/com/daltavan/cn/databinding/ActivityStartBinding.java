/*
 * Binds the activity_start layout to eight typed views under a RelativeLayout root: three
 * ImageView dots, a FrameLayout, a LinearLayout, a Button, a ViewPager and a further ImageView.
 * Either inflate overload creates the tree and hands it to bind. bind resolves each id in turn and
 * returns a binding only when every view is present, leaving callers free to use all fields
 * without null checks. A missing id stops the walk and surfaces as a NullPointerException carrying
 * that id's resource name.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavan.cn.R;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a RelativeLayout, matching the layout's top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dot0;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final FrameLayout frist;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final Button start;

  @NonNull
  public final ViewPager vp;

  @NonNull
  public final ImageView welcomLogo;

  /**
   * Private; callers obtain instances from bind, which has confirmed each of these views exists.
   */
  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dot0,
      @NonNull ImageView dot1, @NonNull ImageView dot2, @NonNull FrameLayout frist,
      @NonNull LinearLayout llPoint, @NonNull Button start, @NonNull ViewPager vp,
      @NonNull ImageView welcomLogo) {
    this.rootView = rootView;
    this.dot0 = dot0;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.frist = frist;
    this.llPoint = llPoint;
    this.start = start;
    this.vp = vp;
    this.welcomLogo = welcomLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. When attachToParent is true, addView runs on
    // parent, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each assignment to id happens before its lookup, so a break leaves id on the view that
    // failed. If dot0 and dot1 are found but dot2 is not, the message names dot2 and frist onward
    // are not checked.
    missingId: {
      id = R.id.dot0;
      ImageView dot0 = rootView.findViewById(id);
      if (dot0 == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = rootView.findViewById(id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = rootView.findViewById(id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.frist;
      FrameLayout frist = rootView.findViewById(id);
      if (frist == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      id = com.zhihu.matisse.R.id.start;
      Button start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.welcomLogo;
      ImageView welcomLogo = rootView.findViewById(id);
      if (welcomLogo == null) {
        break missingId;
      }

      // Reached only once all eight views resolved; the cast requires a RelativeLayout root.
      return new ActivityStartBinding((RelativeLayout) rootView, dot0, dot1, dot2, frist, llPoint,
          start, vp, welcomLogo);
    }
    // Turns the failing integer id into its package:type/entry name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
