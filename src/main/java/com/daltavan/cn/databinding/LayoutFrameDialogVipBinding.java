/*
 * Wraps the VIP purchase dialog layout so callers reach its button and text views through typed
 * fields instead of repeated lookups. Both inflate overloads end in bind, which searches the
 * inflated tree for each required id in a fixed order and stops at the first one that is absent.
 * An instance is only built after every lookup succeeds, so all public fields are non-null from
 * construction on, and the root itself doubles as frameConfirmDialog.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * 购买vip对话框布局
 */
public final class LayoutFrameDialogVipBinding implements ViewBinding {
    // 根视图xml布局
    @NonNull
    private final LinearLayout rootView;

    // 购买按钮
    @NonNull
    public final Button btnBuy;

    // 取消
    @NonNull
    public final TextView cancel;

    // 天数
    @NonNull
    public final TextView day;

    // 桢购买提示框布局
    @NonNull
    public final LinearLayout frameConfirmDialog;

    // 购买提示
    @NonNull
    public final TextView vipText;

    // 提示1
    @NonNull
    public final TextView vipText1;

    // 提示2
    @NonNull
    public final TextView vipText2;

    /**
     * Private, so bind is the only caller; it stores views that bind has already checked and does
     * no checks of its own.
     */
    private LayoutFrameDialogVipBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnBuy,
            @NonNull TextView cancel,
            @NonNull TextView day,
            @NonNull LinearLayout frameConfirmDialog,
            @NonNull TextView vipText,
            @NonNull TextView vipText1,
            @NonNull TextView vipText2) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.cancel = cancel;
        this.day = day;
        this.frameConfirmDialog = frameConfirmDialog;
        this.vipText = vipText;
        this.vipText1 = vipText1;
        this.vipText2 = vipText2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater does not apply the root's layout_ attributes to any container,
     * and the caller must add the returned root to a parent itself.
     */
    @NonNull
    public static LayoutFrameDialogVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root, while passing false to
     * inflate leaves the adding to the check below; when attachToParent is true, parent must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static LayoutFrameDialogVipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_frame_dialog_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, so the error names the first absent view. For example, if
     * btn_buy is found but cancel is not, id is left at R.id.cancel when the block is exited, and
     * the message ends with the resource name of cancel.
     */
    @NonNull
    public static LayoutFrameDialogVipBinding bind(@NonNull View rootView) {
        // id holds the first missing view's id when the block is left early
        int id;
        missingId:
        {
            id = R.id.btn_buy;
            Button btnBuy = rootView.findViewById(id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.day;
            TextView day = rootView.findViewById(id);
            if (day == null) {
                break missingId;
            }

            // No lookup here: the root is this field, so frameConfirmDialog and getRoot() return
            // the same object. A root that is not a LinearLayout throws ClassCastException instead
            // of the missing-view error.
            LinearLayout frameConfirmDialog = (LinearLayout) rootView;

            id = R.id.vip_text;
            TextView vipText = rootView.findViewById(id);
            if (vipText == null) {
                break missingId;
            }

            id = R.id.vip_text1;
            TextView vipText1 = rootView.findViewById(id);
            if (vipText1 == null) {
                break missingId;
            }

            id = R.id.vip_text2;
            TextView vipText2 = rootView.findViewById(id);
            if (vipText2 == null) {
                break missingId;
            }

            return new LayoutFrameDialogVipBinding((LinearLayout) rootView, btnBuy, cancel, day,
                    frameConfirmDialog, vipText, vipText1, vipText2);
        }
        // Reached only through a break, and id was always set just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
