/*
 * Binds the three required views of the activity_about layout to final typed fields under a
 * LinearLayout root. Both inflate overloads end in bind, and bind can also be called directly on a
 * root inflated elsewhere. bind checks each id in order and throws on the first view that is
 * absent.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aboutBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wv;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView aboutBack, @NonNull TextView tvTitle, @NonNull WebView wv) {
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.tvTitle = tvTitle;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root rather than
    // the parent. The root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path. The success
    // path returns inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.about_back;
      AppCompatImageView aboutBack = rootView.findViewById(id);
      if (aboutBack == null) {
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

      return new ActivityAboutBinding((LinearLayout) rootView, aboutBack, tvTitle, wv);
    }
    // This converts the numeric id into a readable name of the form package:id/wv for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
