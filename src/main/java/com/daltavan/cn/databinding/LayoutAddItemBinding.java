/*
 * Binds the layout_add_item layout, whose root is a CardView, and exposes its one
 * AppCompatImageView as itemAlbumAdd. The inflate overloads create the view tree and hand it to
 * bind. bind finds the image by id and returns the binding, or throws a NullPointerException
 * naming item_album_add if it is absent.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutAddItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemAlbumAdd;

  private LayoutAddItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemAlbumAdd) {
    this.rootView = rootView;
    this.itemAlbumAdd = itemAlbumAdd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is inflated detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the error lines after it can still read it.
    int id;
    missingId: {
      id = R.id.item_album_add;
      AppCompatImageView itemAlbumAdd = rootView.findViewById(id);
      if (itemAlbumAdd == null) {
        break missingId;
      }

      // The given root must be a CardView, or this cast throws.
      return new LayoutAddItemBinding((CardView) rootView, itemAlbumAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
