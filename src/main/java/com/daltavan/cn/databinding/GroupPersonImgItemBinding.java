/*
 * Gives typed access to the three child views of the group_person_img_item layout, whose root is a
 * RelativeLayout. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupPersonImgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView tvDel;

  private GroupPersonImgItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imageView,
      @NonNull TextView personName, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.personName = personName;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPersonImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPersonImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent supplies its layout parameters, while attaching is left to the
    // next step so that the item root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.group_person_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPersonImgItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order imageView, person_name, tv_Del; if both of the last two are absent,
    // only person_name is reported.
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = rootView.findViewById(id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.tv_Del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new GroupPersonImgItemBinding((RelativeLayout) rootView, imageView, personName, tvDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
