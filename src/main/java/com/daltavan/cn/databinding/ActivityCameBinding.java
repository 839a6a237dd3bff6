/*
 * Binds the views of layout activity_came, whose RelativeLayout root is also exposed as
 * activityMain and which needs one child, btn_switch. inflate builds the tree and passes it to
 * bind. bind casts the root first and then looks up btn_switch, throwing a NullPointerException
 * naming that id if it is absent.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityCameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root, assigned by cast in bind rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ImageView btnSwitch;

  private ActivityCameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ImageView btnSwitch) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnSwitch = btnSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_came, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before btn_switch is searched.
    RelativeLayout activityMain = (RelativeLayout) rootView;

    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_switch;
      ImageView btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      return new ActivityCameBinding((RelativeLayout) rootView, activityMain, btnSwitch);
    }
    // Reached only by the break, so id is always R.id.btn_switch here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
