/*
 * Holds share data that Gson maps from the JSON keys desc, shareStr and shareUrl. error() builds
 * an instance with every field null.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

/**
 * FileName: ShareInfo
 * Description: 分享信息
 */
data class ShareInfo(@SerializedName("desc") val desc:String?,
                     @SerializedName("shareStr") val shareStr: String?,
                     @SerializedName("shareUrl") val shareUrl:String?) {
    companion object Error{
        fun error() = ShareInfo(null,null,null)
    }
}
