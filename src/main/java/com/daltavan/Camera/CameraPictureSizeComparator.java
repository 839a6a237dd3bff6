/*
 * Orders camera sizes from widest to narrowest by width alone, so equal widths compare as equal
 * whatever their heights.
 */
package com.daltavan.Camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Describe : CAMERA PICTURE从大到小排序的Comparator
 *
 *
 */
public class CameraPictureSizeComparator implements Comparator<Camera.Size> {

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return (rhs.width - lhs.width);
    }
}
