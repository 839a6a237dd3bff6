/*
 * Posts picture ids, target type and target ids to resourcepictureshare with the cached token. It
 * stores whether the code was 200 in result and emits that once, after the try block.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.dopictureshare(
    pictureIds: List<Long>,
    targetType: String,
    targetIds: List<Long>
) = flow {
    var result = false
    try {
        val map: HashMap<String, Any> = HashMap()
        map["pictureIds"] = pictureIds
        map["targetType"] = targetType
        map["targetIds"] = targetIds
        // Sorting gives the key order pictureIds, targetIds, targetType, the same body layout as
        // the cancel call even though the keys go in here in a different order.
        var sortMap = map.toSortedMap()
        val postdata = Gson().toJson(sortMap)
        val body: RequestBody =
            postdata.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val token = (variableCache.variable.token ?: "")
        // With no token, result stays false and no request is sent.
        if (token == "") {
            result = false
        } else {
            val response = albumService.resourcepictureshare(
                token, body
            )
            if (response.code == 300) {
                variableCache.setVariable(null, null, null)
            }
            result = response.code == 200
        }
    } catch (e: Exception) {
        // a failed request gives the error result
        result = false
    }
    // This emit is outside the try, so an exception thrown by the collector is not caught here.
    emit(result)
}
