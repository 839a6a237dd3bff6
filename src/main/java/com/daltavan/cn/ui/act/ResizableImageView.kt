/*
 * Image view that sizes its height from the drawable's aspect ratio at the given width, ignoring
 * the height spec.
 */
package com.daltavan.cn.ui.act

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ResizableImageView : AppCompatImageView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable

        // 按照原始比例进行缩放
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 1080 with a 400×300 drawable gives 1080 * 300 / 400 = 810.
        // Fractional results are rounded up by ceil.
        val height = width.toFloat() * d.intrinsicHeight / d.intrinsicWidth
        setMeasuredDimension(width, Math.ceil(height.toDouble()).toInt())
    }
}
