/*
 * Holds shared-preference names, an account key and an account record.
 */
package com.daltavan.cn.util

import com.daltavan.cn.vo.AccountInfo

class CacheUtils {
    companion object Error {
        fun get(): AccountInfo {
            // Every call returns a new AccountInfo marked with -1 values.
            return AccountInfo("-1", null, null, -1, null, null, -1)
        }
    }

    val SpNameLogin = "LoginSp"
    val SpNameUser = "UserSp"
    val KEY_USER_ACCOUNT = "account"

    data class CacheAccount(
        var account: String,
        var token: String
    )
}
