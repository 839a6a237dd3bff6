/*
 * Fetches the pictures that carry one tag inside one album and emits them as a list. The request
 * body is sorted JSON, and the token is read from variableCache. A 300 response code resets that
 * cache, but the response is still converted. A missing token or any exception yields an empty
 * list.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.PictureDails
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.dotagpicturePageInAlbum(albumId: String,
                                                 tagId: String): Flow<List<PictureDails>> = flow {
    try {
        val gson = Gson()
        val map = HashMap<String, String>()
        // Only the first page is requested, capped at 100 pictures; nothing here pages further.
        map["page"] = "1"
        map["pageSize"] = "100"
        map["albumId"] = albumId
        map["tagId"] = tagId
        // toSortedMap orders the keys alphabetically, so the JSON reads albumId, page, pageSize,
        // tagId whatever the HashMap iteration order.
        val json = gson.toJson(map.toSortedMap())
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        var videobackupif = variableCache.variable
        if (videobackupif.token!=null&&videobackupif.token!!.length>0) {
            val resp = albumService.tagpicturePageInAlbum(videobackupif.token!!,requestBody)
            // The reset calls setVariable with all nulls, yet this same response still goes
            // through dataConvert below.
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
        emit(
            emptyList()
        )
    }
}
