/*
 * Binds the remove dialog made of a RecyclerView list, a title text and cancel and confirm
 * AppCompatButtons in a LinearLayout root. The inflate overloads inflate it and hand the root to
 * bind, which looks up four ids in order and either builds a binding holding all four views or
 * throws naming the first missing id. The private constructor keeps bind the only way to get an
 * instance.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * 桢删除的提示框
 */
public final class LayoutFriendRemoveDialogBinding implements ViewBinding {

    /**
     * The dialog root returned by getRoot; none of the public fields refers to it.
     */
    @NonNull
    private final LinearLayout rootView;

    // 桢列表
    @NonNull
    public final RecyclerView frames;

    // 取消移除
    @NonNull
    public final AppCompatButton personDialogGenderCancel;

    // 确认移除
    @NonNull
    public final AppCompatButton personDialogGenderOk;

    // 解绑桢说明
    @NonNull
    public final TextView personGenderDialogTitle;

    /**
     * Receives only views that bind has already checked for null.
     */
    private LayoutFriendRemoveDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView frames,
            @NonNull AppCompatButton personDialogGenderCancel,
            @NonNull AppCompatButton personDialogGenderOk,
            @NonNull TextView personGenderDialogTitle) {
        this.rootView = rootView;
        this.frames = frames;
        this.personDialogGenderCancel = personDialogGenderCancel;
        this.personDialogGenderOk = personDialogGenderOk;
        this.personGenderDialogTitle = personGenderDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so root layout_ attributes are ignored until the caller attaches
     * the view.
     */
    @NonNull
    public static LayoutFriendRemoveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is optional and done with addView after inflation; attachToParent set to true with
     * a null parent throws NullPointerException.
     */
    @NonNull
    public static LayoutFriendRemoveDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_friend_remove_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The RecyclerView is looked up first, so a layout lacking it reports frames even if the
     * buttons and title are also missing.
     */
    @NonNull
    public static LayoutFriendRemoveDialogBinding bind(@NonNull View rootView) {
        // id holds the first missing view's id when the block is left early
        int id;
        missingId:
        {
            id = R.id.frames;
            RecyclerView frames = rootView.findViewById(id);
            if (frames == null) {
                break missingId;
            }

            // The ids are searched only inside this root's tree, so other layouts that use the
            // same id names do not affect these lookups.
            id = R.id.person_dialog_gender_cancel;
            AppCompatButton personDialogGenderCancel = rootView.findViewById(id);
            if (personDialogGenderCancel == null) {
                break missingId;
            }

            id = R.id.person_dialog_gender_ok;
            AppCompatButton personDialogGenderOk = rootView.findViewById(id);
            if (personDialogGenderOk == null) {
                break missingId;
            }

            id = R.id.person_gender_dialog_title;
            TextView personGenderDialogTitle = rootView.findViewById(id);
            if (personGenderDialogTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; otherwise ClassCastException is thrown rather
            // than the missing-view error.
            return new LayoutFriendRemoveDialogBinding((LinearLayout) rootView, frames,
                    personDialogGenderCancel, personDialogGenderOk, personGenderDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
