/*
 * Untyped variant of the response envelope, whose data is Any.
 */
package com.daltavan.cn.repository

data class BaseResp1(
    var code: Int = 0,
    var message: String? = "",
    var data: Any,
    var msg: String? = ""
)
