package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

/**
 *  分组相册的的图片，额外加一个isChecked用于标记是否是选中的图片，true就是选中的，false就是未选中
 */
data class GroupPicture(
    @SerializedName("albumId")
    val albumId: String,
    @SerializedName("coldSize")
    val coldSize: String?,
    @SerializedName("coverFlag")
    val coverFlag: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("peopleTag")
    val peopleTag: String?,
    @SerializedName("placeTag")
    val placeTag: String?,
    @SerializedName("shareFlag")
    val shareFlag: String?,
    @SerializedName("shareId")
    val shareId: String?,
    @SerializedName("size")
    val size: String?,
    @SerializedName("tags")
    val tags: String?,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("urlCold")
    val urlCold: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("waterMask")
    val waterMask: String?,
    @SerializedName("waterType")
    val waterType: String?,
    @SerializedName("isChecked")
    var isChecked: Boolean = false // 标记是否选中，默认未选中
)
