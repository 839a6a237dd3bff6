/*
 * Wraps a nullable list of picture strings read by Gson, made Parcelable by kotlinx.parcelize.
 */
package com.daltavan.cn.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DBPicture(
    @SerializedName("pictures")
    val pictures: ArrayList<String>?
) : Parcelable {
    companion object Error {
        fun error() = DBPicture(null)
    }
}
