/*
 * Binds the add dialog, whose RelativeLayout root holds a title, a hint line, an AccountTxtView
 * input, a divider text view and confirm and cancel buttons. inflate builds the layout and passes
 * its root to bind, which checks six child ids in order, aliases the root as friendAddDialog, and
 * throws with the name of the first missing id. An instance exists only after every lookup passes,
 * so none of the public fields is null.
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
import com.daltavan.cn.util.AccountTxtView;

/**
 * 桢添加的提示框
 */
public final class LayoutFriendDialogAddBinding implements ViewBinding {
    // 桢昵称取消
    @NonNull
    public final Button friendAddCancel;

    // 对话框根布局
    @NonNull
    public final RelativeLayout friendAddDialog;

    // 桢昵称提示
    @NonNull
    public final TextView friendAddDialogLine3;

    // 添加说明
    @NonNull
    public final TextView friendAddDialogTitle;

    // 桢昵称确定
    @NonNull
    public final Button friendAddOk;

    // 桢输入框
    @NonNull
    public final AccountTxtView friendDialogNameEt;

    // 桢线框
    @NonNull
    public final TextView friendLine;

    /**
     * Once bound, this is the same object as friendAddDialog; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so only bind can build an instance; rootView and friendAddDialog both receive the
     * root view.
     */
    private LayoutFriendDialogAddBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button friendAddCancel,
            @NonNull RelativeLayout friendAddDialog,
            @NonNull TextView friendAddDialogLine3,
            @NonNull TextView friendAddDialogTitle,
            @NonNull Button friendAddOk,
            @NonNull AccountTxtView friendDialogNameEt,
            @NonNull TextView friendLine) {
        this.rootView = rootView;
        this.friendAddCancel = friendAddCancel;
        this.friendAddDialog = friendAddDialog;
        this.friendAddDialogLine3 = friendAddDialogLine3;
        this.friendAddDialogTitle = friendAddDialogTitle;
        this.friendAddOk = friendAddOk;
        this.friendDialogNameEt = friendDialogNameEt;
        this.friendLine = friendLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not resolved against any
     * container until the caller attaches it.
     */
    @NonNull
    public static LayoutFriendDialogAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true; then the view is added
     * here, and parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static LayoutFriendDialogAddBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_friend_dialog_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * friend_add_cancel is checked before the root is cast, so a layout missing that button fails
     * with the missing-view error before any type check of the root.
     */
    @NonNull
    public static LayoutFriendDialogAddBinding bind(@NonNull View rootView) {
        // id holds the first missing view's id when the block is left early
        int id;
        missingId:
        {
            id = R.id.friend_add_cancel;
            Button friendAddCancel = rootView.findViewById(id);
            if (friendAddCancel == null) {
                break missingId;
            }

            // No lookup: the root is used directly. A root of any other type throws
            // ClassCastException, which the missing-view message below does not cover.
            RelativeLayout friendAddDialog = (RelativeLayout) rootView;

            id = R.id.friend_add_dialog_line3;
            TextView friendAddDialogLine3 = rootView.findViewById(id);
            if (friendAddDialogLine3 == null) {
                break missingId;
            }

            id = R.id.friend_add_dialog_title;
            TextView friendAddDialogTitle = rootView.findViewById(id);
            if (friendAddDialogTitle == null) {
                break missingId;
            }

            id = R.id.friend_add_ok;
            Button friendAddOk = rootView.findViewById(id);
            if (friendAddOk == null) {
                break missingId;
            }

            // The field type is AccountTxtView, so a view with this id of another type fails the
            // assignment with ClassCastException instead of a null result.
            id = R.id.friend_dialog_name_et;
            AccountTxtView friendDialogNameEt = rootView.findViewById(id);
            if (friendDialogNameEt == null) {
                break missingId;
            }

            id = R.id.friend_line;
            TextView friendLine = rootView.findViewById(id);
            if (friendLine == null) {
                break missingId;
            }

            return new LayoutFriendDialogAddBinding((RelativeLayout) rootView, friendAddCancel,
                    friendAddDialog, friendAddDialogLine3, friendAddDialogTitle, friendAddOk,
                    friendDialogNameEt, friendLine);
        }
        // id still holds the id whose lookup returned null, because each step assigns id before
        // calling findViewById.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
