/*
 * Binds the frame_picture_item layout: a RelativeLayout root holding a circular image, an image
 * view, a name label and a RecyclerView. bind looks up the four children in order. It returns a
 * binding only if all are present, and otherwise throws, naming the first one absent. Both inflate
 * overloads feed the inflated root into bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FramePictureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageView music;

  @NonNull
  public final TextView personName;

  /**
   * Only the reference is bound. No adapter or layout manager is set here, and a RecyclerView
   * shows no items until it has both.
   */
  @NonNull
  public final RecyclerView relPicture;

  private FramePictureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageView, @NonNull ImageView music, @NonNull TextView personName,
      @NonNull RecyclerView relPicture) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.music = music;
    this.personName = personName;
    this.relPicture = relPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramePictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramePictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout's own root is returned for bind, while parent
    // can still supply layout params.
    View root = inflater.inflate(R.layout.frame_picture_item, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramePictureItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.music;
      ImageView music = rootView.findViewById(R.id.music);
      if (music == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = rootView.findViewById(R.id.person_name);
      if (personName == null) {
        break missingId;
      }

      // If rel_picture is the only view absent, the first three lookups succeed, and the break
      // leaves id at R.id.rel_picture for the error message.
      id = R.id.rel_picture;
      RecyclerView relPicture = rootView.findViewById(R.id.rel_picture);
      if (relPicture == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a root other than RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      return new FramePictureItemBinding((RelativeLayout) rootView, imageView, music, personName,
          relPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
