/*
 * Looks up the tag groups attached to one picture and emits them as a list. It builds a sorted
 * JSON body, checks the cached token and calls albumService. A 300 code resets variableCache, and
 * dataConvert turns the response into the emitted list.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.GroupsList
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.dotagpicturetags(pictureId: String): Flow<List<GroupsList>> = flow {
    try {
        val gson = Gson()
        val map = HashMap<String, String>()
        map["pictureId"] = pictureId
        val json = gson.toJson(map.toSortedMap())
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        var videobackupif = variableCache.variable
        // A null or empty token skips the network call and yields an empty list. Callers cannot
        // tell this apart from a picture with no tags.
        if (videobackupif.token!=null&&videobackupif.token!!.length>0) {
            val resp = albumService.tagpicturetags(videobackupif.token!!,requestBody)
            if (resp.code == 300) {
                variableCache.setVariable(null,null, null)
            }
            var data = dataConvert(resp)
            if (data.isNullOrEmpty()) {
                emit(
                    emptyList()
                )
            } else {
                emit(
                    data
                )
            }
        } else {
            emit(
                emptyList()
            )
        }

    } catch (e:Exception) {
        // Any exception becomes an empty list instead of reaching the collector, whether it comes
        // from serialization, the call or dataConvert.
        emit(
            emptyList()
        )
    }
}
