package com.daltavan.cn.photoview;

import android.view.View;

/**
 * A callback to be invoked when the View is tapped with a single
 * tap.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on the View.
     *
     * @param view - View the user tapped.
     */
    void onViewTap(View view, float x, float y);
}
