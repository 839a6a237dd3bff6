/*
 * Binds the albums_item_image layout, a CardView root with thirteen children: four ImageViews, a
 * ShapeableImageView, four TextViews, and one each of LinearLayout, ProgressBar, RecyclerView and
 * RelativeLayout. bind resolves them in a fixed order and throws naming the first absent ID, so a
 * returned instance never has a null field. Both inflate overloads only add inflation and optional
 * attachment in front of bind.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AlbumsItemImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView fame;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearDel;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Only exposed here; nothing in this binding sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reImg;

  @NonNull
  public final RelativeLayout rel1;

  /**
   * Declared as ShapeableImageView, so the view under the share ID in this layout must be that
   * class or a subclass, unlike AlbumsImgItemBinding, where the same ID is typed as a plain
   * ImageView.
   */
  @NonNull
  public final ShapeableImageView share;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAlbumsname;

  @NonNull
  public final TextView tvImagenums;

  @NonNull
  public final TextView vip;

  /**
   * Private; its thirteen child arguments arrive from bind already checked against null, in the
   * same order as the lookups.
   */
  private AlbumsItemImageBinding(@NonNull CardView rootView, @NonNull ImageView btnDel,
      @NonNull ImageView btnEdit, @NonNull ImageView fame, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearDel, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView reImg, @NonNull RelativeLayout rel1, @NonNull ShapeableImageView share,
      @NonNull TextView time, @NonNull TextView tvAlbumsname, @NonNull TextView tvImagenums,
      @NonNull TextView vip) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.fame = fame;
    this.imageView2 = imageView2;
    this.linearDel = linearDel;
    this.progressbar = progressbar;
    this.reImg = reImg;
    this.rel1 = rel1;
    this.share = share;
    this.time = time;
    this.tvAlbumsname = tvAlbumsname;
    this.tvImagenums = tvImagenums;
    this.vip = vip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumsItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is not passed to the inflater, so root is always the CardView itself
    // rather than the parent; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.albums_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these thirteen lookups decides which ID is reported when several are missing:
      // if both btn_edit and vip are absent, the block breaks at btn_edit and vip is never
      // checked.
      id = R.id.btn_del;
      ImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.fame;
      ImageView fame = rootView.findViewById(id);
      if (fame == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linear_del;
      LinearLayout linearDel = rootView.findViewById(id);
      if (linearDel == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.re_img;
      RecyclerView reImg = rootView.findViewById(id);
      if (reImg == null) {
        break missingId;
      }

      id = R.id.rel_1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      // findViewById is generic, so a plain ImageView under this ID compiles but fails at run time
      // with ClassCastException on this assignment.
      id = R.id.share;
      ShapeableImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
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

      id = R.id.vip;
      TextView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // All lookups have passed here; the CardView cast of rootView is the final requirement.
      return new AlbumsItemImageBinding((CardView) rootView, btnDel, btnEdit, fame, imageView2,
          linearDel, progressbar, reImg, rel1, share, time, tvAlbumsname, tvImagenums, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
