/*
 * Holds a url, name and taskId, each a non-null string bound by Gson.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class MySearch(
    @field:SerializedName("url") val url: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("taskId") val taskId: String
)
