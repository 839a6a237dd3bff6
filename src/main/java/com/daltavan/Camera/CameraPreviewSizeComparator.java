/*
 * Orders camera sizes from narrowest to widest by width alone, which CameraHelper uses to sort
 * preview sizes.
 */
package com.daltavan.Camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Describe : CAMERA PREVIEW SIZE 从小到大的comparator
 *
 *
 */
public class CameraPreviewSizeComparator implements Comparator<Camera.Size> {

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return (lhs.width - rhs.width);
    }

}
