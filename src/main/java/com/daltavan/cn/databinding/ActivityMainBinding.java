/*
 * Binds the activity_main layout, whose RelativeLayout root holds a frame, a camera image, two
 * further LinearLayouts and four numbered sets of LinearLayout, ImageView and TextView. inflate
 * produces the view tree and passes its root to bind. bind looks up sixteen children by id in
 * declaration order and stops at the first one absent, reporting it by resource name in a
 * NullPointerException. The container field is not looked up: bind fills it with the root itself,
 * so container and getRoot return the same object. Instances come only through bind, so all
 * seventeen public fields are non-null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * View binding for the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView camera;

  /**
   * Set by casting the root in bind instead of by an id lookup, so it can never be missing while
   * the root exists.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout frame;

  /**
   * The suffixes 1 to 4 run in parallel across the idTab, idTabImg and idTabTitle fields. Each
   * field is filled by its own id lookup, so a missing view in any one set fails the whole bind.
   */
  @NonNull
  public final LinearLayout idTab1;

  @NonNull
  public final LinearLayout idTab2;

  @NonNull
  public final LinearLayout idTab3;

  @NonNull
  public final LinearLayout idTab4;

  @NonNull
  public final ImageView idTabImg1;

  @NonNull
  public final ImageView idTabImg2;

  @NonNull
  public final ImageView idTabImg3;

  @NonNull
  public final ImageView idTabImg4;

  @NonNull
  public final TextView idTabTitle1;

  @NonNull
  public final TextView idTabTitle2;

  @NonNull
  public final TextView idTabTitle3;

  @NonNull
  public final TextView idTabTitle4;

  @NonNull
  public final LinearLayout idTabn;

  @NonNull
  public final LinearLayout tabBottom;

  /**
   * Receives the root twice, as rootView and as container, because bind passes the same view for
   * both.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView camera,
      @NonNull RelativeLayout container, @NonNull FrameLayout frame, @NonNull LinearLayout idTab1,
      @NonNull LinearLayout idTab2, @NonNull LinearLayout idTab3, @NonNull LinearLayout idTab4,
      @NonNull ImageView idTabImg1, @NonNull ImageView idTabImg2, @NonNull ImageView idTabImg3,
      @NonNull ImageView idTabImg4, @NonNull TextView idTabTitle1, @NonNull TextView idTabTitle2,
      @NonNull TextView idTabTitle3, @NonNull TextView idTabTitle4, @NonNull LinearLayout idTabn,
      @NonNull LinearLayout tabBottom) {
    this.rootView = rootView;
    this.camera = camera;
    this.container = container;
    this.frame = frame;
    this.idTab1 = idTab1;
    this.idTab2 = idTab2;
    this.idTab3 = idTab3;
    this.idTab4 = idTab4;
    this.idTabImg1 = idTabImg1;
    this.idTabImg2 = idTabImg2;
    this.idTabImg3 = idTabImg3;
    this.idTabImg4 = idTabImg4;
    this.idTabTitle1 = idTabTitle1;
    this.idTabTitle2 = idTabTitle2;
    this.idTabTitle3 = idTabTitle3;
    this.idTabTitle4 = idTabTitle4;
    this.idTabn = idTabn;
    this.tabBottom = tabBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields params matching parent while keeping the returned
    // view the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, camera first and tabBottom last. So if both id_tab3 and
    // tab_bottom are absent, the message names id_tab3.
    missingId: {
      id = R.id.camera;
      ImageView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      // This cast runs right after camera is found. A root that is not a RelativeLayout throws
      // ClassCastException here, before any later id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.id_tab1;
      LinearLayout idTab1 = rootView.findViewById(id);
      if (idTab1 == null) {
        break missingId;
      }

      id = R.id.id_tab2;
      LinearLayout idTab2 = rootView.findViewById(id);
      if (idTab2 == null) {
        break missingId;
      }

      id = R.id.id_tab3;
      LinearLayout idTab3 = rootView.findViewById(id);
      if (idTab3 == null) {
        break missingId;
      }

      id = R.id.id_tab4;
      LinearLayout idTab4 = rootView.findViewById(id);
      if (idTab4 == null) {
        break missingId;
      }

      id = R.id.id_tab_img1;
      ImageView idTabImg1 = rootView.findViewById(id);
      if (idTabImg1 == null) {
        break missingId;
      }

      id = R.id.id_tab_img2;
      ImageView idTabImg2 = rootView.findViewById(id);
      if (idTabImg2 == null) {
        break missingId;
      }

      id = R.id.id_tab_img3;
      ImageView idTabImg3 = rootView.findViewById(id);
      if (idTabImg3 == null) {
        break missingId;
      }

      id = R.id.id_tab_img4;
      ImageView idTabImg4 = rootView.findViewById(id);
      if (idTabImg4 == null) {
        break missingId;
      }

      id = R.id.id_tab_title1;
      TextView idTabTitle1 = rootView.findViewById(id);
      if (idTabTitle1 == null) {
        break missingId;
      }

      id = R.id.id_tab_title2;
      TextView idTabTitle2 = rootView.findViewById(id);
      if (idTabTitle2 == null) {
        break missingId;
      }

      id = R.id.id_tab_title3;
      TextView idTabTitle3 = rootView.findViewById(id);
      if (idTabTitle3 == null) {
        break missingId;
      }

      id = R.id.id_tab_title4;
      TextView idTabTitle4 = rootView.findViewById(id);
      if (idTabTitle4 == null) {
        break missingId;
      }

      id = R.id.id_tabn;
      LinearLayout idTabn = rootView.findViewById(id);
      if (idTabn == null) {
        break missingId;
      }

      id = R.id.tab_bottom;
      LinearLayout tabBottom = rootView.findViewById(id);
      if (tabBottom == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null; rootView is cast again, giving the
      // object already held as container.
      return new ActivityMainBinding((RelativeLayout) rootView, camera, container, frame, idTab1,
          idTab2, idTab3, idTab4, idTabImg1, idTabImg2, idTabImg3, idTabImg4, idTabTitle1,
          idTabTitle2, idTabTitle3, idTabTitle4, idTabn, tabBottom);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
