/*
 * Binds the group_main_state1 layout, whose LinearLayout root holds eleven required children: a
 * group_jin ImageView, six ShapeableImageViews, three plain ImageViews and the RelativeLayout
 * rel1. inflate builds the view tree from the layout resource and hands it to bind. bind can also
 * be called on a tree inflated elsewhere. bind checks every child in turn and calls the
 * constructor only once all twelve references are in hand; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class GroupMainState1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupJin;

  /**
   * The six ShapeableImageView fields need views of that Material class in the layout. A view of
   * another class under the same ID makes bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView image3;

  @NonNull
  public final ShapeableImageView image4;

  @NonNull
  public final ShapeableImageView image5;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * rel1 is found by ID anywhere under the root, not only among its direct children.
   */
  @NonNull
  public final RelativeLayout rel1;

  private GroupMainState1Binding(@NonNull LinearLayout rootView, @NonNull ImageView groupJin,
      @NonNull ShapeableImageView image, @NonNull ShapeableImageView image1,
      @NonNull ShapeableImageView image2, @NonNull ShapeableImageView image3,
      @NonNull ShapeableImageView image4, @NonNull ShapeableImageView image5,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull RelativeLayout rel1) {
    this.rootView = rootView;
    this.groupJin = groupJin;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.rel1 = rel1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMainState1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's parent-dependent layout attributes are not turned
    // into LayoutParams, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMainState1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. Attaching happens through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.group_main_state1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMainState1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root is cast to LinearLayout only at the constructor call, after all lookups. A missing
    // ID is therefore reported before any ClassCastException caused by a root of the wrong type.
    missingId: {
      id = R.id.group_jin;
      // findViewById checks the root itself and then its descendants, and returns the first view
      // whose ID matches.
      ImageView groupJin = rootView.findViewById(id);
      if (groupJin == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image1;
      ShapeableImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ShapeableImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ShapeableImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ShapeableImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ShapeableImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      // The three plain ImageView lookups come after all six ShapeableImageViews, so one of them
      // is reported only if every shaped image was found.
      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new GroupMainState1Binding((LinearLayout) rootView, groupJin, image, image1, image2,
          image3, image4, image5, imageView4, imageView5, imageView6, rel1);
    }
    // id holds the ID of the lookup that failed. For example, a layout with everything except
    // imageView6 yields a message ending in id/imageView6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
