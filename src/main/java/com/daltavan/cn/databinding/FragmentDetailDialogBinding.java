/*
 * Inflates or wraps the fragment_detail_dialog layout and keeps direct references to its four text
 * views, so callers do not need repeated lookups. Both inflate overloads end in bind, which
 * resolves every view once. It then either returns a fully populated binding or throws, so no
 * field is ever left null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class FragmentDetailDialogBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView photocichun;

  @NonNull
  public final TextView photosize;

  @NonNull
  public final TextView shebei;

  @NonNull
  public final TextView time;

  private FragmentDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView photocichun, @NonNull TextView photosize, @NonNull TextView shebei,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.photocichun = photocichun;
    this.photosize = photosize;
    this.shebei = shebei;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching lets the parent supply layout params while
    // attachment is left to addView. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.photocichun;
      TextView photocichun = rootView.findViewById(id);
      if (photocichun == null) {
        break missingId;
      }

      id = R.id.photosize;
      TextView photosize = rootView.findViewById(id);
      if (photosize == null) {
        break missingId;
      }

      id = R.id.shebei;
      TextView shebei = rootView.findViewById(id);
      if (shebei == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed, so a root of another
      // type fails with ClassCastException rather than a missing-view error.
      return new FragmentDetailDialogBinding((LinearLayout) rootView, photocichun, photosize,
          shebei, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
