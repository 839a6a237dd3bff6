/*
 * Gives typed, non-null access to four required views of the activity_settings layout, whose root
 * is a LinearLayout. Both inflate overloads funnel into bind. bind checks the ids in a fixed order
 * and builds an instance only when all four are present; otherwise it throws, naming the first
 * absent id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton mySettingLogout;

  @NonNull
  public final AppCompatImageView settingBack;

  @NonNull
  public final RecyclerView settingsRecycleView;

  @NonNull
  public final TextView tvGroupsname;

  /**
   * Private, so the only way to obtain an instance is through bind after every view has been
   * found.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton mySettingLogout, @NonNull AppCompatImageView settingBack,
      @NonNull RecyclerView settingsRecycleView, @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.mySettingLogout = mySettingLogout;
    this.settingBack = settingBack;
    this.settingsRecycleView = settingsRecycleView;
    this.tvGroupsname = tvGroupsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it happens in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup overwrites id first, so a break leaves id on the failing view. If
    // my_setting_logout and setting_back are found but settings_recycleView is not, the exception
    // names settings_recycleView and tv_groupsname is never checked.
    missingId: {
      id = R.id.my_setting_logout;
      AppCompatButton mySettingLogout = rootView.findViewById(id);
      if (mySettingLogout == null) {
        break missingId;
      }

      id = R.id.setting_back;
      AppCompatImageView settingBack = rootView.findViewById(id);
      if (settingBack == null) {
        break missingId;
      }

      id = R.id.settings_recycleView;
      RecyclerView settingsRecycleView = rootView.findViewById(id);
      if (settingsRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, mySettingLogout, settingBack,
          settingsRecycleView, tvGroupsname);
    }
    // getResourceName converts the integer id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
