/*
 * Converts between pixels and density-independent units using the display metrics of the given
 * context or resources.
 */
package com.daltavan.cn.util

import android.content.Context
import android.content.res.Resources

object DimenUtils {

    /**
     * The screen's width and height in pixels.
     */
    fun getScreenDimens(context: Context): Pair<Int, Int> {
        val metrics = context.resources.displayMetrics
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Divides by density and adds 0.5 before truncating, so the result rounds to nearest: 50 px at
     * density 3 gives 16.67 + 0.5 = 17.17, read as 17.
     */
    fun px2Dip(px: Int, resources: Resources): Int =
        (px / resources.displayMetrics.density + 0.5f).toInt()
}
