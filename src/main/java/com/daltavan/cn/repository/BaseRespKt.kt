package com.daltavan.cn.repository

fun <T> BaseResp<T>.dataConvert() =  when (code) {
    200 -> data // 此处的Data一定为T类型
    // Every non-200 code throws with message, which may be null; msg is not used here.
    300 -> throw  Exception(message)
    500 -> throw  Exception(message)
    else -> throw  Exception(message)
}

/**
 * Falls back to msg when message is null or empty.
 */
fun <T> BaseResp<T>.getMessage() = if (message.isNullOrEmpty()) msg else message

/**
 * The same as resp.dataConvert(), in the call form most repositories use.
 */
@JvmName("dataConvertOf")
fun <T> dataConvert(resp: BaseResp<T>) = resp.dataConvert()

/**
 * The same as resp.getMessage().
 */
@JvmName("getMessageOf")
fun <T> getMessage(resp: BaseResp<T>) = resp.getMessage()
