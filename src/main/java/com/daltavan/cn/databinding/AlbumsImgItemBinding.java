/*
 * Binds the albums_img_item layout: a CardView root plus six children (a CheckBox, a TextView,
 * three ImageViews and a LinearLayout), each found by ID in bind. Both inflate overloads route
 * through bind, which checks the children in a fixed order, stops at the first one that is absent
 * and throws with its resource name, or else returns an instance whose fields are all non-null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class AlbumsImgItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linerCheckBox;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView visioImg;

  /**
   * Private; bind is the only caller and passes only views it has already checked against null.
   */
  private AlbumsImgItemBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull TextView duration, @NonNull ImageView imageView3,
      @NonNull LinearLayout linerCheckBox, @NonNull ImageView share, @NonNull ImageView visioImg) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.duration = duration;
    this.imageView3 = imageView3;
    this.linerCheckBox = linerCheckBox;
    this.share = share;
    this.visioImg = visioImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumsImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is this layout's CardView; when attachToParent is true,
    // the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.albums_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsImgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was missing: if checkBox is found but duration is not, id equals the duration ID when the
      // break happens.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.liner_checkBox;
      LinearLayout linerCheckBox = rootView.findViewById(id);
      if (linerCheckBox == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.visio_img;
      ImageView visioImg = rootView.findViewById(id);
      if (visioImg == null) {
        break missingId;
      }

      // Reached only after all six lookups pass; the CardView cast is the last check and throws
      // ClassCastException for a different root type.
      return new AlbumsImgItemBinding((CardView) rootView, checkBox, duration, imageView3,
          linerCheckBox, share, visioImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
