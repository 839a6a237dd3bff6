/*
 * Binds a small layout whose FrameLayout root wraps one AppCompatImageView. bind makes a single
 * lookup for head_img and reuses the root as headRoot, so both getRoot and headRoot return the
 * same FrameLayout.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * With only one required child, the instance exists only if head_img is found.
 */
public final class LayoutHeadImgBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    // 头像
    @NonNull
    public final AppCompatImageView headImg;

    // 头像根布局
    @NonNull
    public final FrameLayout headRoot;

    private LayoutHeadImgBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView headImg,
            @NonNull FrameLayout headRoot) {
        this.rootView = rootView;
        this.headImg = headImg;
        this.headRoot = headRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeadImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadImgBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.layout_head_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadImgBinding bind(@NonNull View rootView) {
        // One required view, so a plain if replaces the labeled block: a missing head_img throws
        // at once with its resource name.
        int id = R.id.head_img;
        AppCompatImageView headImg = rootView.findViewById(id);
        if (headImg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout or the cast throws ClassCastException; it is stored as
        // both rootView and headRoot.
        FrameLayout headRoot = (FrameLayout) rootView;
        return new LayoutHeadImgBinding((FrameLayout) rootView, headImg, headRoot);
    }
}
