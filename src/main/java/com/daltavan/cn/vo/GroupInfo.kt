/*
 * Gson-mapped group record; every field is nullable, so an absent JSON key leaves null.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class GroupInfo(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("creatorFlag")
    val creatorFlag: Boolean?
)
