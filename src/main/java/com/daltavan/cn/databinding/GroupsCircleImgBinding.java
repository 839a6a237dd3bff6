/*
 * Binds the groups_circle_img layout, whose root is a LinearLayout, to five typed fields, two of
 * them SynthesizedImageView instances from the app's own view package. Callers inflate through
 * either inflate overload or hand an existing root to bind, and both routes end in the same lookup
 * sequence. bind requires every listed id to be present under the root and of the declared type.
 * It builds the binding only when all five are found.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.ImageHead.view.SynthesizedImageView;
import com.daltavan.cn.R;

public final class GroupsCircleImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SynthesizedImageView circle1;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final SynthesizedImageView search;

  private GroupsCircleImgBinding(@NonNull LinearLayout rootView,
      @NonNull SynthesizedImageView circle1, @NonNull TextView groupName,
      @NonNull LinearLayout line, @NonNull LinearLayout linear,
      @NonNull SynthesizedImageView search) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.groupName = groupName;
    this.line = line;
    this.linear = linear;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsCircleImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no container supplies layout parameters to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsCircleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groups_circle_img, parent, false);
    // A true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsCircleImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block early on the first absent view; id then still holds that view's
    // resource id for the message below.
    missingId: {
      id = R.id.circle1;
      // findViewById is generic, so a view with this id that is not a SynthesizedImageView fails
      // with a ClassCastException at this assignment rather than reaching the null check.
      SynthesizedImageView circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.search;
      SynthesizedImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      return new GroupsCircleImgBinding((LinearLayout) rootView, circle1, groupName, line, linear,
          search);
    }
    // Turns the numeric id into its resource name, for example a message ending in "id/search"
    // when only the search view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
