/*
 * Holds typed references to the views of the show_pictures layout, so callers can reach them
 * without their own findViewById calls. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up all thirteen child views by id and passes them, with the root, to
 * the private constructor. Because construction only goes through bind, a binding never exists
 * with a missing view: an absent id ends in a NullPointerException that names it.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavan.cn.R;

public final class ShowPicturesBinding implements ViewBinding {
  /**
   * The outermost view, cast to RelativeLayout by bind and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout Show;

  @NonNull
  public final TextView Story;

  @NonNull
  public final LinearLayout Switch;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final ImageView editStory;

  @NonNull
  public final TextView ivSet;

  @NonNull
  public final LinearLayout lineStory;

  @NonNull
  public final SlidingDrawer sd;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final RecyclerView tagNameList;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final LinearLayout xiangqing;

  /**
   * Private, so the only way in is bind, which has already checked every argument against null.
   */
  private ShowPicturesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout Show,
      @NonNull TextView Story, @NonNull LinearLayout Switch, @NonNull AppCompatImageView back,
      @NonNull LinearLayout download, @NonNull ImageView editStory, @NonNull TextView ivSet,
      @NonNull LinearLayout lineStory, @NonNull SlidingDrawer sd, @NonNull LinearLayout setting,
      @NonNull RecyclerView tagNameList, @NonNull ViewPager viewpager,
      @NonNull LinearLayout xiangqing) {
    this.rootView = rootView;
    this.Show = Show;
    this.Story = Story;
    this.Switch = Switch;
    this.back = back;
    this.download = download;
    this.editStory = editStory;
    this.ivSet = ivSet;
    this.lineStory = lineStory;
    this.sd = sd;
    this.setting = setting;
    this.tagNameList = tagNameList;
    this.viewpager = viewpager;
    this.xiangqing = xiangqing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for when the caller places the root itself: no parent and no attaching.
   */
  @NonNull
  public static ShowPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout parameters for the
    // parent's type, while inflate still returns the root rather than the parent. Attaching, when
    // asked, is done by hand below.
    View root = inflater.inflate(R.layout.show_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first absent one. If both Story and back
   * are missing, the break at the Story check leaves id at R.id.Story, so the message names Story
   * and never back.
   */
  @NonNull
  public static ShowPicturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.Show;
      LinearLayout Show = rootView.findViewById(R.id.Show);
      if (Show == null) {
        break missingId;
      }

      id = R.id.Story;
      TextView Story = rootView.findViewById(R.id.Story);
      if (Story == null) {
        break missingId;
      }

      id = R.id.Switch;
      LinearLayout Switch = rootView.findViewById(R.id.Switch);
      if (Switch == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      id = R.id.edit_story;
      ImageView editStory = rootView.findViewById(R.id.edit_story);
      if (editStory == null) {
        break missingId;
      }

      id = R.id.iv_set;
      TextView ivSet = rootView.findViewById(R.id.iv_set);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.line_story;
      LinearLayout lineStory = rootView.findViewById(R.id.line_story);
      if (lineStory == null) {
        break missingId;
      }

      id = R.id.sd;
      SlidingDrawer sd = rootView.findViewById(R.id.sd);
      if (sd == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = rootView.findViewById(R.id.setting);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tagNameList;
      RecyclerView tagNameList = rootView.findViewById(R.id.tagNameList);
      if (tagNameList == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.xiangqing;
      LinearLayout xiangqing = rootView.findViewById(R.id.xiangqing);
      if (xiangqing == null) {
        break missingId;
      }

      // Assumes the root of show_pictures is a RelativeLayout; any other root type fails here with
      // a ClassCastException after every lookup has passed.
      return new ShowPicturesBinding((RelativeLayout) rootView, Show, Story, Switch, back, download,
          editStory, ivSet, lineStory, sd, setting, tagNameList, viewpager, xiangqing);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/name, so the
    // message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
