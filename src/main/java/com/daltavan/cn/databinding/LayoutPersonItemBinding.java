/*
 * Gives typed access to four views of the layout_person_item layout: a title and a content
 * AppCompatTextView, an AppCompatImageView, and a Material ShapeableImageView. inflate produces
 * the layout and always passes the root to bind, which checks each view by ID and builds the
 * binding only when all are present. The root must be a LinearLayout for both the cast in bind and
 * the type returned by getRoot.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutPersonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView personItemContent;

  @NonNull
  public final AppCompatImageView personItemGoto;

  /**
   * A Material ShapeableImageView, not a plain image view, so the view in the layout under this ID
   * must be of that class or a subclass for the assignment in bind to work.
   */
  @NonNull
  public final ShapeableImageView personItemHeadIcon;

  @NonNull
  public final AppCompatTextView personItemTitle;

  private LayoutPersonItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView personItemContent, @NonNull AppCompatImageView personItemGoto,
      @NonNull ShapeableImageView personItemHeadIcon, @NonNull AppCompatTextView personItemTitle) {
    this.rootView = rootView;
    this.personItemContent = personItemContent;
    this.personItemGoto = personItemGoto;
    this.personItemHeadIcon = personItemHeadIcon;
    this.personItemTitle = personItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned detached and without layout params from a container.
   */
  @NonNull
  public static LayoutPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater give the root layout
    // params from that parent without adding it; addView below does the adding only when asked,
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null leaves id at that view's ID and breaks to the
    // throw after the block.
    missingId: {
      id = R.id.person_item_content;
      AppCompatTextView personItemContent = rootView.findViewById(id);
      if (personItemContent == null) {
        break missingId;
      }

      id = R.id.person_item_goto;
      AppCompatImageView personItemGoto = rootView.findViewById(id);
      if (personItemGoto == null) {
        break missingId;
      }

      id = R.id.person_item_head_icon;
      ShapeableImageView personItemHeadIcon = rootView.findViewById(id);
      if (personItemHeadIcon == null) {
        break missingId;
      }

      id = R.id.person_item_title;
      AppCompatTextView personItemTitle = rootView.findViewById(id);
      if (personItemTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type throws ClassCastException only after all
      // four views were found.
      return new LayoutPersonItemBinding((LinearLayout) rootView, personItemContent, personItemGoto,
          personItemHeadIcon, personItemTitle);
    }
    // The resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
