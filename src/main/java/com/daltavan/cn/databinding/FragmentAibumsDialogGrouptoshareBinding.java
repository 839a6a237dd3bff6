/*
 * Wraps the fragment_aibums_dialog_grouptoshare layout: a RelativeLayout root with cancel and
 * confirm buttons, a RecyclerView groupList and two text views. The inflate overloads create the
 * tree from R.layout.fragment_aibums_dialog_grouptoshare and pass it to bind. bind resolves the
 * five children by id in declaration order and reaches the private constructor only when all are
 * found. A returned binding therefore exposes no null views, and a layout missing any of them
 * throws instead of producing a partial binding.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>fragment_aibums_dialog_grouptoshare.xml</code> layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAibumsDialogGrouptoshareBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button dialogAddCancel;
    public final Button dialogAddOk;
    public final RecyclerView groupList;
    public final TextView personAddDialogLine3;
    public final TextView shareTitle;

    private FragmentAibumsDialogGrouptoshareBinding(RelativeLayout rootView, Button dialogAddCancel,
            Button dialogAddOk, RecyclerView groupList, TextView personAddDialogLine3,
            TextView shareTitle) {
        this.rootView = rootView;
        this.dialogAddCancel = dialogAddCancel;
        this.dialogAddOk = dialogAddOk;
        this.groupList = groupList;
        this.personAddDialogLine3 = personAddDialogLine3;
        this.shareTitle = shareTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentAibumsDialogGrouptoshareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent reaches the inflater only for layout parameters. Attaching is done here by
     * addView, so passing true with a null parent fails.
     */
    public static FragmentAibumsDialogGrouptoshareBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aibums_dialog_grouptoshare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAibumsDialogGrouptoshareBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Each failed lookup leaves its own id in id before the break. If share_title were the
        // only missing view, every earlier lookup succeeds, id becomes R.id.share_title, and the
        // message names share_title.
        missingId: {
            id = R.id.dialog_add_cancel;
            Button dialogAddCancel = rootView.findViewById(id);
            if (dialogAddCancel == null) {
                break missingId;
            }

            id = R.id.dialog_add_ok;
            Button dialogAddOk = rootView.findViewById(id);
            if (dialogAddOk == null) {
                break missingId;
            }

            id = R.id.group_list;
            RecyclerView groupList = rootView.findViewById(id);
            if (groupList == null) {
                break missingId;
            }

            id = R.id.person_add_dialog_line3;
            TextView personAddDialogLine3 = rootView.findViewById(id);
            if (personAddDialogLine3 == null) {
                break missingId;
            }

            id = R.id.share_title;
            TextView shareTitle = rootView.findViewById(id);
            if (shareTitle == null) {
                break missingId;
            }

            // The root is cast rather than found, so a root that is not a RelativeLayout throws
            // ClassCastException after all five lookups succeeded.
            return new FragmentAibumsDialogGrouptoshareBinding((RelativeLayout) rootView,
                    dialogAddCancel, dialogAddOk, groupList, personAddDialogLine3, shareTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
