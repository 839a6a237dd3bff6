/*
 * Wraps the fragment_albums_dialog_fengx layout, a LinearLayout root holding three LinearLayouts:
 * albumsShareFames, albumsShareFriends and albumsShareGroup. Both inflate overloads create the
 * tree and pass it to bind. bind finds the three children by id and alone calls the private
 * constructor, so a returned binding never holds a null view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>fragment_albums_dialog_fengx.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAlbumsDialogFengxBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout albumsShareFames;
    public final LinearLayout albumsShareFriends;
    public final LinearLayout albumsShareGroup;

    private FragmentAlbumsDialogFengxBinding(LinearLayout rootView,
            LinearLayout albumsShareFames, LinearLayout albumsShareFriends,
            LinearLayout albumsShareGroup) {
        this.rootView = rootView;
        this.albumsShareFames = albumsShareFames;
        this.albumsShareFriends = albumsShareFriends;
        this.albumsShareGroup = albumsShareGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAlbumsDialogFengxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives layout parameters to the inflater but is never attached there. addView
     * attaches it, so a true attachToParent needs a non-null parent.
     */
    public static FragmentAlbumsDialogFengxBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_albums_dialog_fengx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAlbumsDialogFengxBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // The first missing id ends the block with its value still in id. If albums_share_friends
        // is absent, albums_share_fames has already passed, id is R.id.albums_share_friends and
        // albums_share_group is not checked.
        missingId: {
            id = R.id.albums_share_fames;
            LinearLayout albumsShareFames = rootView.findViewById(id);
            if (albumsShareFames == null) {
                break missingId;
            }

            id = R.id.albums_share_friends;
            LinearLayout albumsShareFriends = rootView.findViewById(id);
            if (albumsShareFriends == null) {
                break missingId;
            }

            id = R.id.albums_share_group;
            LinearLayout albumsShareGroup = rootView.findViewById(id);
            if (albumsShareGroup == null) {
                break missingId;
            }

            return new FragmentAlbumsDialogFengxBinding((LinearLayout) rootView, albumsShareFames,
                albumsShareFriends, albumsShareGroup);
        }
        // The id becomes its full resource name, so the exception message identifies the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
