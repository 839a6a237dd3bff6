/*
 * A generic result pairing a StatusCode and a message with optional data and an HTTP code that
 * defaults to 200.
 */
package com.daltavan.cn.vo

import com.daltavan.cn.util.StatusCode

data class Resource<T>(var code: StatusCode, var msg: String? ="", var data: T?, var httpCode: Int = 200) {
}
