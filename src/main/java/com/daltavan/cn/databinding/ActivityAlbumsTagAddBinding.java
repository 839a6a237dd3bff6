/*
 * Binds the views of layout activity_albums_tag_add, rooted at a RelativeLayout, including an
 * EditText and a Button alongside image, text and RecyclerView children. inflate builds the tree
 * from the layout and hands it to bind. bind resolves every child by id in a fixed order and
 * either returns the binding or throws a NullPointerException for the first id not found.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityAlbumsTagAddBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView AlbumsAddBack;

  @NonNull
  public final EditText Tagname;

  @NonNull
  public final Button addTag;

  @NonNull
  public final TextView albumsCreatetime;

  @NonNull
  public final TextView albumsName;

  @NonNull
  public final RecyclerView albumsPhotoGridview;

  @NonNull
  public final RecyclerView albumsTagnameHlist;

  /**
   * Private constructor that only stores references; it is reached only through bind, after every
   * view has been found.
   */
  private ActivityAlbumsTagAddBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView AlbumsAddBack, @NonNull EditText Tagname, @NonNull Button addTag,
      @NonNull TextView albumsCreatetime, @NonNull TextView albumsName,
      @NonNull RecyclerView albumsPhotoGridview, @NonNull RecyclerView albumsTagnameHlist) {
    this.rootView = rootView;
    this.AlbumsAddBack = AlbumsAddBack;
    this.Tagname = Tagname;
    this.addTag = addTag;
    this.albumsCreatetime = albumsCreatetime;
    this.albumsName = albumsName;
    this.albumsPhotoGridview = albumsPhotoGridview;
    this.albumsTagnameHlist = albumsTagnameHlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityAlbumsTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumsTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_albums_tag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumsTagAddBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Breaking out leaves id at the lookup that failed. For example, if add_tag is absent,
    // Albums_add_back and Tagname are found and id stays R.id.add_tag. The message then names it
    // without searching the four remaining ids.
    missingId: {
      id = R.id.Albums_add_back;
      AppCompatImageView AlbumsAddBack = rootView.findViewById(id);
      if (AlbumsAddBack == null) {
        break missingId;
      }

      id = R.id.Tagname;
      // The generic findViewById result is cast to EditText on assignment. A view with id Tagname
      // of another type therefore throws ClassCastException instead of taking the null branch.
      EditText Tagname = rootView.findViewById(id);
      if (Tagname == null) {
        break missingId;
      }

      id = R.id.add_tag;
      Button addTag = rootView.findViewById(id);
      if (addTag == null) {
        break missingId;
      }

      id = R.id.albums_createtime;
      TextView albumsCreatetime = rootView.findViewById(id);
      if (albumsCreatetime == null) {
        break missingId;
      }

      id = R.id.albums_name;
      TextView albumsName = rootView.findViewById(id);
      if (albumsName == null) {
        break missingId;
      }

      id = R.id.albums_photo_gridview;
      RecyclerView albumsPhotoGridview = rootView.findViewById(id);
      if (albumsPhotoGridview == null) {
        break missingId;
      }

      id = R.id.albums_tagname_hlist;
      RecyclerView albumsTagnameHlist = rootView.findViewById(id);
      if (albumsTagnameHlist == null) {
        break missingId;
      }

      return new ActivityAlbumsTagAddBinding((RelativeLayout) rootView, AlbumsAddBack, Tagname,
          addTag, albumsCreatetime, albumsName, albumsPhotoGridview, albumsTagnameHlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
