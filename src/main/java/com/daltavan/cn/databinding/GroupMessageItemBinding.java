/*
 * Wraps the group_message_item layout so callers reach its eight child views through typed final
 * fields instead of repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind finds each child by id under the root and stops at the first one it cannot find,
 * throwing with that resource's name. Otherwise it builds the instance through the private
 * constructor, so every instance holds all eight views.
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
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupMessageItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view that was passed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView MsgTime;

  @NonNull
  public final ImageView imageOther;

  @NonNull
  public final CircleImageView ivMy;

  @NonNull
  public final CircleImageView ivOther;

  @NonNull
  public final RelativeLayout msgMy;

  @NonNull
  public final RelativeLayout msgOther;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvOther;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private GroupMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView MsgTime,
      @NonNull ImageView imageOther, @NonNull CircleImageView ivMy,
      @NonNull CircleImageView ivOther, @NonNull RelativeLayout msgMy,
      @NonNull RelativeLayout msgOther, @NonNull TextView tvMy, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.MsgTime = MsgTime;
    this.imageOther = imageOther;
    this.ivMy = ivMy;
    this.ivOther = ivOther;
    this.msgMy = msgMy;
    this.msgOther = msgOther;
    this.tvMy = tvMy;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment stays false; attaching here would
    // make inflate return the parent instead of the item root, so adding is done by hand below.
    View root = inflater.inflate(R.layout.group_message_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls to the
    // error lines with id still naming the view that was not found.
    missingId: {
      id = R.id.Msg_time;
      TextView MsgTime = rootView.findViewById(id);
      if (MsgTime == null) {
        break missingId;
      }

      id = R.id.image_other;
      ImageView imageOther = rootView.findViewById(id);
      if (imageOther == null) {
        break missingId;
      }

      id = R.id.iv_my;
      CircleImageView ivMy = rootView.findViewById(id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_other;
      CircleImageView ivOther = rootView.findViewById(id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.msg_my;
      RelativeLayout msgMy = rootView.findViewById(id);
      if (msgMy == null) {
        break missingId;
      }

      id = R.id.msg_other;
      RelativeLayout msgOther = rootView.findViewById(id);
      if (msgOther == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = rootView.findViewById(id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a RelativeLayout, even after
      // all children were found.
      return new GroupMessageItemBinding((RelativeLayout) rootView, MsgTime, imageOther, ivMy,
          ivOther, msgMy, msgOther, tvMy, tvOther);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_my yields a message
    // ending in "id/tv_my".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
