/*
 * Binds the albums_groups_circle_img layout, keeping its LinearLayout root and a single TextView
 * found under the name ID. bind throws NullPointerException naming that ID when it is missing, so
 * an instance always has both fields set.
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

import com.daltavan.cn.R;

public final class AlbumsGroupsCircleImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  private AlbumsGroupsCircleImgBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsGroupsCircleImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumsGroupsCircleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; attaching is done by hand and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.albums_groups_circle_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsGroupsCircleImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the break path can only ever report this ID.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new AlbumsGroupsCircleImgBinding((LinearLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
