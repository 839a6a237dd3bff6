/*
 * Keeps references to the five child views of the activity_group_albums layout, including two
 * RecyclerViews, plus its LinearLayout root. The inflate methods create the layout and delegate to
 * bind, which may also be used on a view inflated elsewhere. bind requires every id to resolve and
 * throws a NullPointerException naming the first one that does not.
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

import com.daltavan.cn.R;

public final class ActivityGroupAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView albumsHList;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final RelativeLayout relNoablum;

  @NonNull
  public final TextView tvGroupsname;

  private ActivityGroupAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumsHList, @NonNull AppCompatImageView btnBack,
      @NonNull RecyclerView gridview, @NonNull RelativeLayout relNoablum,
      @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.albumsHList = albumsHList;
    this.btnBack = btnBack;
    this.gridview = gridview;
    this.relNoablum = relNoablum;
    this.tvGroupsname = tvGroupsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root for bind; parent only provides
    // layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_group_albums, parent, false);
    // Calling with attachToParent true and a null parent fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAlbumsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block early with id pointing at the missing view, skipping the
    // constructor.
    missingId: {
      id = R.id.albums_h_list;
      RecyclerView albumsHList = rootView.findViewById(id);
      if (albumsHList == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.rel_noablum;
      RelativeLayout relNoablum = rootView.findViewById(id);
      if (relNoablum == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ActivityGroupAlbumsBinding((LinearLayout) rootView, albumsHList, btnBack, gridview,
          relNoablum, tvGroupsname);
    }
    // The resource name, rather than the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
