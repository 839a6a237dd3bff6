/*
 * Holds the signed-in account's profile and login data: ids, channel, authorization, phone,
 * account name, gender and status. Gson fills it from the JSON keys of the same names.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

/**
 * status is the only Int, and every other field is a non-null String.
 */
data class MyAccountInfo(
    @field:SerializedName("lastLogin") val lastLogin: String,
    @field:SerializedName("gender") val gender: String,
    @field:SerializedName("auth") val auth: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("channel") val channel: String,
    @field:SerializedName("openId") val openId: String,
    @field:SerializedName("authorization") val authorization: String,
    @field:SerializedName("unionId") val unionId: String,
    @field:SerializedName("phone") val phone: String,
    @field:SerializedName("account") val account: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("status") val status: Int
)
