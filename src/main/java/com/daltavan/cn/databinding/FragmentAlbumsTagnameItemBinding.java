/*
 * Wraps the fragment_albums_tagname_item layout, a RelativeLayout root with the button tagDel and
 * the text view tvAlbumsname. inflate builds the tree and passes it to bind. bind finds both
 * children by id and calls the private constructor only when both exist, so neither field of a
 * returned binding is null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>fragment_albums_tagname_item.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAlbumsTagnameItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button tagDel;
    public final TextView tvAlbumsname;

    private FragmentAlbumsTagnameItemBinding(RelativeLayout rootView, Button tagDel,
                                             TextView tvAlbumsname) {
        this.rootView = rootView;
        this.tagDel = tagDel;
        this.tvAlbumsname = tvAlbumsname;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentAlbumsTagnameItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only for the inflater's layout parameters. The view is attached by
     * addView, which needs a non-null parent when attachToParent is true.
     */
    public static FragmentAlbumsTagnameItemBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_albums_tagname_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAlbumsTagnameItemBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // tag_del is looked up first, so when both children are missing the exception names
        // tag_del and tv_albumsname is never checked.
        missingId: {
            id = R.id.tag_del;
            Button tagDel = rootView.findViewById(id);
            if (tagDel == null) {
                break missingId;
            }

            id = R.id.tv_albumsname;
            TextView tvAlbumsname = rootView.findViewById(id);
            if (tvAlbumsname == null) {
                break missingId;
            }

            // The cast runs after both lookups; a root that is not a RelativeLayout throws
            // ClassCastException.
            return new FragmentAlbumsTagnameItemBinding((RelativeLayout) rootView, tagDel,
                    tvAlbumsname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
