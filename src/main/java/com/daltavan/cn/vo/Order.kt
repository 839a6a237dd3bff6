/*
 * Pairs a column name with an asc flag, both bound by Gson.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class Order(
    @field:SerializedName("asc") val asc: Boolean,
    @field:SerializedName("column") val column: String
)
