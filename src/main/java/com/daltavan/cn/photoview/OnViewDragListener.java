package com.daltavan.cn.photoview;

/**
 * Callback on drag.
 */
public interface OnViewDragListener {
    /**
     * Same signature as OnGestureListener.onDrag, taking horizontal and vertical offsets.
     */
    void onDrag(float dx, float dy);
}
