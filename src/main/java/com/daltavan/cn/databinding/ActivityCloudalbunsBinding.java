/*
 * Binds the cloud albums screen layout, whose root ConstraintLayout is also exposed as container,
 * and whose only looked-up child is the bottom navigation view. inflate builds
 * R.layout.activity_cloudalbuns and passes its root to bind, which either returns a binding or
 * throws a NullPointerException naming nav_view.
 */
package com.daltavan.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltavan.cn.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityCloudalbunsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind takes it by casting the root, not by an ID lookup, so it is
     * never reported missing.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final BottomNavigationView navView;

    private ActivityCloudalbunsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull BottomNavigationView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudalbunsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudalbunsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the result is the layout root, which bind needs; attaching
        // is done explicitly below when requested.
        View root = inflater.inflate(R.layout.activity_cloudalbuns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudalbunsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.nav_view;
            BottomNavigationView navView = rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            return new ActivityCloudalbunsBinding((ConstraintLayout) rootView, container, navView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
