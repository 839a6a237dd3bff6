/*
 * Describes one account, read from JSON by Gson under the annotated keys and stored by Room as an
 * accountInfo row keyed by id.
 */
package com.daltavan.cn.vo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "accountInfo")
data class AccountInfo(
    @PrimaryKey
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "authorization")
    val authorization: String?,
    @SerializedName(value = "lastLogin")
    val lastLogin: String?,
    @SerializedName(value = "auth")
    val auth: Int,
    @SerializedName(value = "channel")
    val channel: String?,
    @SerializedName(value = "account")
    val account: String?,
    @SerializedName(value = "status")
    val status: Int
) {
    companion object Error {
        /**
         * Sentinel value made only of nulls and -1, including an id of "-1", since auth and status
         * cannot be null.
         */
        fun error() = AccountInfo("-1", null, null, -1, null, null, -1)
    }
}
