/*
 * Sends a single id as {"id": ...} to picturesetCover and emits true only for a 200 code. Only the
 * token is checked here; the account is not read.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.dopicturesetCover(
    Id: String
) = flow {
    try {
        val map: HashMap<String, Any> = HashMap()
        map["id"] = Id
        var sortMap = map.toSortedMap()
        val postdata = Gson().toJson(sortMap)
        val body: RequestBody =
            postdata.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val token = (variableCache.variable.token ?: "")
        // A null token was turned into an empty string above, so it also emits false without a
        // request.
        if (token == "") {
            emit(false)
        } else {
            val response = albumService.picturesetCover(
                token, body
            )
            // A 300 code resets the cached values before false is emitted.
            if (response.code == 300) {
                variableCache.setVariable(null, null, null)
            }
            emit(response.code == 200)
        }
    } catch (e: Exception) {
        emit(false)
    }
}
