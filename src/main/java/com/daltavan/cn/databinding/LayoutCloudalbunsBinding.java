/*
 * Binds a layout whose LinearLayout root holds a BottomNavigationView and a content LinearLayout.
 * inflate loads the layout and passes its root to bind. bind looks up both children and throws
 * naming the first one it cannot find.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class LayoutCloudalbunsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnv;

  @NonNull
  public final LinearLayout mainview;

  private LayoutCloudalbunsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bnv, @NonNull LinearLayout mainview) {
    this.rootView = rootView;
    this.bnv = bnv;
    this.mainview = mainview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudalbunsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudalbunsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_cloudalbuns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudalbunsBinding bind(@NonNull View rootView) {
    int id;
    // bnv is looked up before mainview. If both are missing, the message names bnv.
    missingId: {
      id = R.id.bnv;
      BottomNavigationView bnv = rootView.findViewById(id);
      if (bnv == null) {
        break missingId;
      }

      id = R.id.mainview;
      LinearLayout mainview = rootView.findViewById(id);
      if (mainview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new LayoutCloudalbunsBinding((LinearLayout) rootView, bnv, mainview);
    }
    // id holds whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
