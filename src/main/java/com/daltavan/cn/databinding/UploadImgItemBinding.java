/*
 * Holds typed references to the seven child views of the upload_img_item layout, whose root is a
 * CardView, including a MyCircleProgress from the app's util package. The inflate methods create
 * that tree and pass its root to bind. bind looks each child up by id and builds the binding
 * through the private constructor only when every one is found. A missing child ends in a
 * NullPointerException carrying its resource name, so a constructed binding always has all eight
 * references set.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.util.MyCircleProgress;

public final class UploadImgItemBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linerCheckBox;

  @NonNull
  public final MyCircleProgress progressBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView visioImg;

  private UploadImgItemBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull TextView duration, @NonNull ImageView imageView3,
      @NonNull LinearLayout linerCheckBox, @NonNull MyCircleProgress progressBar,
      @NonNull ImageView share, @NonNull ImageView visioImg) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.duration = duration;
    this.imageView3 = imageView3;
    this.linerCheckBox = linerCheckBox;
    this.progressBar = progressBar;
    this.share = share;
    this.visioImg = visioImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * here; the caller adds the returned root wherever it belongs.
   */
  @NonNull
  public static UploadImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadImgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.liner_checkBox;
      LinearLayout linerCheckBox = rootView.findViewById(R.id.liner_checkBox);
      if (linerCheckBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findViewById is generic, so the cast to MyCircleProgress happens at this assignment. A
      // view of another class under this id fails with a ClassCastException before the null check
      // is reached.
      MyCircleProgress progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.visio_img;
      ImageView visioImg = rootView.findViewById(R.id.visio_img);
      if (visioImg == null) {
        break missingId;
      }

      // rootView must be a CardView; any other root type fails at this cast.
      return new UploadImgItemBinding((CardView) rootView, checkBox, duration, imageView3,
          linerCheckBox, progressBar, share, visioImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
