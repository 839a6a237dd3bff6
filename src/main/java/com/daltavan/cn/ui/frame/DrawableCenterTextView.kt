/*
 * Shifts the whole button content right when drawing, so that the left compound drawable and the
 * text sit together in the horizontal middle instead of the drawable hugging the left padding.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

class DrawableCenterTextView(ctx: Context, attr: AttributeSet, defStyle: Int) :
        AppCompatButton(ctx, attr, defStyle) {

    constructor(ctx: Context, attr: AttributeSet) : this(ctx, attr, -1)

    override fun onDraw(canvas: Canvas) {
        val textWidth = width - paddingLeft - paddingRight
        val layout = layout
        var textDisplayWidth = 0f
        if (layout != null) {
            val lineNumberEnd = layout.lineCount
            if (lineNumberEnd >= 0) {
                for (i in 0 until lineNumberEnd) {
                    val textWidthForLine = layout.getLineRight(i)
                    textDisplayWidth = Math.max(textDisplayWidth, textWidthForLine)
                }
            }
        }
        val drawables = compoundDrawables
        // Free width left after the widest line, the left drawable and the drawable padding, which
        // counts only when text is shown. For example, 300 usable, 120 text, 24 icon and 8 padding
        // leave 148, so the content shifts 74.
        val distance = textWidth - (textDisplayWidth + drawables[0].intrinsicWidth + (if (textDisplayWidth > 0f) compoundDrawablePadding else 0))
        canvas.translate(distance / 2, 0f)
        super.onDraw(canvas)
    }
}
