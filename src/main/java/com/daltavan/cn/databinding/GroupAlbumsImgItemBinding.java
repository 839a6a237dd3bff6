/*
 * Binds the group_albums_img_item layout, a RelativeLayout root holding a name label and an image
 * view. Both inflate overloads pass the inflated root to bind, which checks each child in order
 * and throws naming the first one missing.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class GroupAlbumsImgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupAlbumsName;

  @NonNull
  public final ImageView imageView;

  private GroupAlbumsImgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupAlbumsName, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.groupAlbumsName = groupAlbumsName;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAlbumsImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAlbumsImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout's root is returned and handed to bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.group_albums_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAlbumsImgItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_albums_name;
      TextView groupAlbumsName = rootView.findViewById(R.id.group_albums_name);
      if (groupAlbumsName == null) {
        break missingId;
      }

      // R.id.imageView is one shared constant, also used by two other layouts in this package. The
      // lookup searches only inside rootView, so it finds this layout's view, and here it is typed
      // as a plain ImageView.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // Casting the root only after both lookups means a root of the wrong type fails with
      // ClassCastException, not the missing-view error.
      return new GroupAlbumsImgItemBinding((RelativeLayout) rootView, groupAlbumsName, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
