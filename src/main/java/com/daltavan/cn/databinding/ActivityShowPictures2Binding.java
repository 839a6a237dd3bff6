/*
 * Binds the activity_show_pictures2 layout, whose root is a RelativeLayout, to nine typed view
 * fields, including a ViewPager and a RecyclerView. The inflate overloads create the view tree and
 * pass it to bind, while an existing tree can go to bind directly. bind checks each id in a fixed
 * order and returns a binding only when all nine resolve, so every field of an instance is
 * non-null. Otherwise it throws naming the first id it could not find.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavan.cn.R;

public final class ActivityShowPictures2Binding implements ViewBinding {
  /**
   * The root differs from the LinearLayout roots of other bindings, which is why getRoot returns
   * RelativeLayout here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView albumsTagnameHlist;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final TextView ivSet;

  @NonNull
  public final LinearLayout miaoshu;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final LinearLayout tag;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final LinearLayout xiangqing;

  /**
   * Private; callers go through bind, which guarantees none of these arguments is null.
   */
  private ActivityShowPictures2Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView albumsTagnameHlist, @NonNull AppCompatImageView back,
      @NonNull LinearLayout download, @NonNull TextView ivSet, @NonNull LinearLayout miaoshu,
      @NonNull LinearLayout setting, @NonNull LinearLayout tag, @NonNull ViewPager viewpager,
      @NonNull LinearLayout xiangqing) {
    this.rootView = rootView;
    this.albumsTagnameHlist = albumsTagnameHlist;
    this.back = back;
    this.download = download;
    this.ivSet = ivSet;
    this.miaoshu = miaoshu;
    this.setting = setting;
    this.tag = tag;
    this.viewpager = viewpager;
    this.xiangqing = xiangqing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPictures2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so root layout_* attributes of the layout have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPictures2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params at this step. Passing attachToParent as true
    // requires a non-null parent, since addView is invoked on it.
    View root = inflater.inflate(R.layout.activity_show_pictures2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPictures2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress, so on a break it names the failing view. If
    // albums_tagname_hlist, back and download resolve but iv_set does not, the exception reports
    // iv_set and the five lookups after it never run.
    missingId: {
      id = R.id.albums_tagname_hlist;
      RecyclerView albumsTagnameHlist = rootView.findViewById(id);
      if (albumsTagnameHlist == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.iv_set;
      // The local type decides the cast, so the view under iv_set must be a TextView or a subclass
      // of it for this assignment to succeed.
      TextView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.miaoshu;
      LinearLayout miaoshu = rootView.findViewById(id);
      if (miaoshu == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tag;
      LinearLayout tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.xiangqing;
      LinearLayout xiangqing = rootView.findViewById(id);
      if (xiangqing == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new ActivityShowPictures2Binding((RelativeLayout) rootView, albumsTagnameHlist, back,
          download, ivSet, miaoshu, setting, tag, viewpager, xiangqing);
    }
    // Converts the failing integer id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
