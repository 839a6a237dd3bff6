/*
 * Declares an image synthesizer contract: load a list of images, reporting success as a boolean,
 * merge them into one Bitmap, and draw onto a Canvas.
 */
package com.daltavan.cn.ImageHead.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * drawDrawable                  执行画图逻辑
 * asyncLoadImageList            加载图片
 * synthesizeImageList           合成图片
 */
public interface Synthesizer {

    void drawDrawable(Canvas canvas);

    boolean asyncLoadImageList();

    Bitmap synthesizeImageList();
}
