/*
 * Wraps the group_card_item layout in a ViewBinding that holds its RelativeLayout root and the two
 * image views found inside it. Both inflate overloads end in bind, which looks the children up by
 * ID and either returns a binding with every field set or throws a NullPointerException naming the
 * first ID it could not find.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class GroupCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final RelativeLayout slidingCardContentView;

  @NonNull
  public final RoundedImageView userImageview;

  @NonNull
  public final ImageView visioImg;

  private GroupCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout slidingCardContentView, @NonNull RoundedImageView userImageview,
      @NonNull ImageView visioImg) {
    this.rootView = rootView;
    this.slidingCardContentView = slidingCardContentView;
    this.userImageview = userImageview;
    this.visioImg = visioImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout slidingCardContentView = (RelativeLayout) rootView;
    // The root was cast before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any missing-ID check runs.
    int id;
    missingId: {
      id = R.id.user_imageview;
      // Each ID is stored in id before its lookup. A break therefore leaves id holding the first
      // ID that was not found, and later lookups are skipped.
      RoundedImageView userImageview = rootView.findViewById(id);
      if (userImageview == null) {
        break missingId;
      }

      id = R.id.visio_img;
      ImageView visioImg = rootView.findViewById(id);
      if (visioImg == null) {
        break missingId;
      }

      return new GroupCardItemBinding(slidingCardContentView, slidingCardContentView,
          userImageview, visioImg);
    }
    // Reached only through a break. getResourceName turns the int ID into a package:type/entry
    // name, for example one ending in id/visio_img when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
