/*
 * Holds typed references to the two child views of the tag_item layout, a Button and a TextView,
 * under a RelativeLayout root. inflate builds the tree and passes its root to bind. bind finds
 * both views by id, throws a NullPointerException naming the first one missing, and only calls the
 * private constructor when both are present.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button tagDel;

  @NonNull
  public final TextView tvAlbumsname;

  private TagItemBinding(@NonNull RelativeLayout rootView, @NonNull Button tagDel,
      @NonNull TextView tvAlbumsname) {
    this.rootView = rootView;
    this.tagDel = tagDel;
    this.tvAlbumsname = tvAlbumsname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent without attaching, so layout parameters come from the parent
    // while the returned view is still the item root. Attaching, when asked, happens on the next
    // line.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // tag_del is checked first, so when both views are absent the message names tag_del.
      id = R.id.tag_del;
      Button tagDel = rootView.findViewById(R.id.tag_del);
      if (tagDel == null) {
        break missingId;
      }

      id = R.id.tv_albumsname;
      TextView tvAlbumsname = rootView.findViewById(R.id.tv_albumsname);
      if (tvAlbumsname == null) {
        break missingId;
      }

      return new TagItemBinding((RelativeLayout) rootView, tagDel, tvAlbumsname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
