/*
 * Gson-mapped picture record: a name plus plain and cold-prefixed size and MD5 values, each
 * nullable when absent.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class PicInfo(
    @SerializedName("coldMd5")
    val coldMd5: String?,
    @SerializedName("coldSize")
    val coldSize: Int?,
    @SerializedName("md5")
    val md5: String?,
    @SerializedName("picName")
    val picName: String?,
    @SerializedName("size")
    val size: Int?
)
