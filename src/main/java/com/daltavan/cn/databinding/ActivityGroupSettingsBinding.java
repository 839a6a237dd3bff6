/*
 * Holds typed references to the views of the activity_group_settings layout so callers can reach
 * them without repeated id lookups. Both inflate overloads end in bind. bind looks up ten required
 * children by id in a fixed order and builds the object only when every one is found. If one is
 * absent, it throws a NullPointerException naming the first missing id. The root must be a
 * LinearLayout because bind casts it to that type, and getRoot hands back that same view.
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

/**
 * View binding for the activity_group_settings layout.
 */
public final class ActivityGroupSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Confirm;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView groupDisbands;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final RelativeLayout qrCode;

  @NonNull
  public final RelativeLayout report;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityGroupSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView Confirm,
      @NonNull AppCompatImageView btnBack, @NonNull TextView groupDisbands,
      @NonNull AppCompatImageView imageview, @NonNull TextView jubao, @NonNull RecyclerView listview,
      @NonNull RelativeLayout qrCode, @NonNull RelativeLayout report, @NonNull TextView title1,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.Confirm = Confirm;
    this.btnBack = btnBack;
    this.groupDisbands = groupDisbands;
    this.imageview = imageview;
    this.jubao = jubao;
    this.listview = listview;
    this.qrCode = qrCode;
    this.report = report;
    this.title1 = title1;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent
    // without attaching the root. Attaching separately below keeps bind receiving the layout's own
    // root, since inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.activity_group_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so on a break id names exactly the view that was
    // not found. For example, if title1 is absent, the eight earlier lookups succeed and id ends
    // as R.id.title1.
    missingId: {
      id = R.id.Confirm;
      TextView Confirm = rootView.findViewById(id);
      if (Confirm == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.group_disbands;
      TextView groupDisbands = rootView.findViewById(id);
      if (groupDisbands == null) {
        break missingId;
      }

      id = R.id.imageview;
      AppCompatImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.jubao;
      TextView jubao = rootView.findViewById(id);
      if (jubao == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.qr_code;
      RelativeLayout qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.report;
      RelativeLayout report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityGroupSettingsBinding((LinearLayout) rootView, Confirm, btnBack,
          groupDisbands, imageview, jubao, listview, qrCode, report, title1, tvGroupName);
    }
    // Converts the numeric id to its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
