package com.daltavan.cn.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtil {

    private const val DAY = 24 * 60 * 60 * 1000L

    /**
     * Whole days from now until endTime ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"): 0 on its last
     * day, negative once it has passed; null when the text is no date.
     */
    fun getMyTime(endTime: String): Long? {
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            try {
                val end = SimpleDateFormat(pattern, Locale.CHINA).parse(endTime) ?: continue
                return Math.floorDiv(end.time - System.currentTimeMillis(), DAY)
            } catch (e: ParseException) {
            }
        }
        return null
    }
}
