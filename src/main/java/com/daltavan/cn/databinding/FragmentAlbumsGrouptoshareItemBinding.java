/*
 * Wraps the fragment_albums_grouptoshare_item layout, exposing a checkbox, the text view
 * tvGroupsname, a RelativeLayout myitem and, as item, the root LinearLayout itself. inflate builds
 * the tree and passes it to bind. bind looks up the three children by id and stops at the first
 * missing one. Otherwise it calls the private constructor, so each field of a returned binding is
 * non-null.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>fragment_albums_grouptoshare_item.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAlbumsGrouptoshareItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox checkBoxGroup;
    public final LinearLayout item;
    public final RelativeLayout myitem;
    public final TextView tvGroupsname;

    private FragmentAlbumsGrouptoshareItemBinding(LinearLayout rootView, CheckBox checkBoxGroup,
            LinearLayout item, RelativeLayout myitem, TextView tvGroupsname) {
        this.rootView = rootView;
        this.checkBoxGroup = checkBoxGroup;
        this.item = item;
        this.myitem = myitem;
        this.tvGroupsname = tvGroupsname;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAlbumsGrouptoshareItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters to the inflater. addView attaches the view afterwards
     * and requires a non-null parent when attachToParent is true.
     */
    public static FragmentAlbumsGrouptoshareItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_albums_grouptoshare_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAlbumsGrouptoshareItemBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Lookups stop at the first miss. A tree lacking tv_groupsname but holding the rest
        // reaches the last check with id set to R.id.tv_groupsname, which the message then names.
        missingId: {
            id = R.id.checkBox_group;
            CheckBox checkBoxGroup = rootView.findViewById(id);
            if (checkBoxGroup == null) {
                break missingId;
            }

            // item is the root cast, not a lookup, so item and getRoot() are the same object. A
            // root that is not a LinearLayout throws ClassCastException here, after checkBox_group
            // was found.
            LinearLayout item = (LinearLayout) rootView;

            id = R.id.myitem;
            RelativeLayout myitem = rootView.findViewById(id);
            if (myitem == null) {
                break missingId;
            }

            id = R.id.tv_groupsname;
            TextView tvGroupsname = rootView.findViewById(id);
            if (tvGroupsname == null) {
                break missingId;
            }

            return new FragmentAlbumsGrouptoshareItemBinding((LinearLayout) rootView, checkBoxGroup, item, myitem, tvGroupsname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
