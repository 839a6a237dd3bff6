/*
 * Holds one page of album records that Gson reads from the JSON keys named in the annotations,
 * together with the paging counts and two boolean flags.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class AlbumsListInfo(
    @SerializedName("records")
    val records: List<AlbumsInfo>?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("current")
    val current: String?,
    @SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean,
    @SerializedName("searchCount")
    val searchCount: Boolean
) {
    companion object Error {
        /**
         * Returns an empty value with null records and current, zero counts and both flags false.
         */
        fun error() = AlbumsListInfo(null, 0, 0, 0, null, false, false)
    }
}
