/*
 * Carries interval and voice lists read by Gson, and kotlinx.parcelize generates its Parcel
 * reading and writing.
 */
package com.daltavan.cn.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BackgroundMusicInfo(
    @SerializedName("interval")
    val interval: List<Interval>?,
    @SerializedName("voiceList")
    val voiceList: List<Voice>?
) :Parcelable {
    companion object Error {
        /**
         * The error value is the one with both lists null.
         */
        fun error() = BackgroundMusicInfo(null, null)
    }
}
