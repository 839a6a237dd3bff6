/*
 * Binds the activity_person layout: a LinearLayout root with a back image, a RecyclerView and two
 * text views. inflate produces the views and passes the root to bind. bind looks up the four
 * children in order and returns an instance only when each is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * View binding for the activity_person layout.
 */
public final class ActivityPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView personRecyclerview;

  /**
   * Declared as AppCompatTextView, so the person_title view must be of that type; a plain TextView
   * there would fail with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView personTitle;

  @NonNull
  public final TextView tvGroupsname;

  private ActivityPersonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull RecyclerView personRecyclerview, @NonNull AppCompatTextView personTitle,
      @NonNull TextView tvGroupsname) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.personRecyclerview = personRecyclerview;
    this.personTitle = personTitle;
    this.tvGroupsname = tvGroupsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only shapes the layout params, so bind receives the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order; if person_title and tv_groupsname are both absent, the message
    // names person_title.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.person_recyclerview;
      RecyclerView personRecyclerview = rootView.findViewById(id);
      if (personRecyclerview == null) {
        break missingId;
      }

      id = R.id.person_title;
      AppCompatTextView personTitle = rootView.findViewById(id);
      if (personTitle == null) {
        break missingId;
      }

      id = R.id.tv_groupsname;
      TextView tvGroupsname = rootView.findViewById(id);
      if (tvGroupsname == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout for this cast
      // to succeed.
      return new ActivityPersonBinding((LinearLayout) rootView, btnBack, personRecyclerview,
          personTitle, tvGroupsname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
