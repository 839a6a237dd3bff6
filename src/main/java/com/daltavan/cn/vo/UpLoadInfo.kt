/*
 * Holds a file path plus a mutable key, upload state and file type, which Gson maps by name.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class UpLoadInfo constructor(
    @SerializedName("filePath") val filePath: String,
    @SerializedName("Key") var Key: String,
    @SerializedName("uploadState") var uploadState: Int,
    @SerializedName("fileType") var fileType: Int
)
