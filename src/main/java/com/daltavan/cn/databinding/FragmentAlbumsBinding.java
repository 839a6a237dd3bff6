/*
 * Wraps the fragment_albums layout: a ConstraintLayout root with two RecyclerViews, the add and
 * buy controls, a LinearLayout lineNophoto and three RelativeLayouts, relNoablum, relNobuy and
 * search. Callers get a binding either by inflating R.layout.fragment_albums through the inflate
 * overloads or by passing an existing tree to bind. bind is the only route to the private
 * constructor. It resolves the eight children by id in a fixed order and throws on the first one
 * that is absent, so a returned binding holds eight non-null views besides the root.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>fragment_albums.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAlbumsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView albumsHList;
    public final LinearLayout btnAdd;
    public final Button btnBuy;
    public final RecyclerView gridview;
    public final LinearLayout lineNophoto;
    public final RelativeLayout relNoablum;
    public final RelativeLayout relNobuy;
    public final RelativeLayout search;

    private FragmentAlbumsBinding(ConstraintLayout rootView, RecyclerView albumsHList,
            LinearLayout btnAdd, Button btnBuy, RecyclerView gridview, LinearLayout lineNophoto,
            RelativeLayout relNoablum, RelativeLayout relNobuy, RelativeLayout search) {
        this.rootView = rootView;
        this.albumsHList = albumsHList;
        this.btnAdd = btnAdd;
        this.btnBuy = btnBuy;
        this.gridview = gridview;
        this.lineNophoto = lineNophoto;
        this.relNoablum = relNoablum;
        this.relNobuy = relNobuy;
        this.search = search;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attaching, so the root gets no layout
     * parameters from a parent.
     */
    public static FragmentAlbumsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only gives the inflater layout parameters. The inflated root is attached by addView
     * here, which needs a non-null parent when attachToParent is true.
     */
    public static FragmentAlbumsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_albums, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAlbumsBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // The eight lookups run in declaration order and stop at the first null. With both
        // gridview and search absent, id holds R.id.gridview at the break, so the exception names
        // gridview and the later views are never checked.
        missingId: {
            id = R.id.albums_h_list;
            RecyclerView albumsHList = rootView.findViewById(id);
            if (albumsHList == null) {
                break missingId;
            }

            id = R.id.btn_add;
            LinearLayout btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_buy;
            Button btnBuy = rootView.findViewById(id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.gridview;
            RecyclerView gridview = rootView.findViewById(id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.line_nophoto;
            LinearLayout lineNophoto = rootView.findViewById(id);
            if (lineNophoto == null) {
                break missingId;
            }

            id = R.id.rel_noablum;
            RelativeLayout relNoablum = rootView.findViewById(id);
            if (relNoablum == null) {
                break missingId;
            }

            id = R.id.rel_nobuy;
            RelativeLayout relNobuy = rootView.findViewById(id);
            if (relNobuy == null) {
                break missingId;
            }

            id = R.id.search;
            RelativeLayout search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a
            // ConstraintLayout then throws ClassCastException.
            return new FragmentAlbumsBinding((ConstraintLayout) rootView, albumsHList, btnAdd,
                    btnBuy, gridview, lineNophoto, relNoablum, relNobuy, search);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
