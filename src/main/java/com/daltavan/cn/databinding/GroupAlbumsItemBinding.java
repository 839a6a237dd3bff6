/*
 * Binds the group_albums_item layout, whose root is a CardView holding an image view and three
 * text views. inflate creates the view tree and passes it to bind, which checks the four children
 * in a fixed order. bind builds the instance only when all are present and otherwise throws,
 * naming the first missing one.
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

public final class GroupAlbumsItemBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot gives callers the card API without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView shareGroup;

  @NonNull
  public final TextView tvAlbumsname;

  @NonNull
  public final TextView tvImagenums;

  private GroupAlbumsItemBinding(@NonNull CardView rootView, @NonNull ImageView imageView2,
      @NonNull TextView shareGroup, @NonNull TextView tvAlbumsname,
      @NonNull TextView tvImagenums) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.shareGroup = shareGroup;
    this.tvAlbumsname = tvAlbumsname;
    this.tvImagenums = tvImagenums;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAlbumsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that this layout's root, not parent, is returned to bind,
    // while parent can still supply layout params.
    View root = inflater.inflate(R.layout.group_albums_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAlbumsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // For example, if imageView2 and share_group exist but tv_albumsname does not, the break
      // leaves id at R.id.tv_albumsname, and the tv_imagenums lookup never runs.
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.share_group;
      TextView shareGroup = rootView.findViewById(R.id.share_group);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.tv_albumsname;
      TextView tvAlbumsname = rootView.findViewById(R.id.tv_albumsname);
      if (tvAlbumsname == null) {
        break missingId;
      }

      id = R.id.tv_imagenums;
      TextView tvImagenums = rootView.findViewById(R.id.tv_imagenums);
      if (tvImagenums == null) {
        break missingId;
      }

      // The cast to CardView happens only after all four children are found, so a root of another
      // type fails with ClassCastException instead.
      return new GroupAlbumsItemBinding((CardView) rootView, imageView2, shareGroup, tvAlbumsname,
          tvImagenums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
