/*
 * Gson-mapped friend record; isChecked is the only mutable field and starts false, so selection
 * can be toggled on the same instance.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class Friend(
    //好友Id
    @SerializedName("id")
    val id: String?,
    //好友名称
    @SerializedName("name")
    val name: String?,
    //好友头像
    @SerializedName("avatar")
    val avatar: String?,
    //好友电话
    @SerializedName("phone")
    val phone:String?,
    //选中状态(用于扫码分屏时)
    @SerializedName("isChecked")
    var isChecked:Boolean = false
) {
}
