/*
 * Holds five nullable strings that Gson reads from the JSON keys named in the annotations.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class DetailsInfo(
    @SerializedName("vipFlag")
    val vipFlag: String?,
    @SerializedName("space")
    val space: String?,
    @SerializedName("spaceUse")
    val spaceUse: String?,
    @SerializedName("unionId")
    val unionId: String?,
    @SerializedName("endTime")
    val endTime: String?
) {
    companion object Error {
        /**
         * The error value sets vipFlag to "-1" and leaves the rest null, so it differs from a
         * parsed response whose flag is null.
         */
        fun error() = DetailsInfo("-1", null, null, null, null)
    }
}
