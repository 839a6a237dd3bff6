package com.daltavan

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Time between two group messages, for the chat's time headers.
 */
object MTime {

    /**
     * Minutes between two msgCreateTime values ("yyyy-MM-dd HH:mm", seconds ignored), whichever
     * is later; 0 when either is no time.
     */
    fun CalTime(first: String, second: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        return try {
            val a = format.parse(first)!!.time
            val b = format.parse(second)!!.time
            Math.abs(b - a) / 60000
        } catch (e: ParseException) {
            0
        }
    }
}
