/*
 * Builds a JSON body from the picture ids, target ids and target type, posts it to
 * picturecancelShare with the cached token, and emits a single Boolean that is true only for a 200
 * code. A missing account or token, or any exception, emits false.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.dopicturecancelShare(
    pictureIds:List<Long>,
    targetIds:List<Long>,
    targetType: String
) = flow {
    try {
        val map: HashMap<String, Any> = HashMap()
        map["pictureIds"] = pictureIds
        map["targetIds"] = targetIds
        map["targetType"] = targetType
        // Sorting the keys makes the JSON order pictureIds, targetIds, targetType, whatever order
        // they were put in.
        var sortMap = map.toSortedMap()
        val postdata = Gson().toJson(sortMap)
        val body: RequestBody =
            postdata.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val account = (variableCache.variable.account ?: "")
        val token = (variableCache.variable.token ?: "")
        // Null values were turned into empty strings above, so a null account or token also skips
        // the request.
        if (account == "" || token == "") {
            emit(false)
        } else {
            val response = albumService.picturecancelShare(token, body)
            // A 300 code resets the cached values and still emits false, because it is not 200.
            if (response.code == 300) {
                variableCache.setVariable(null, null, null)
            }
            emit(response.code == 200)
        }
    } catch (e: Exception) {
        emit(false)
    }
}
