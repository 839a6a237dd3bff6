/*
 * Hands out one shared Gson instance through getGson.
 */
package com.daltavan.cn.util

import com.google.gson.Gson

object GsonUtil {

    private val gson = Gson()

    fun getGson(): Gson = gson
}
