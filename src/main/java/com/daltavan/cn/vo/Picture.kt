package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

/**
 * 图片信息
 */
data class Picture(

    @SerializedName("lat")
    val lat: String?,

    @SerializedName("lon")
    val lon: String?,

    @SerializedName("picName")
    val picName: String?,

    @SerializedName("shootingTime")
    val shootingTime: String?,

    @SerializedName("taskId")
    val taskId: String?,

    @SerializedName("photoSize")
    val photoSize: String?,

    @SerializedName("shootingEquipment")
    val shootingEquipment: String?
)
