/*
 * Binds the frame details screen layout, rooted in a LinearLayout, to eight typed fields: text
 * views, image views, a button and a RecyclerView. inflate builds R.layout.activity_frame_details
 * and passes the root to bind. bind looks up each child by ID in declaration order and either
 * constructs the binding or throws a NullPointerException naming the first view not found.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityFrameDetailsBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot returns it typed as LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView Back;

    @NonNull
    public final TextView Cid;

    @NonNull
    public final ImageView Copy;

    @NonNull
    public final TextView CreateTime;

    /**
     * Exposed only as a view; nothing here sets an adapter or layout manager, so the code using
     * this binding has to supply them.
     */
    @NonNull
    public final RecyclerView FrameControllerList;

    @NonNull
    public final TextView FrameName;

    @NonNull
    public final ImageView QRCode;

    @NonNull
    public final Button Unbind;

    private ActivityFrameDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView Back,
            @NonNull TextView Cid, @NonNull ImageView Copy, @NonNull TextView CreateTime,
            @NonNull RecyclerView FrameControllerList, @NonNull TextView FrameName, @NonNull ImageView QRCode,
            @NonNull Button Unbind) {
        this.rootView = rootView;
        this.Back = Back;
        this.Cid = Cid;
        this.Copy = Copy;
        this.CreateTime = CreateTime;
        this.FrameControllerList = FrameControllerList;
        this.FrameName = FrameName;
        this.QRCode = QRCode;
        this.Unbind = Unbind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrameDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root even when a
        // parent is given; the parent only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_frame_details, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here, as addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFrameDetailsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each step sets id before findViewById, so a break leaves it naming the absent view; with
        // Back, Cid and Copy present and CreateTime missing, the message reports CreateTime and
        // the last four lookups are skipped.
        missingId: {
            id = R.id.Back;
            AppCompatImageView Back = rootView.findViewById(id);
            if (Back == null) {
                break missingId;
            }

            id = R.id.Cid;
            TextView Cid = rootView.findViewById(id);
            if (Cid == null) {
                break missingId;
            }

            id = R.id.Copy;
            ImageView Copy = rootView.findViewById(id);
            if (Copy == null) {
                break missingId;
            }

            id = R.id.CreateTime;
            TextView CreateTime = rootView.findViewById(id);
            if (CreateTime == null) {
                break missingId;
            }

            id = R.id.FrameControllerList;
            RecyclerView FrameControllerList = rootView.findViewById(id);
            if (FrameControllerList == null) {
                break missingId;
            }

            id = R.id.FrameName;
            TextView FrameName = rootView.findViewById(id);
            if (FrameName == null) {
                break missingId;
            }

            id = R.id.QRCode;
            ImageView QRCode = rootView.findViewById(id);
            if (QRCode == null) {
                break missingId;
            }

            id = R.id.Unbind;
            Button Unbind = rootView.findViewById(id);
            if (Unbind == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; a root that is not a LinearLayout
            // still throws ClassCastException here.
            return new ActivityFrameDetailsBinding((LinearLayout) rootView, Back, Cid, Copy, CreateTime,
                    FrameControllerList, FrameName, QRCode, Unbind);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
