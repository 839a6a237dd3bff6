/*
 * Wraps the fragment_albums_albumsname_item layout, a LinearLayout root with the two text views
 * tvAlbumsname and viewSc. inflate builds the tree and hands it to bind. bind looks up both views
 * by id and calls the private constructor only when both exist, so neither field of a returned
 * binding is null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>fragment_albums_albumsname_item.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAlbumsAlbumsnameItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvAlbumsname;
    public final TextView viewSc;

    private FragmentAlbumsAlbumsnameItemBinding(LinearLayout rootView, TextView tvAlbumsname,
            TextView viewSc) {
        this.rootView = rootView;
        this.tvAlbumsname = tvAlbumsname;
        this.viewSc = viewSc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAlbumsAlbumsnameItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout parameters only; addView attaches afterwards, so
     * attachToParent true requires a non-null parent.
     */
    public static FragmentAlbumsAlbumsnameItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_albums_albumsname_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAlbumsAlbumsnameItemBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // tv_albumsname is checked first, so when both views are missing the message names
        // tv_albumsname and view_sc is not looked up.
        missingId: {
            id = R.id.tv_albumsname;
            TextView tvAlbumsname = rootView.findViewById(id);
            if (tvAlbumsname == null) {
                break missingId;
            }

            id = R.id.view_sc;
            TextView viewSc = rootView.findViewById(id);
            if (viewSc == null) {
                break missingId;
            }

            return new FragmentAlbumsAlbumsnameItemBinding((LinearLayout) rootView, tvAlbumsname,
                    viewSc);
        }
        // getResourceName maps the id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
