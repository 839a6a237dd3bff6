/*
 * Binds the albums_myalbum_item layout and exposes no child views: the binding holds only its
 * LinearLayout root. Unlike the other bindings here, bind performs no ID lookups, so it cannot
 * fail on a missing view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class AlbumsMyalbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlbumsMyalbumItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsMyalbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumsMyalbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.albums_myalbum_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsMyalbumItemBinding bind(@NonNull View rootView) {
    // The only check is an explicit null test on the argument, which throws NullPointerException
    // with the message rootView; a non-null view of another type fails instead at the LinearLayout
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlbumsMyalbumItemBinding((LinearLayout) rootView);
  }
}
