/*
 * Wraps the content_tagadd layout, whose ConstraintLayout root is the only view exposed. No
 * children are looked up, so bind only checks for a null root and casts it.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;

/**
 * A view binding for the <code>content_tagadd.xml</code> layout XML file
 */
@SuppressWarnings("unused")
public final class ContentTagaddBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ContentTagaddBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentTagaddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only provides layout parameters to the inflater; addView attaches the result, so
     * parent must be non-null when attachToParent is true.
     */
    public static ContentTagaddBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_tagadd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentTagaddBinding bind(View rootView) {
        // A null root is rejected here with the message rootView; a root that is not a
        // ConstraintLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContentTagaddBinding((ConstraintLayout) rootView);
    }
}
