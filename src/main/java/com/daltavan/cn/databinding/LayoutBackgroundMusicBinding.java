/*
 * Binds the layout_background_music layout to seven typed fields: a LinearLayout root containing a
 * CircleImageView, a RecyclerView, two ImageViews and three nested LinearLayouts. Callers create
 * it through either inflate overload or by passing an inflated root to bind. bind resolves the
 * seven ids in a fixed order, and the first absent one ends the lookup and is reported by resource
 * name in a NullPointerException. A complete set produces an instance whose fields are all
 * non-null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutBackgroundMusicBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout RotationTime;

  @NonNull
  public final ImageView RotationTimeImg;

  @NonNull
  public final LinearLayout backgroundMusic;

  @NonNull
  public final ImageView backgroundMusicImg;

  @NonNull
  public final CircleImageView head;

  /**
   * Only the RecyclerView itself is exposed; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mysearch;

  @NonNull
  public final LinearLayout search;

  private LayoutBackgroundMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout RotationTime, @NonNull ImageView RotationTimeImg,
      @NonNull LinearLayout backgroundMusic, @NonNull ImageView backgroundMusicImg,
      @NonNull CircleImageView head, @NonNull RecyclerView mysearch, @NonNull LinearLayout search) {
    this.rootView = rootView;
    this.RotationTime = RotationTime;
    this.RotationTimeImg = RotationTimeImg;
    this.backgroundMusic = backgroundMusic;
    this.backgroundMusicImg = backgroundMusicImg;
    this.head = head;
    this.mysearch = mysearch;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root without attaching
    // it, so the call returns the root itself.
    View root = inflater.inflate(R.layout.layout_background_music, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are absent: if both head and
    // search are missing, the message names head, since it is tried first.
    missingId: {
      id = R.id.Rotation_time;
      LinearLayout RotationTime = rootView.findViewById(id);
      if (RotationTime == null) {
        break missingId;
      }

      id = R.id.Rotation_time_img;
      ImageView RotationTimeImg = rootView.findViewById(id);
      if (RotationTimeImg == null) {
        break missingId;
      }

      id = R.id.background_music;
      LinearLayout backgroundMusic = rootView.findViewById(id);
      if (backgroundMusic == null) {
        break missingId;
      }

      id = R.id.background_music_img;
      ImageView backgroundMusicImg = rootView.findViewById(id);
      if (backgroundMusicImg == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.mysearch;
      // A view with id mysearch that is not a RecyclerView causes a ClassCastException at this
      // assignment.
      RecyclerView mysearch = rootView.findViewById(id);
      if (mysearch == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new LayoutBackgroundMusicBinding((LinearLayout) rootView, RotationTime,
          RotationTimeImg, backgroundMusic, backgroundMusicImg, head, mysearch, search);
    }
    // getResourceName gives the package:type/entry form, so in the case above the message ends in
    // "id/head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
