/*
 * Lets Room store Calendar values as epoch-millisecond Long columns and rebuild them, with the
 * rebuilt Calendar in the default time zone.
 */
package com.daltavan.cn.db

import androidx.room.TypeConverter
import java.util.Calendar

class Converters {

    @TypeConverter
    fun calendarToDatestamp(calendar: Calendar): Long =
            calendar.timeInMillis

    @TypeConverter
    fun datestampToCalendar(value: Long): Calendar = Calendar.getInstance().apply { timeInMillis = value }
}
