/*
 * Binds the activity_group_details layout: a RelativeLayout root and sixteen child views, among
 * them two RecyclerViews, an EditText, a FrameLayout and a ViewPager. Callers obtain an instance
 * through inflate, which builds the view tree and then calls bind, or through bind directly on a
 * tree they already hold. bind looks up all sixteen ids in declaration order under the root and
 * returns an instance only when every lookup succeeds. Any missing view stops the lookup and is
 * reported by resource name in a NullPointerException, so no partially filled binding is ever
 * built.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityGroupDetailsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView Messageview;

  @NonNull
  public final RecyclerView albumsview;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout flEmoji;

  @NonNull
  public final AppCompatImageView groupsAddAlbums;

  @NonNull
  public final AppCompatImageView groupsBiaoqing;

  @NonNull
  public final AppCompatImageView groupsSet;

  @NonNull
  public final AppCompatImageView groupsShuru;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final LinearLayout relNoxiaoxi;

  @NonNull
  public final RelativeLayout shuru;

  @NonNull
  public final TextView tvGroupsname;

  @NonNull
  public final ViewPager vpEmoji;

  /**
   * The constructor is private, so instances come only from bind, which passes only lookups it has
   * checked for null.
   */
  private ActivityGroupDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView Messageview, @NonNull RecyclerView albumsview,
      @NonNull AppCompatImageView btnBack, @NonNull EditText etMessage,
      @NonNull FrameLayout flEmoji, @NonNull AppCompatImageView groupsAddAlbums,
      @NonNull AppCompatImageView groupsBiaoqing, @NonNull AppCompatImageView groupsSet,
      @NonNull AppCompatImageView groupsShuru, @NonNull LinearLayout llPoint,
      @NonNull TextView messageText, @NonNull RelativeLayout rel,
      @NonNull LinearLayout relNoxiaoxi, @NonNull RelativeLayout shuru,
      @NonNull TextView tvGroupsname, @NonNull ViewPager vpEmoji) {
    this.rootView = rootView;
    this.Messageview = Messageview;
    this.albumsview = albumsview;
    this.btnBack = btnBack;
    this.etMessage = etMessage;
    this.flEmoji = flEmoji;
    this.groupsAddAlbums = groupsAddAlbums;
    this.groupsBiaoqing = groupsBiaoqing;
    this.groupsSet = groupsSet;
    this.groupsShuru = groupsShuru;
    this.llPoint = llPoint;
    this.messageText = messageText;
    this.rel = rel;
    this.relNoxiaoxi = relNoxiaoxi;
    this.shuru = shuru;
    this.tvGroupsname = tvGroupsname;
    this.vpEmoji = vpEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call so the returned view is the layout's root, not
    // parent; the optional attach happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_group_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root whether or not it was attached, so the returned fields
    // are the same in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are checked in order; the first null breaks out of the block with id left at that
    // view's id. For example, if both et_message and vp_emoji are absent, the message names only
    // et_message because the search stops there.
    missingId: {
      id = R.id.Messageview;
      RecyclerView Messageview = rootView.findViewById(id);
      if (Messageview == null) {
        break missingId;
      }

      id = R.id.albumsview;
      RecyclerView albumsview = rootView.findViewById(id);
      if (albumsview == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fl_emoji;
      FrameLayout flEmoji = rootView.findViewById(id);
      if (flEmoji == null) {
        break missingId;
      }

      id = R.id.groups_add_albums;
      AppCompatImageView groupsAddAlbums = rootView.findViewById(id);
      if (groupsAddAlbums == null) {
        break missingId;
      }

      id = R.id.groups_biaoqing;
      AppCompatImageView groupsBiaoqing = rootView.findViewById(id);
      if (groupsBiaoqing == null) {
        break missingId;
      }

      id = R.id.groups_set;
      AppCompatImageView groupsSet = rootView.findViewById(id);
      if (groupsSet == null) {
        break missingId;
      }

      id = R.id.groups_shuru;
      AppCompatImageView groupsShuru = rootView.findViewById(id);
      if (groupsShuru == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rel_noxiaoxi;
      LinearLayout relNoxiaoxi = rootView.findViewById(id);
      if (relNoxiaoxi == null) {
        break missingId;
      }

      id = R.id.shuru;
      RelativeLayout shuru = rootView.findViewById(id);
      if (shuru == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      id = R.id.vp_emoji;
      ViewPager vpEmoji = rootView.findViewById(id);
      if (vpEmoji == null) {
        break missingId;
      }

      // All sixteen views were found; the cast also requires the root to be a RelativeLayout, or
      // it throws ClassCastException.
      return new ActivityGroupDetailsBinding((RelativeLayout) rootView, Messageview, albumsview,
          btnBack, etMessage, flEmoji, groupsAddAlbums, groupsBiaoqing, groupsSet, groupsShuru,
          llPoint, messageText, rel, relNoxiaoxi, shuru, tvGroupsname, vpEmoji);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so bind keeps its @NonNull return
    // contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
