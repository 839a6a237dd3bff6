/*
 * Holds typed references to the views of the layout_person_dialog_gender layout: a title, two
 * AppCompatButton views, and two RelativeLayout containers that each have their own
 * AppCompatImageView check view. inflate builds the layout and hands its root to bind, which finds
 * the seven children by ID and passes them to the private constructor, so every field is non-null
 * once an instance exists. Nothing in this class reads or changes the check views or the
 * containers; any showing or hiding of a check is left to the code that holds the binding. A
 * missing view ends bind with an exception naming it.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class LayoutPersonDialogGenderBinding implements ViewBinding {
  /**
   * The root of the inflated layout; bind requires a LinearLayout and getRoot hands it out with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton personDialogGenderCancel;

  /**
   * A container that is also the ancestor of personDialogGenderManCheck only if the layout nests
   * them; the two fields are looked up separately and are distinct views.
   */
  @NonNull
  public final RelativeLayout personDialogGenderMan;

  @NonNull
  public final AppCompatImageView personDialogGenderManCheck;

  @NonNull
  public final AppCompatButton personDialogGenderOk;

  @NonNull
  public final RelativeLayout personDialogGenderWomen;

  /**
   * Looked up on its own, like the other check view, so a caller can change it without touching
   * its container.
   */
  @NonNull
  public final AppCompatImageView personDialogGenderWomenCheck;

  @NonNull
  public final TextView personGenderDialogTitle;

  /**
   * Private: instances come only from bind, after each of the seven views has been found.
   */
  private LayoutPersonDialogGenderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton personDialogGenderCancel,
      @NonNull RelativeLayout personDialogGenderMan,
      @NonNull AppCompatImageView personDialogGenderManCheck,
      @NonNull AppCompatButton personDialogGenderOk,
      @NonNull RelativeLayout personDialogGenderWomen,
      @NonNull AppCompatImageView personDialogGenderWomenCheck,
      @NonNull TextView personGenderDialogTitle) {
    this.rootView = rootView;
    this.personDialogGenderCancel = personDialogGenderCancel;
    this.personDialogGenderMan = personDialogGenderMan;
    this.personDialogGenderManCheck = personDialogGenderManCheck;
    this.personDialogGenderOk = personDialogGenderOk;
    this.personDialogGenderWomen = personDialogGenderWomen;
    this.personDialogGenderWomenCheck = personDialogGenderWomenCheck;
    this.personGenderDialogTitle = personGenderDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static LayoutPersonDialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonDialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from that
    // parent while leaving the attach step to addView below; attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.layout_person_dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonDialogGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits this labelled block early, so the return is reached only when all
    // seven views were found; otherwise id names the first one that was not.
    missingId: {
      id = R.id.person_dialog_gender_cancel;
      AppCompatButton personDialogGenderCancel = rootView.findViewById(id);
      if (personDialogGenderCancel == null) {
        break missingId;
      }

      id = R.id.person_dialog_gender_man;
      // findViewById searches the whole tree under the root, so this container may sit at any
      // depth, not only as a direct child.
      RelativeLayout personDialogGenderMan = rootView.findViewById(id);
      if (personDialogGenderMan == null) {
        break missingId;
      }

      id = R.id.person_dialog_gender_man_check;
      AppCompatImageView personDialogGenderManCheck = rootView.findViewById(id);
      if (personDialogGenderManCheck == null) {
        break missingId;
      }

      id = R.id.person_dialog_gender_ok;
      AppCompatButton personDialogGenderOk = rootView.findViewById(id);
      if (personDialogGenderOk == null) {
        break missingId;
      }

      id = R.id.person_dialog_gender_women;
      RelativeLayout personDialogGenderWomen = rootView.findViewById(id);
      if (personDialogGenderWomen == null) {
        break missingId;
      }

      id = R.id.person_dialog_gender_women_check;
      AppCompatImageView personDialogGenderWomenCheck = rootView.findViewById(id);
      if (personDialogGenderWomenCheck == null) {
        break missingId;
      }

      id = R.id.person_gender_dialog_title;
      TextView personGenderDialogTitle = rootView.findViewById(id);
      if (personGenderDialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup; a root of another type
      // throws ClassCastException.
      return new LayoutPersonDialogGenderBinding((LinearLayout) rootView, personDialogGenderCancel,
          personDialogGenderMan, personDialogGenderManCheck, personDialogGenderOk,
          personDialogGenderWomen, personDialogGenderWomenCheck, personGenderDialogTitle);
    }
    // The numeric ID is turned into its resource name so the exception message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
