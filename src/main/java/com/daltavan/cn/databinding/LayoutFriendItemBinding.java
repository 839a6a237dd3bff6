/*
 * Binds one list row made of a ShapeableImageView icon, two AppCompatTextView labels and an
 * AppCompatImageView remove image inside a LinearLayout root. Both inflate overloads inflate the
 * row and delegate to bind, which looks up the four ids in order; the private constructor runs
 * only when all are found, so every field is non-null. Unlike the dialog bindings, no field
 * aliases the root.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 桢列表子项
 */
public final class LayoutFriendItemBinding implements ViewBinding {
    /**
     * The row root, returned by getRoot; it is not exposed as a separate public field.
     */
    @NonNull
    private final LinearLayout rootView;

    // 桢头像icon
    @NonNull
    public final ShapeableImageView friendIcon;

    //桢列表的桢名称
    @NonNull
    public final AppCompatTextView friendItemName;

    // 桢id
    @NonNull
    public final AppCompatTextView friendItemPhone;

    // 移除桢
    @NonNull
    public final AppCompatImageView friendItemRemove;

    private LayoutFriendItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ShapeableImageView friendIcon,
            @NonNull AppCompatTextView friendItemName,
            @NonNull AppCompatTextView friendItemPhone,
            @NonNull AppCompatImageView friendItemRemove) {
        this.rootView = rootView;
        this.friendIcon = friendIcon;
        this.friendItemName = friendItemName;
        this.friendItemPhone = friendItemPhone;
        this.friendItemRemove = friendItemRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the row's layout_ attributes are not applied until the caller adds the
     * view to a container.
     */
    @NonNull
    public static LayoutFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params unless attachToParent is true, in which case
     * parent must not be null.
     */
    @NonNull
    public static LayoutFriendItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Trace: if friend_icon and friend_item_name are found but friend_item_phone is not, id holds
     * R.id.friend_item_phone at the break, friend_item_remove is never searched, and the error
     * names friend_item_phone.
     */
    @NonNull
    public static LayoutFriendItemBinding bind(@NonNull View rootView) {
        // id holds the first missing view's id when the block is left early
        int id;
        missingId:
        {
            id = R.id.friend_icon;
            ShapeableImageView friendIcon = rootView.findViewById(id);
            if (friendIcon == null) {
                break missingId;
            }

            id = R.id.friend_item_name;
            AppCompatTextView friendItemName = rootView.findViewById(id);
            if (friendItemName == null) {
                break missingId;
            }

            id = R.id.friend_item_phone;
            AppCompatTextView friendItemPhone = rootView.findViewById(id);
            if (friendItemPhone == null) {
                break missingId;
            }

            id = R.id.friend_item_remove;
            AppCompatImageView friendItemRemove = rootView.findViewById(id);
            if (friendItemRemove == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new LayoutFriendItemBinding((LinearLayout) rootView, friendIcon, friendItemName,
                    friendItemPhone, friendItemRemove);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
