/*
 * Wraps the albums_sharelist_item layout in an object whose public fields hold its checkbox, the
 * root LinearLayout under the name item, the RelativeLayout myitem and the text view tvGroupsname.
 * Both inflate methods build the view tree and hand it to bind. bind looks up each child by id and
 * is the only caller of the private constructor, so every field of a returned binding is non-null.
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
 * A view binding for the <code>albums_sharelist_item.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class AlbumsSharelistItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox checkBoxGroup;
    public final LinearLayout item;
    public final RelativeLayout myitem;
    public final TextView tvGroupsname;

    private AlbumsSharelistItemBinding(LinearLayout rootView, CheckBox checkBoxGroup,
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

    public static AlbumsSharelistItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater, which never attaches the view
     * itself. Attaching happens here with addView, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static AlbumsSharelistItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.albums_sharelist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlbumsSharelistItemBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Lookups run in a fixed order and the first null one wins: if both myitem and
        // tv_groupsname are absent, id still holds R.id.myitem at the break, so only myitem is
        // named in the message.
        missingId: {
            id = R.id.checkBox_group;
            CheckBox checkBoxGroup = rootView.findViewById(id);
            if (checkBoxGroup == null) {
                break missingId;
            }

            // item needs no lookup because it is the root itself, so item and getRoot() return the
            // same object. A root that is not a LinearLayout fails here with a ClassCastException.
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

            return new AlbumsSharelistItemBinding((LinearLayout) rootView, checkBoxGroup, item,
                    myitem, tvGroupsname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
