package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

//相册照片关系
data class FramePicture(
    @SerializedName("id")
    val id: String,//关系Id
    @SerializedName("userId")
    val userId: String?,//创建用户Id
    @SerializedName("frameId")
    val frameId: String?,//相册Id
    @SerializedName("url")
    val url: String?,//			照片cid
    @SerializedName("pictureId")
    val pictureId: String?,//			照片Id
    @SerializedName("albumId")
    val albumId: String?,//			相册Id（顺序相册使用）
    @SerializedName("monopolizeFlag")
    val monopolizeFlag: String?,//			关系状态（1 顺序相册专用 ）
    @SerializedName("createTime")
    val createTime: String?,//			创建时间
) {
}
