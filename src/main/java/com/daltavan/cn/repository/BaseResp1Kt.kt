package com.daltavan.cn.repository

/**
 * Unlike BaseResp, code 500 still yields data; other non-200 codes give null.
 */
inline fun BaseResp1.dataConvert() =  when (code) {
    200 -> data
    500 -> data
    else -> null
}

fun BaseResp1.getMessage() = if (message.isNullOrEmpty()) msg else message

/**
 * The same as resp.dataConvert(), in the call form LoginRepository uses.
 */
@JvmName("dataConvertOf")
fun dataConvert(resp: BaseResp1) = resp.dataConvert()
