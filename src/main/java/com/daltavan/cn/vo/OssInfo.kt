/*
 * Groups one storage response for Gson: cold and normal credential sets, directory, picture names,
 * task id and available space.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class OssInfo(
    @SerializedName("availableSpace")
    val availableSpace: Long?,
    @SerializedName("cold")
    val cold: OssColdInto?,
    @SerializedName("dir")
    val dir: String?,
    @SerializedName("normal")
    val normal: OssColdInto?,
    @SerializedName("picNames")
    val picNames: List<String>?,
    @SerializedName("taskId")
    val taskId: String?
){
    companion object Error{
        /**
         * Both credential sets are all-null OssColdInto objects, so cold and normal are not null.
         */
        fun error():OssInfo{
            return OssInfo(null, OssColdInto.error(),
            null, OssColdInto.error(), null, null)
        }
    }
}
