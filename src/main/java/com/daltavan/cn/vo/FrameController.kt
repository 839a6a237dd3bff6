/*
 * Maps a JSON object to six fields through Gson: a non-null id string, a nullable Int managerFlag,
 * and four nullable strings.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class FrameController(
    @SerializedName("id")
    val id: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("frameId")
    val frameId: String?,
    @SerializedName("managerFlag")
    val managerFlag: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?
)
