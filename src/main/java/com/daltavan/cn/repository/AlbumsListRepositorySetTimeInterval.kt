/*
 * Posts an id and value as JSON to the album service's time interval call and emits a single
 * Boolean that is true only for server code 200. An empty or missing cached token yields false
 * with no request, and any exception also yields false.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.setTimeInterval(id: String, value: String): Flow<Boolean> = flow {
    try {
        val gson = Gson()
        val map = mutableMapOf<String, String>()
        map["id"] = id
        map["value"] = value
        // Sorting the keys puts id before value in the JSON.
        val json =
            gson.toJson(map.toSortedMap())
        val body: RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val token = variableCache.variable.token ?: ""
        if (token == "") {
            emit(false)
            return@flow
        }
        val baseRep = albumService.setTimeInterval(token, body)
        // Code 300 clears the cached login state
        if (baseRep.code == 300) variableCache.setVariable(null, null, null)
        emit(baseRep.code == 200)
    } catch (e: Exception) {
        emit(false)
    }
}
