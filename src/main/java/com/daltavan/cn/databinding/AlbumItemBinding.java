/*
 * Binds the album_item layout, whose root must be a CardView, and holds typed references to its
 * one ImageView and two TextViews. Both inflate overloads end in bind, which either returns an
 * instance with every field set or throws, so callers can use the fields without null checks.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView tvAlbumsname;

  @NonNull
  public final TextView tvImagenums;

  /**
   * Private, reached only from bind after all three children were found.
   */
  private AlbumItemBinding(@NonNull CardView rootView, @NonNull ImageView imageView2,
      @NonNull TextView tvAlbumsname, @NonNull TextView tvImagenums) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.tvAlbumsname = tvAlbumsname;
    this.tvImagenums = tvImagenums;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, because it would then return the parent and bind would look
    // in the wrong place; attachment happens by hand below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // If tv_albumsname is missing, id still holds that ID at the break and the exception names it;
    // the already found imageView2 is simply dropped.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.tv_albumsname;
      TextView tvAlbumsname = rootView.findViewById(id);
      if (tvAlbumsname == null) {
        break missingId;
      }

      id = R.id.tv_imagenums;
      TextView tvImagenums = rootView.findViewById(id);
      if (tvImagenums == null) {
        break missingId;
      }

      return new AlbumItemBinding((CardView) rootView, imageView2, tvAlbumsname, tvImagenums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
