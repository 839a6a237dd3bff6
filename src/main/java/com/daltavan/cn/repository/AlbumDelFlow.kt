/*
 * Sends a delete request for the album with the given id and name using the cached token. It emits
 * true only when the server answers with code 200. A missing token and any exception both emit
 * false, so the collector cannot tell these failures apart.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FlowCollector<Boolean>.albumDelFlow(id: String, name: String, repository: AlbumsListRepository) {

    try {
        val gson = Gson()

        val hashMap = HashMap<String, Any>()

        hashMap["id"] = id
        hashMap["name"] = name

        // Sorted keys give the JSON in the order id, name.
        val requestBody = gson.toJson(hashMap.toSortedMap()).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val token = repository.variableCache.variable.token ?: ""

        if (token == "") {
            emit(false)
            return
        }

        val resp = repository.albumService.albumdel(token, requestBody)

        // code 300: drop the cached session
        if (resp.code == 300) {
            repository.variableCache.setVariable(null, null, null)
        }

        emit(resp.code == 200)
    } catch (ea: Exception) {
        emit(false)
    }
}
