/*
 * Holds a picture's name, shooting time and lat/lon, all as nullable strings, parsed by Gson.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class MyFile(
    @field:SerializedName("shootingTime") val shootingTime: String?,
    @field:SerializedName("lat") val lat: String?,
    @field:SerializedName("lon") val lon: String?,
    @field:SerializedName("picName") val picName: String?
)
