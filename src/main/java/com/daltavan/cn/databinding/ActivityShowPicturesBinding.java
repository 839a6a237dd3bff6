/*
 * Binds the activity_show_pictures layout to its two required views, back and viewpager, under a
 * RelativeLayout root. Both inflate overloads end in bind, which builds the binding only when both
 * ids resolve and otherwise throws naming the missing one.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavan.cn.R;

public final class ActivityShowPicturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityShowPicturesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes layout params. A true attachToParent then
    // adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPicturesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // back is checked before viewpager, so if both are absent the exception names back, because id
    // still holds R.id.back at the break.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityShowPicturesBinding((RelativeLayout) rootView, back, viewpager);
    }
    // The id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
