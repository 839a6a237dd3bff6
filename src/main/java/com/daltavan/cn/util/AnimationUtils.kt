package com.daltavan.cn.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimationUtils {

    /**
     * Slides a dialog's panel up from below its own bottom edge into place.
     */
    fun slideToUp(view: View) {
        val slide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        slide.duration = 300
        view.startAnimation(slide)
    }
}
