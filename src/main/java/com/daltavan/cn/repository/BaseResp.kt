/*
 * Response envelope holding a status code, typed data and two message fields.
 */
package com.daltavan.cn.repository

data class BaseResp<T>(
    var code: Int = 0,
    var message: String? = "",
    var data: T,
    var msg: String? = ""
)
