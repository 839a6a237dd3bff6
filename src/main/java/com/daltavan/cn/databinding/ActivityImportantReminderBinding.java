/*
 * Wraps the activity_important_reminder layout, rooted at a RelativeLayout, in an object exposing
 * seven required child views, among them a WebView and a Button. The inflate overloads build the
 * view tree and pass its root to bind. bind resolves every child by id in declaration order and
 * throws a NullPointerException naming the first id it cannot find. Construction happens only
 * inside bind, so each field is non-null once an instance exists.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * View binding for the activity_important_reminder layout.
 */
public final class ActivityImportantReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView Back;

  @NonNull
  public final RelativeLayout Title;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wv;

  /**
   * Private so that only bind, after its null checks, can supply these references.
   */
  private ActivityImportantReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView Back, @NonNull RelativeLayout Title, @NonNull Button btnNext,
      @NonNull LinearLayout relative, @NonNull TextView text, @NonNull TextView tvTitle,
      @NonNull WebView wv) {
    this.rootView = rootView;
    this.Back = Back;
    this.Title = Title;
    this.btnNext = btnNext;
    this.relative = relative;
    this.text = text;
    this.tvTitle = tvTitle;
    this.wv = wv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens through addView below, so bind
    // gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_important_reminder, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Back;
      AppCompatImageView Back = rootView.findViewById(id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.Title;
      RelativeLayout Title = rootView.findViewById(id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.relative;
      LinearLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      // This id comes from the androidx.media library's R class rather than the app's own R. The
      // lookup therefore succeeds only if the layout's text view carries that library id.
      id = androidx.media.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type throws ClassCastException
      // here, after all seven lookups pass.
      return new ActivityImportantReminderBinding((RelativeLayout) rootView, Back, Title, btnNext,
          relative, text, tvTitle, wv);
    }
    // id still holds the value from the failed step, so if Back is the first view absent the
    // message names Back even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
