package com.daltavan.cn.vo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The user/details reply, kept in table userinfo by account. overdue is local only: the server
 * does not send it.
 */
@Entity(tableName = "userinfo")
data class UserInfo(
    @PrimaryKey
    @SerializedName("account")
    val account: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("unionId")
    val unionId: String?,
    @SerializedName("openId")
    val openId: String?,
    //0: no plan, 1: plan bought
    @SerializedName("vipFlag")
    val vipFlag: Int?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("albumCount")
    val albumCount: Int?,
    @SerializedName("pictureCount")
    val pictureCount: Int?,
    //bytes, as decimal text
    @SerializedName("space")
    val space: String?,
    @SerializedName("spaceUse")
    val spaceUse: String?,
    val overdue: Boolean = false
) {
    companion object Error {
        /**
         * Failure value: empty account, vipFlag -1 and every other field null.
         */
        fun error() = UserInfo("", null, null, null, null, null, null, -1, null, null, null, null, null)
    }
}
