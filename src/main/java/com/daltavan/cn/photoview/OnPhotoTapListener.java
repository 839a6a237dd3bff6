package com.daltavan.cn.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnOutsidePhotoTapListener, which receives the taps this listener ignores.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a ImageView. You will only receive a callback
     * if the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
