package com.daltavan.cn.repository

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The JSON body that the service's (token, body) calls take, keys sorted as everywhere else,
 * e.g. jsonBody("name" to "a", "id" to "7") sends {"id":"7","name":"a"}.
 */
internal fun jsonBody(vararg fields: Pair<String, Any>): RequestBody =
    Gson().toJson(sortedMapOf(*fields)).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
