/*
 * Wraps the views of the cancellation screen layout in typed final fields, so callers reach each
 * view without repeated lookups. The inflate methods build the tree from
 * R.layout.activity_cancellation and hand its root to bind. bind finds the nine child views by ID
 * and throws a NullPointerException naming the first one that is absent. When all nine are found,
 * it passes them with the root to the private constructor, so a returned binding always holds
 * every view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

public final class ActivityCancellationBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; bind casts it to RelativeLayout, so
     * a layout with another root type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView Back;

    @NonNull
    public final RelativeLayout Title;

    @NonNull
    public final Button btnCancellation;

    @NonNull
    public final LinearLayout linearXieyi;

    @NonNull
    public final Button rbXieyi;

    @NonNull
    public final LinearLayout relative;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView wv;

    private ActivityCancellationBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView Back,
            @NonNull RelativeLayout Title, @NonNull Button btnCancellation, @NonNull LinearLayout linearXieyi,
            @NonNull Button rbXieyi, @NonNull LinearLayout relative, @NonNull TextView text,
            @NonNull TextView tvTitle, @NonNull WebView wv) {
        this.rootView = rootView;
        this.Back = Back;
        this.Title = Title;
        this.btnCancellation = btnCancellation;
        this.linearXieyi = linearXieyi;
        this.rbXieyi = rbXieyi;
        this.relative = relative;
        this.text = text;
        this.tvTitle = tvTitle;
        this.wv = wv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false stops it
        // attaching, so the returned view is the layout root that bind needs rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
        if (attachToParent) {
            // Callers passing true must also pass a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCancellationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup sets id first, so breaking out of this labelled block leaves id on the view
        // that was not found; if Back and Title exist but btn_cancellation does not, id holds
        // R.id.btn_cancellation and the six later lookups are skipped.
        missingId: {
            id = R.id.Back;
            AppCompatImageView Back = rootView.findViewById(id);
            if (Back == null) {
                break missingId;
            }

            id = R.id.Title;
            RelativeLayout Title = rootView.findViewById(id);
            if (Title == null) {
                break missingId;
            }

            id = R.id.btn_cancellation;
            Button btnCancellation = rootView.findViewById(id);
            if (btnCancellation == null) {
                break missingId;
            }

            id = R.id.linear_xieyi;
            LinearLayout linearXieyi = rootView.findViewById(id);
            if (linearXieyi == null) {
                break missingId;
            }

            id = R.id.rb_xieyi;
            Button rbXieyi = rootView.findViewById(id);
            if (rbXieyi == null) {
                break missingId;
            }

            id = R.id.relative;
            LinearLayout relative = rootView.findViewById(id);
            if (relative == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wv;
            WebView wv = rootView.findViewById(id);
            if (wv == null) {
                break missingId;
            }

            return new ActivityCancellationBinding((RelativeLayout) rootView, Back, Title, btnCancellation,
                    linearXieyi, rbXieyi, relative, text, tvTitle, wv);
        }
        // getResourceName turns the integer ID into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
