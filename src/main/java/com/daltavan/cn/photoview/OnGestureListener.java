/*
 * Declares the drag, fling and two scale callbacks a gesture source reports; one scale variant
 * also carries a pan offset dx, dy.
 */
package com.daltavan.cn.photoview;

/**
 * Callbacks for drag, fling and scale gestures.
 */
interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                        float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);

    void onScale(float scaleFactor, float focusX, float focusY);
}
