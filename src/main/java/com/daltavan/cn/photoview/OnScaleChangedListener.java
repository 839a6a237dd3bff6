package com.daltavan.cn.photoview;

/**
 * Callback when the scale has changed.
 */
public interface OnScaleChangedListener {
    /**
     * Receives the new scale factor together with its focus point coordinates.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
