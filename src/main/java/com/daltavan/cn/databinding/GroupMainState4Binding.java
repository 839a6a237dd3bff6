/*
 * Binds the group_main_state4 layout: a LinearLayout root with ten required children, nine
 * ImageViews and the RelativeLayout rel3. Several of its IDs also appear in other bindings. Each
 * lookup here is confined to this binding's own root. Both inflate overloads route through bind,
 * which looks the children up in field order and either builds a complete binding or throws a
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

public final class GroupMainState4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor and never changes, so it always refers to a
   * view inside the bound root.
   */
  @NonNull
  public final ImageView groupJin1;

  @NonNull
  public final ImageView img01;

  @NonNull
  public final ImageView img02;

  @NonNull
  public final ImageView img03;

  @NonNull
  public final ImageView img04;

  @NonNull
  public final ImageView img05;

  @NonNull
  public final ImageView img06;

  @NonNull
  public final ImageView img07;

  @NonNull
  public final ImageView img08;

  /**
   * Found last, so it is reported missing only when every image view is present.
   */
  @NonNull
  public final RelativeLayout rel3;

  private GroupMainState4Binding(@NonNull LinearLayout rootView, @NonNull ImageView groupJin1,
      @NonNull ImageView img01, @NonNull ImageView img02, @NonNull ImageView img03,
      @NonNull ImageView img04, @NonNull ImageView img05, @NonNull ImageView img06,
      @NonNull ImageView img07, @NonNull ImageView img08, @NonNull RelativeLayout rel3) {
    this.rootView = rootView;
    this.groupJin1 = groupJin1;
    this.img01 = img01;
    this.img02 = img02;
    this.img03 = img03;
    this.img04 = img04;
    this.img05 = img05;
    this.img06 = img06;
    this.img07 = img07;
    this.img08 = img08;
    this.rel3 = rel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMainState4Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMainState4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. Attaching happens through addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_main_state4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMainState4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup. A break therefore carries the first missing ID
    // out of this labeled block, and later lookups are skipped.
    missingId: {
      id = R.id.group_jin1;
      // findViewById searches only rootView and its descendants, so the same ID used in another
      // layout cannot resolve to a view outside this tree.
      ImageView groupJin1 = rootView.findViewById(id);
      if (groupJin1 == null) {
        break missingId;
      }

      id = R.id.img01;
      ImageView img01 = rootView.findViewById(id);
      if (img01 == null) {
        break missingId;
      }

      id = R.id.img02;
      ImageView img02 = rootView.findViewById(id);
      if (img02 == null) {
        break missingId;
      }

      id = R.id.img03;
      ImageView img03 = rootView.findViewById(id);
      if (img03 == null) {
        break missingId;
      }

      id = R.id.img04;
      ImageView img04 = rootView.findViewById(id);
      if (img04 == null) {
        break missingId;
      }

      id = R.id.img05;
      ImageView img05 = rootView.findViewById(id);
      if (img05 == null) {
        break missingId;
      }

      id = R.id.img06;
      ImageView img06 = rootView.findViewById(id);
      if (img06 == null) {
        break missingId;
      }

      id = R.id.img07;
      ImageView img07 = rootView.findViewById(id);
      if (img07 == null) {
        break missingId;
      }

      id = R.id.img08;
      ImageView img08 = rootView.findViewById(id);
      if (img08 == null) {
        break missingId;
      }

      id = R.id.rel3;
      RelativeLayout rel3 = rootView.findViewById(id);
      if (rel3 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all ten lookups succeed. A root of a different
      // type is reported as ClassCastException rather than as a missing ID.
      return new GroupMainState4Binding((LinearLayout) rootView, groupJin1, img01, img02, img03,
          img04, img05, img06, img07, img08, rel3);
    }
    // Example: a tree with groupJin1 and img01 through img08 but no rel3 reaches this line with id
    // equal to R.id.rel3, giving a message ending in id/rel3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
