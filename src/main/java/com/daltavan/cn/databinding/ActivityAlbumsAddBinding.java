/*
 * Binds the ten required views of the activity_albums_add layout under a LinearLayout root. They
 * include an EditText, a RecyclerView, a ProgressBar with a TextView, and three nested
 * LinearLayouts. inflate builds the tree and delegates to bind, while bind on its own turns an
 * existing root into a binding. bind runs its ten lookups in a fixed order and throws
 * NullPointerException naming the first id that is absent.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityAlbumsAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView AlbumsAddBack;

  @NonNull
  public final AppCompatImageView AlbumsAddOk;

  @NonNull
  public final EditText etAlbumsname;

  @NonNull
  public final AppCompatTextView frameTitle;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout linearAddOk;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final RecyclerView photoGridview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvProgressbar;

  /**
   * The constructor is private, so a binding exists only after bind has found all ten views. No
   * field of a returned instance is ever null.
   */
  private ActivityAlbumsAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack, @NonNull AppCompatImageView AlbumsAddOk,
      @NonNull EditText etAlbumsname, @NonNull AppCompatTextView frameTitle,
      @NonNull LinearLayout line1, @NonNull LinearLayout linearAddOk,
      @NonNull LinearLayout linearBack, @NonNull RecyclerView photoGridview,
      @NonNull ProgressBar progressbar, @NonNull TextView tvProgressbar) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.AlbumsAddOk = AlbumsAddOk;
    this.etAlbumsname = etAlbumsname;
    this.frameTitle = frameTitle;
    this.line1 = line1;
    this.linearAddOk = linearAddOk;
    this.linearBack = linearBack;
    this.photoGridview = photoGridview;
    this.progressbar = progressbar;
    this.tvProgressbar = tvProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumsAddBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false). The root is created detached, and the
    // caller must attach it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done by addView below so that inflate
    // returns the layout's root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_albums_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumsAddBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // If both frame_title and progressbar were absent, control would break at the fourth lookup
    // with id set to R.id.frame_title, and progressbar would never be checked.
    missingId: {
      id = R.id.Albums_add_back;
      AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
      if (AlbumsAddBack == null) {
        break missingId;
      }

      id = R.id.Albums_add_ok;
      AppCompatImageView AlbumsAddOk = rootView.findViewById(id);
      if (AlbumsAddOk == null) {
        break missingId;
      }

      id = R.id.et_albumsname;
      EditText etAlbumsname = rootView.findViewById(id);
      if (etAlbumsname == null) {
        break missingId;
      }

      id = R.id.frame_title;
      AppCompatTextView frameTitle = rootView.findViewById(id);
      if (frameTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.linear_addOk;
      LinearLayout linearAddOk = rootView.findViewById(id);
      if (linearAddOk == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = rootView.findViewById(id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.photo_gridview;
      RecyclerView photoGridview = rootView.findViewById(id);
      if (photoGridview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_progressbar;
      TextView tvProgressbar = rootView.findViewById(id);
      if (tvProgressbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups. A different root element type
      // throws ClassCastException rather than the missing-view exception.
      return new ActivityAlbumsAddBinding((LinearLayout) rootView, AlbumsAddBack, AlbumsAddOk,
          etAlbumsname, frameTitle, line1, linearAddOk, linearBack, photoGridview, progressbar,
          tvProgressbar);
    }
    // This path runs only after a break, so id holds the id of the lookup that failed. When only
    // the last lookup fails, for instance, the message ends in id/tv_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
