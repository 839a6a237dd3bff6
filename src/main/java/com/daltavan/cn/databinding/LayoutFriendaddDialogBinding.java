/*
 * Binds the add confirmation dialog, exposing its cancel and confirm AppCompatButtons and a title
 * TextView from a LinearLayout root. inflate builds the layout and passes it to bind, which checks
 * the three ids in order and throws naming the first missing one; the private constructor runs
 * only when all three exist. The id names match those in the remove dialog, but each lookup
 * searches only this layout's own tree.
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
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * 点击添加桢的提示框
 */
public final class LayoutFriendaddDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; not exposed as a public field.
     */
    @NonNull
    private final LinearLayout rootView;

    // 桢添加取消
    @NonNull
    public final AppCompatButton personDialogGenderCancel;

    // 桢添加确定
    @NonNull
    public final AppCompatButton personDialogGenderOk;

    // 添加桢说明
    @NonNull
    public final TextView personGenderDialogTitle;

    private LayoutFriendaddDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton personDialogGenderCancel,
            @NonNull AppCompatButton personDialogGenderOk,
            @NonNull TextView personGenderDialogTitle) {
        this.rootView = rootView;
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
     * No parent is passed, so the root's layout_ attributes are not applied until the caller adds
     * the view.
     */
    @NonNull
    public static LayoutFriendaddDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the view is added here, so parent must then be non-null.
     */
    @NonNull
    public static LayoutFriendaddDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_friendadd_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Trace: if both buttons are present but person_gender_dialog_title is absent, id holds
     * R.id.person_gender_dialog_title at the break and the error names it.
     */
    @NonNull
    public static LayoutFriendaddDialogBinding bind(@NonNull View rootView) {
        // id holds the first missing view's id when the block is left early
        int id;
        missingId:
        {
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

            // A root that is not a LinearLayout throws ClassCastException here.
            return new LayoutFriendaddDialogBinding((LinearLayout) rootView, personDialogGenderCancel,
                    personDialogGenderOk, personGenderDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
