/*
 * Shares an album with a list of target ids of one target type. It builds a sorted JSON body,
 * sends it with the cached token, and emits true only for response code 200. A missing token and
 * exceptions caught at either level all emit false.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FlowCollector<Boolean>.albumShareFlow(
    albumId: String,
    targetType: String,
    targetIds: List<Long>,
    repository: AlbumsListRepository
) {

    try {
        try {
            val gson = Gson()

            val hashMap = HashMap<String, Any>()

            hashMap["albumId"] = albumId
            hashMap["targetType"] = targetType
            hashMap["targetIds"] = targetIds

            val requestBody = gson.toJson(hashMap.toSortedMap()).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val token = repository.variableCache.variable.token ?: ""

            if (token == "") {
                emit(false)
                return
            }

            val resp = repository.albumService.albumshare(token, requestBody)

            // code 300: drop the cached session
            if (resp.code == 300) {
                repository.variableCache.setVariable(null, null, null)
            }

            // A 300 reply clears the cache and also emits false here, the same as any other
            // non-200 code.
            emit(resp.code == 200)
        } catch (ec: Exception) {
            emit(false)
        }
    } catch (ea: Exception) {
        emit(false)
    }

}
