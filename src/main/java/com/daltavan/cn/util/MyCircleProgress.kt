/*
 * Draws a ring progress indicator: a gray full circle, a blue arc whose sweep is the share
 * _current/_max of 360 degrees, and the whole-number percentage centered as text. SetCurrent
 * stores the value and triggers a redraw, while SetMax only stores it, so set the maximum first.
 * The measured width serves as both diameter and center, so the view is laid out as a square.
 */
package com.daltavan.cn.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

class MyCircleProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {  //圆形进度条

    companion object {
        private const val TAG = "MyCircleProgress"
    }

    /**
     * Stroke width, also used to inset the circle and the arc so the stroke stays inside the view.
     */
    private val _arcWidth: Float = 4F
    private var _width = 0f
    private val _paint: Paint = Paint()
    private val _rectF: RectF
    private val _rect: Rect

    init {
        _paint.isAntiAlias = true
        _rectF = RectF()
        _rect = Rect()
    }

    private var _current = 1
    private var _max = 100

    fun SetCurrent(_current: Int) {
        Log.i(TAG, "当前值：" + _current + "，最大值：" + _max)
        this._current = _current
        invalidate()
    }

    fun SetMax(_max: Int) {
        this._max = _max
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        _width = measuredWidth.toFloat()
    }

    /**
     * Start angle 90 puts the arc's start at the bottom; integer math gives, for 1 of 3, a
     * 120-degree sweep and "33%", and a zero _max throws on division.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 设置画笔样式为描边
        _paint.style = Paint.Style.STROKE
        // 设置画笔笔触的宽度
        _paint.strokeWidth = _arcWidth
        // 设置画笔颜色
        _paint.color = Color.GRAY
        // 画灰色内圆
        canvas.drawCircle(_width / 2, _width / 2, _width / 2 - _arcWidth, _paint)
        // 设置画笔颜色为蓝色
        _paint.color = Color.rgb(63, 131, 255)
        // 定义一个圆弧的形状和大小的界限
        _rectF[_arcWidth, _arcWidth, _width - _arcWidth] = _width - _arcWidth
        // 画弧
        canvas.drawArc(_rectF, 90f, (_current * 360 / _max).toFloat(), false, _paint)
        // 将进度值转化为字符串
        val text = (_current * 100 / _max).toString() + "%"
        // 设置画笔笔触宽度为0
        _paint.strokeWidth = 0f
        // 设置画笔字体的大小
        _paint.textSize = 25f
        // 测量文本的边界
        _paint.getTextBounds(text, 0, text.length, _rect)
        // 设置画笔字体颜色
        _paint.color = Color.rgb(63, 131, 255)
        // 画进度值文本
        canvas.drawText(text, _width / 2 - _rect.width() / 2, _width / 2 + _rect.height() / 2, _paint)
    }


}
