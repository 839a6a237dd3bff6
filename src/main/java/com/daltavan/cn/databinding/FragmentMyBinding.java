/*
 * Holds direct references to the views of the fragment_my layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated tree to bind directly. bind looks
 * up each required child by id in a fixed order and stops at the first one that is absent,
 * throwing an error that carries that view's resource name. Only when all thirty-four children are
 * found does it build the instance, whose root must be a NestedScrollView and whose public fields
 * are final and non-null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.daltavan.cn.ui.frame.DrawableCenterTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The class is final and its constructor private, so bind is the only path to an instance, and an
 * instance exists only for a view tree in which every field below was found.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the NestedScrollView that bind casts
   * the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group has no children of its own; it sets the visibility of the views it
   * lists by id. It is looked up under R.id._g.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * bind finds this layout and the next two through literal integer ids rather than R.id
   * constants, so these lookups succeed only while the layout's views carry exactly those numeric
   * ids.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * An app-defined text view type from the ui.frame package, looked up under R.id._v.
   */
  @NonNull
  public final DrawableCenterTextView centerTextView;

  @NonNull
  public final RelativeLayout cloudG;

  /**
   * The five dividers are held as plain View, so callers need a cast for anything beyond the View
   * API.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final MaterialToolbar myBar;

  @NonNull
  public final RelativeLayout myBind;

  @NonNull
  public final TextView myBuy;

  @NonNull
  public final TextView myCloudDescription;

  @NonNull
  public final RelativeLayout myFeedback;

  @NonNull
  public final RelativeLayout myFriend;

  @NonNull
  public final TextView myGallerySize;

  /**
   * Held as ShapeableImageView, so callers can use its shape API without casting.
   */
  @NonNull
  public final ShapeableImageView myHeadIcon;

  @NonNull
  public final AppCompatTextView myName;

  @NonNull
  public final TextView myPerson;

  @NonNull
  public final TextView myPhotoSize;

  @NonNull
  public final TextView myRemainStorageSize;

  @NonNull
  public final RelativeLayout mySetting;

  @NonNull
  public final TextView myStorageSize;

  @NonNull
  public final AppCompatImageView myVip;

  /**
   * Held as a ProgressBar; bind only checks that it exists and sets no range or progress.
   */
  @NonNull
  public final ProgressBar myVipDateProgress;

  @NonNull
  public final TextView myVipDateTv;

  @NonNull
  public final RelativeLayout qrCode;

  private FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull Group contentGroup,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull DrawableCenterTextView centerTextView, @NonNull RelativeLayout cloudG, @NonNull View divider,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
      @NonNull AppCompatImageView icon5, @NonNull MaterialToolbar myBar,
      @NonNull RelativeLayout myBind, @NonNull TextView myBuy, @NonNull TextView myCloudDescription,
      @NonNull RelativeLayout myFeedback, @NonNull RelativeLayout myFriend,
      @NonNull TextView myGallerySize, @NonNull ShapeableImageView myHeadIcon,
      @NonNull AppCompatTextView myName, @NonNull TextView myPerson, @NonNull TextView myPhotoSize,
      @NonNull TextView myRemainStorageSize, @NonNull RelativeLayout mySetting,
      @NonNull TextView myStorageSize, @NonNull AppCompatImageView myVip,
      @NonNull ProgressBar myVipDateProgress, @NonNull TextView myVipDateTv,
      @NonNull RelativeLayout qrCode) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.centerTextView = centerTextView;
    this.cloudG = cloudG;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.myBar = myBar;
    this.myBind = myBind;
    this.myBuy = myBuy;
    this.myCloudDescription = myCloudDescription;
    this.myFeedback = myFeedback;
    this.myFriend = myFriend;
    this.myGallerySize = myGallerySize;
    this.myHeadIcon = myHeadIcon;
    this.myName = myName;
    this.myPerson = myPerson;
    this.myPhotoSize = myPhotoSize;
    this.myRemainStorageSize = myRemainStorageSize;
    this.mySetting = mySetting;
    this.myStorageSize = myStorageSize;
    this.myVip = myVip;
    this.myVipDateProgress = myVipDateProgress;
    this.myVipDateTv = myVipDateTv;
    this.qrCode = qrCode;
  }

  /**
   * Returns the same view that was passed to bind, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not turned into layout
   * params, and the view comes back detached until the caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. Inflating against parent lets it
    // build layout params for the root, and with false the inflater returns the layout's own root
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches the root itself as well as any descendant, so the children may sit at any
   * depth below rootView.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit to the shared error path below.
    // The return inside the block is reached only when all lookups succeed.
    missingId: {
      // id is assigned before each lookup so that, when a break fires, it names exactly the view
      // that was missing.
      id = R.id._g;
      Group contentGroup = rootView.findViewById(R.id._g);
      if (contentGroup == null) {
        break missingId;
      }

      // A literal id works here only because findViewById takes any int; the error path still
      // resolves it through getResourceName.
      id = 2131296298;
      LinearLayout firstLayout = rootView.findViewById(2131296298);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296299;
      LinearLayout secondLayout = rootView.findViewById(2131296299);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131296300;
      LinearLayout thirdLayout = rootView.findViewById(2131296300);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id._v;
      DrawableCenterTextView centerTextView = rootView.findViewById(R.id._v);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.cloud_g;
      RelativeLayout cloudG = rootView.findViewById(R.id.cloud_g);
      if (cloudG == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(R.id.divider3);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(R.id.divider4);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(R.id.divider5);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.icon1;
      AppCompatImageView icon1 = rootView.findViewById(R.id.icon1);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      AppCompatImageView icon2 = rootView.findViewById(R.id.icon2);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      AppCompatImageView icon3 = rootView.findViewById(R.id.icon3);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      AppCompatImageView icon4 = rootView.findViewById(R.id.icon4);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      AppCompatImageView icon5 = rootView.findViewById(R.id.icon5);
      if (icon5 == null) {
        break missingId;
      }

      // For example, if my_bar is absent but every earlier view exists, the break leaves id at
      // R.id.my_bar. Views later in the order, such as qr_code, are never checked, so only the
      // first missing view is reported.
      id = R.id.my_bar;
      MaterialToolbar myBar = rootView.findViewById(R.id.my_bar);
      if (myBar == null) {
        break missingId;
      }

      id = R.id.my_bind;
      RelativeLayout myBind = rootView.findViewById(R.id.my_bind);
      if (myBind == null) {
        break missingId;
      }

      id = R.id.my_buy;
      TextView myBuy = rootView.findViewById(R.id.my_buy);
      if (myBuy == null) {
        break missingId;
      }

      id = R.id.my_cloud_description;
      TextView myCloudDescription = rootView.findViewById(R.id.my_cloud_description);
      if (myCloudDescription == null) {
        break missingId;
      }

      id = R.id.my_feedback;
      RelativeLayout myFeedback = rootView.findViewById(R.id.my_feedback);
      if (myFeedback == null) {
        break missingId;
      }

      id = R.id.my_friend;
      RelativeLayout myFriend = rootView.findViewById(R.id.my_friend);
      if (myFriend == null) {
        break missingId;
      }

      id = R.id.my_gallery_size;
      TextView myGallerySize = rootView.findViewById(R.id.my_gallery_size);
      if (myGallerySize == null) {
        break missingId;
      }

      id = R.id.my_head_icon;
      ShapeableImageView myHeadIcon = rootView.findViewById(R.id.my_head_icon);
      if (myHeadIcon == null) {
        break missingId;
      }

      id = R.id.my_name;
      AppCompatTextView myName = rootView.findViewById(R.id.my_name);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_person;
      TextView myPerson = rootView.findViewById(R.id.my_person);
      if (myPerson == null) {
        break missingId;
      }

      id = R.id.my_photo_size;
      TextView myPhotoSize = rootView.findViewById(R.id.my_photo_size);
      if (myPhotoSize == null) {
        break missingId;
      }

      id = R.id.my_remain_storage_size;
      TextView myRemainStorageSize = rootView.findViewById(R.id.my_remain_storage_size);
      if (myRemainStorageSize == null) {
        break missingId;
      }

      id = R.id.my_setting;
      RelativeLayout mySetting = rootView.findViewById(R.id.my_setting);
      if (mySetting == null) {
        break missingId;
      }

      id = R.id.my_storage_size;
      TextView myStorageSize = rootView.findViewById(R.id.my_storage_size);
      if (myStorageSize == null) {
        break missingId;
      }

      id = R.id.my_vip;
      AppCompatImageView myVip = rootView.findViewById(R.id.my_vip);
      if (myVip == null) {
        break missingId;
      }

      id = R.id.my_vip_date_progress;
      ProgressBar myVipDateProgress = rootView.findViewById(R.id.my_vip_date_progress);
      if (myVipDateProgress == null) {
        break missingId;
      }

      id = R.id.my_vip_date_tv;
      TextView myVipDateTv = rootView.findViewById(R.id.my_vip_date_tv);
      if (myVipDateTv == null) {
        break missingId;
      }

      id = R.id.qr_code;
      RelativeLayout qrCode = rootView.findViewById(R.id.qr_code);
      if (qrCode == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A layout whose root is some other type
      // passes all lookups and then fails with ClassCastException instead of the missing-view
      // error.
      return new FragmentMyBinding((NestedScrollView) rootView, contentGroup, firstLayout, secondLayout,
          thirdLayout, centerTextView, cloudG, divider,
          divider2, divider3, divider4, divider5, icon1, icon2, icon3, icon4, icon5, myBar,
          myBind, myBuy, myCloudDescription, myFeedback, myFriend, myGallerySize, myHeadIcon,
          myName, myPerson, myPhotoSize, myRemainStorageSize, mySetting, myStorageSize, myVip,
          myVipDateProgress, myVipDateTv, qrCode);
    }
    // getResourceName gives the full name in package:type/entry form. If the id has no resource
    // entry it throws Resources.NotFoundException, which would surface instead of the exception
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that does not match this binding, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
