/*
 * Holds eight nullable strings that Gson fills from the matching JSON keys; forcedFlag stays a
 * String rather than a Boolean or number.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class latestInfo(
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("forcedFlag")
    val forcedFlag: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("os")
    val os: String?,
    @SerializedName("osType")
    val osType: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("downloadUrl")
    val downloadUrl: String?
) {
    companion object Error {
        /**
         * Returns an instance with all eight fields null, so no field of it can be relied on.
         */
        fun error() = latestInfo(null, null, null, null, null, null, null, null)
    }
}
