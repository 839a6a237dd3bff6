package com.daltavan.cn.photoview;

import android.view.MotionEvent;

/**
 * Callback on fling velocity in x and y.
 */
public interface OnSingleFlingListener {
    /**
     * Unlike OnGestureListener.onFling, this receives the raw MotionEvents and returns a boolean.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY);
}
