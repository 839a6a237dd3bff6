/*
 * Wraps the activity_serch layout so callers get typed references to its views instead of repeated
 * id lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or hands an already inflated tree straight to bind. bind looks up each required id
 * in a fixed order and builds an instance only after every lookup succeeds, so each public field
 * of a built instance is non-null. The instance holds no other state, and getRoot returns the
 * LinearLayout at the top of the tree for use as the screen's content.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivitySerchBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView AlbumsAddBack;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout lineNophoto;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView search;

  @NonNull
  public final AppCompatEditText searchEditAlbum;

  @NonNull
  public final Button share1;

  @NonNull
  public final Button share2;

  @NonNull
  public final RecyclerView tagHList;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * passed here.
   */
  private ActivitySerchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack, @NonNull RecyclerView albumList,
      @NonNull Button btnAll, @NonNull LinearLayout line1, @NonNull LinearLayout lineNophoto,
      @NonNull RecyclerView photoList, @NonNull TextView search,
      @NonNull AppCompatEditText searchEditAlbum, @NonNull Button share1, @NonNull Button share2,
      @NonNull RecyclerView tagHList, @NonNull TextView tvAlbum, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.albumList = albumList;
    this.btnAll = btnAll;
    this.line1 = line1;
    this.lineNophoto = lineNophoto;
    this.photoList = photoList;
    this.search = search;
    this.searchEditAlbum = searchEditAlbum;
    this.share1 = share1;
    this.share2 = share2;
    this.tagHList = tagHList;
    this.tvAlbum = tvAlbum;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySerchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params for the root
    // while the branch below does the adding. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_serch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the id that failed. For
    // example, if every view up to search is found and search_edit_album is absent, id equals
    // R.id.search_edit_album at the break and the later views are never looked up.
    missingId: {
      id = R.id.AlbumsAddBack;
      AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
      if (AlbumsAddBack == null) {
        break missingId;
      }

      id = R.id.album_list;
      RecyclerView albumList = rootView.findViewById(id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.btn_all;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lineNophoto;
      LinearLayout lineNophoto = rootView.findViewById(id);
      if (lineNophoto == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_edit_album;
      AppCompatEditText searchEditAlbum = rootView.findViewById(id);
      if (searchEditAlbum == null) {
        break missingId;
      }

      id = R.id.share1;
      Button share1 = rootView.findViewById(id);
      if (share1 == null) {
        break missingId;
      }

      id = R.id.share2;
      Button share2 = rootView.findViewById(id);
      if (share2 == null) {
        break missingId;
      }

      id = R.id.tag_h_list;
      RecyclerView tagHList = rootView.findViewById(id);
      if (tagHList == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The cast requires the tree's root
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySerchBinding((LinearLayout) rootView, AlbumsAddBack, albumList, btnAll,
          line1, lineNophoto, photoList, search, searchEditAlbum, share1, share2, tagHList, tvAlbum,
          tvPhoto);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
