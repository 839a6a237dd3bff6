/*
 * Gson-mapped record of one frame, each property bound to the JSON key of the same name, with its
 * picture relations nested as FramePicture items; only id is non-nullable, so responses may omit
 * every other field.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class FrameInfo(
    @SerializedName("id")
    val id: String,//相册Id
    @SerializedName("userId")
    val userId: String?,//创建用户Id
    @SerializedName("name")
    val name: String?,//相册名称
    @SerializedName("frameHash")
    val frameHash: String?,//相册HASH
    @SerializedName("createTime")
    val createTime: String?,//创建时间
    @SerializedName("cid")
    val cid: String?,//相册媒体文件Cid
    @SerializedName("cover")
    val cover: String?,//封面信息HASH
    @SerializedName("num")
    val num: String?,//照片数量
    @SerializedName("state")
    val state: Int?,//挂载状态
    @SerializedName("managerFlag")
    val managerFlag: String?,//相册与用户关系(0用户创建;1加入用户)
    @SerializedName("currentVersion")
    val currentVersion: String?,//当前版本
    @SerializedName("latestVersion")
    val latestVersion: String?,//最新版本
    @SerializedName("timeInterval")
    val timeInterval: String?,//播放时长
    @SerializedName("voiceId")
    val voiceId: String?,//语音播报Id
    @SerializedName("framePictureList")
    val framePictureList: List<FramePicture>?,
) {
    companion object {
        /**
         * Builds an instance with id "-1", state 0 and all other fields null; the fifteen
         * arguments are positional, so adding a property means updating this call.
         */
        fun error(): FrameInfo {
            return FrameInfo("-1",null,null,null,null,null,null,null,0,null,null,null,null,null,null,)
        }
    }
}
