/*
 * Detaches one tag from one picture and emits a single Boolean. The value is true only when the
 * server answers code 200.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.dotagremove(pictureId: String,
                                     tagId: String): Flow<Boolean> = flow {
    try {
        val gson = Gson()
        val map = HashMap<String, String>()
        map["pictureId"] = pictureId
        map["tagId"] = tagId
        val json = gson.toJson(map.toSortedMap())
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        var videobackupif = variableCache.variable
        if (videobackupif.token!=null&&videobackupif.token!!.length>0) {
            val resp = albumService.tagremove(videobackupif.token!!,requestBody)
            // After this reset a 300 response still emits false, since only 200 counts as success.
            if (resp.code == 300) {
                variableCache.setVariable(null,null, null)
            }
            emit(resp.code==200)
        } else {
            emit(
                false
            )
        }

    } catch (e:Exception) {
        // Failures from serialization or the call come out as false. They look the same as a
        // missing token or a non-200 code.
        emit(
            false
        )
    }
}
