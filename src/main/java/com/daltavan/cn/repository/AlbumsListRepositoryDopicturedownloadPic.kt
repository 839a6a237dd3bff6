/*
 * Posts the ids as JSON to picturedownloadPic with the cached token and emits one list of strings,
 * taken from dataConvert applied to the response. A missing account or token, or any exception,
 * emits an empty list instead.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.dopicturedownloadPic(
    ids: List<String>
): Flow<List<String>> = flow {
    try {
        val map: HashMap<String, Any> = HashMap()
        map["ids"] = ids
        var sortMap = map.toSortedMap()
        val postdata = Gson().toJson(sortMap)
        val body: RequestBody =
            postdata.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val account = (variableCache.variable.account ?: "")
        val token = (variableCache.variable.token ?: "")
        if (account == "" || token == "") {
            emit(listOf<String>())
        } else {
            val response = albumService.picturedownloadPic(
                token, body
            )
            // After a 300 code the cached values are reset, but the response still goes through
            // dataConvert.
            if (response.code == 300) {
                variableCache.setVariable(null, null, null)
            }
            emit(dataConvert(response))
        }
    } catch (e: Exception) {
        // This catch also covers exceptions thrown by dataConvert, so those give an empty list as
        // well.
        emit(listOf<String>())
    }
}
