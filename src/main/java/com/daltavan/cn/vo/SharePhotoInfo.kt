/*
 * Holds one page of picture records and its paging fields, each filled by Gson from the JSON key
 * named in its annotation.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

/**
 * FileName: SharePhotoInfo
 * Description: 分享的图片信息
 */
data class SharePhotoInfo(
    @SerializedName("current") val current:String,
    @SerializedName("hitCount") val hitCount:Boolean,
    @SerializedName("optimizeCountSql") val optimizeCountSql:Boolean,
    @SerializedName("orders") val orders:List<Order>?,
    @SerializedName("pages") val pages: String?,
    @SerializedName("searchCount") val searchCount: Boolean,
    @SerializedName("size") val size:String?,
    @SerializedName("total") val total:String?,
    @SerializedName("records") val records:List<PictureDails>?,
){
    companion object Error{
        /**
         * Placeholder page with current set to "-1", all three Boolean flags false and every
         * nullable field null.
         */
        fun error() = SharePhotoInfo("-1",false,false,null,null,false,null,null,null)
    }
}
