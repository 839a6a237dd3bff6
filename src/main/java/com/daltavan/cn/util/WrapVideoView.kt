package com.daltavan.cn.util

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The VideoView of page_layout.
 */
class WrapVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs)
