/*
 * Binds the group_main_state3 layout, a LinearLayout root with six required children: five
 * ImageViews and the RelativeLayout rel3. inflate hands its result to bind. bind finds the
 * children in order and either returns a binding with every field set or throws a
 * NullPointerException naming the first absent ID.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class GroupMainState3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupJin2;

  @NonNull
  public final ImageView img001;

  @NonNull
  public final ImageView img002;

  @NonNull
  public final ImageView img003;

  @NonNull
  public final ImageView img004;

  /**
   * Looked up last, so it is reported only when all five image views were found.
   */
  @NonNull
  public final RelativeLayout rel3;

  private GroupMainState3Binding(@NonNull LinearLayout rootView, @NonNull ImageView groupJin2,
      @NonNull ImageView img001, @NonNull ImageView img002, @NonNull ImageView img003,
      @NonNull ImageView img004, @NonNull RelativeLayout rel3) {
    this.rootView = rootView;
    this.groupJin2 = groupJin2;
    this.img001 = img001;
    this.img002 = img002;
    this.img003 = img003;
    this.img004 = img004;
    this.rel3 = rel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMainState3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root stays detached and gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMainState3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_main_state3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMainState3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the ID just searched for, which is the first one missing, and
    // skips the rest of the lookups.
    missingId: {
      id = R.id.group_jin2;
      ImageView groupJin2 = rootView.findViewById(id);
      if (groupJin2 == null) {
        break missingId;
      }

      id = R.id.img001;
      ImageView img001 = rootView.findViewById(id);
      if (img001 == null) {
        break missingId;
      }

      id = R.id.img002;
      ImageView img002 = rootView.findViewById(id);
      if (img002 == null) {
        break missingId;
      }

      id = R.id.img003;
      ImageView img003 = rootView.findViewById(id);
      if (img003 == null) {
        break missingId;
      }

      id = R.id.img004;
      ImageView img004 = rootView.findViewById(id);
      if (img004 == null) {
        break missingId;
      }

      id = R.id.rel3;
      RelativeLayout rel3 = rootView.findViewById(id);
      if (rel3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups succeeded. A wrong root
      // type surfaces as ClassCastException, not as a missing ID.
      return new GroupMainState3Binding((LinearLayout) rootView, groupJin2, img001, img002, img003,
          img004, rel3);
    }
    // Example: with img003 absent, the lookups stop there, id is R.id.img003, and the message ends
    // in id/img003.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
