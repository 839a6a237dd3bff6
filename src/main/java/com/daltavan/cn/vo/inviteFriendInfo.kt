/*
 * Holds four nullable strings that Gson fills from JSON keys desc, shareStr, shareUrl and title;
 * initData and error both return all-null instances.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class inviteFriendInfo(
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("shareStr")
    val shareStr: String?,
    @SerializedName("shareUrl")
    val shareUrl: String?,
    @SerializedName("title")
    val title: String?
) {
    companion object Error {
        fun initData() = inviteFriendInfo(null, null, null, null)
        fun error() = inviteFriendInfo(null, null, null, null)
    }
}
