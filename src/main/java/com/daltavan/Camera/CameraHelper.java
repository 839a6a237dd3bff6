/*
 * Picks a camera preview size that matches a capture size's aspect ratio and fits the stage
 * height. It also turns a touch point into a focus rectangle in the camera's -1000..1000 area
 * coordinates. Both are stateless static helpers, and the preview search relies on
 * CameraPreviewSizeComparator to order sizes from narrowest to widest.
 */
package com.daltavan.Camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Describe : 相机帮助类
 *
 */
public class CameraHelper {

    /**
     * 获得最佳的PREVIEW SIZE
     *
     * @param parameters      Camera.Parameters
     * @param pictureSize     新建的CAPTURE SIZE
     * @param stageFullHeight 舞台的高度，最大的PREVIEW HEIGHT不能超过舞台的高
     */
    public static Camera.Size getOptimalPreviewSize(Camera.Parameters parameters,
                                                    Camera.Size pictureSize, int stageFullHeight) {
        if (parameters == null || pictureSize == null) {
            return null;
        }

        Camera.Size result = null;

        // This is the tolerance on the width/height ratio. With a 4000x3000 capture (1.333),
        // 1440x1080 passes, while 1920x1080 (1.778) is skipped.
        double MIN_DIFF_RATIO = 0.05;

        // 获取所有支持的PreviewSize
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // The ascending width order lets the loop stop at the first match that is too tall.
        Collections.sort(sizes, new CameraPreviewSizeComparator());
        // 获得CAPTURE SIZE所对应的长宽比
        double targetRatio = (double) pictureSize.width / pictureSize.height;

        if (sizes == null) {
            return null;
        }

        int targetHeight = pictureSize.height;
        double minDiff = Double.MAX_VALUE;
        double ratioMinDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // 比例相差太大的
            if (Math.abs(ratio - targetRatio) > MIN_DIFF_RATIO) {
                continue;
            }

            // 获得比例相差最小的PREVIEW SIZE, 不能超过舞台高
            if (result != null && size.height > stageFullHeight) {
                // The first ratio match is kept even if it is taller than the stage. Only the
                // wider matches after it are cut off.
                break;
            }

            // 尝试最合适的HEIGHT
            if (Math.abs(size.height - targetHeight) < ratioMinDiff) {
                // Strict < keeps the narrower size when two heights are equally close.
                ratioMinDiff = Math.abs(size.height - targetHeight);
                result = size;
            }
        }

        // 如果找到最合适的preview size,直接返回
        if (result != null) {
            return result;
        }

        // 找不到和CAPTURE SIZE相匹配的Preview Size,则选择高度最相近的
        for (Camera.Size size : sizes) {
            // This fallback ignores the ratio and takes the height nearest the capture height.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                result = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        return result;
    }

    /**
     * 聚焦位置计算
     */
    public static Rect calculateTapArea(View focusView, float x, float y, float coefficient) {
        float focusAreaSize = 300;
        // The cast truncates, so a coefficient of 1.5 gives 450.
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        // On a 1080x1920 view, a touch at x=960, y=540 maps to the centre (0, 0).
        int centerX = (int) (y / focusView.getWidth() * 2000 - 1000);//这里没用错，就是y / getWidth()和x / getHeight()
        int centerY = (int) ((focusView.getHeight() - x) / focusView.getHeight() * 2000 - 1000);
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        // Right is derived from the clamped left. At the right edge the area shrinks (centre 1000
        // gives 850..1000), while at the left edge it keeps its full width.
        int right = clamp(left + areaSize, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        int bottom = clamp(top + areaSize, -1000, 1000);
        return new Rect(left, top, right, bottom);
    }
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
