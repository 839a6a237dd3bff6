/*
 * Binds a list item layout whose LinearLayout root holds an ImageView and a TextView. The inflate
 * overloads inflate recylerview_item and pass the root to bind. bind looks up recy_item_im, then
 * recy_item_tv, and throws a NullPointerException with the resource name of the first one missing.
 * A successful call therefore yields two non-null child references plus the root.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class RecylerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recyItemIm;

  @NonNull
  public final TextView recyItemTv;

  /**
   * Private so instances come only from bind, after both lookups succeeded.
   */
  private RecylerviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView recyItemIm,
      @NonNull TextView recyItemTv) {
    this.rootView = rootView;
    this.recyItemIm = recyItemIm;
    this.recyItemTv = recyItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the item's root; the parent, when
    // given, only supplies layout params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.recylerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewItemBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // Checked first, so if both ids are missing the error names recy_item_im.
      id = R.id.recy_item_im;
      ImageView recyItemIm = rootView.findViewById(id);
      if (recyItemIm == null) {
        break missingId;
      }

      id = R.id.recy_item_tv;
      TextView recyItemTv = rootView.findViewById(id);
      if (recyItemTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RecylerviewItemBinding((LinearLayout) rootView, recyItemIm, recyItemTv);
    }
    // Looks up the resource name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
