/*
 * Moves pictures, by id, into the given album, and emits true only when the reply code is 200. A
 * missing token, any other code or an exception gives false.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.dopictureTransfer(ids: MutableList<Long>,
    albumId: String): Flow<Boolean> = flow {
    try {
        val gson = Gson()
        val map =  HashMap<String, Any>()
        // The ids go out under the key pictureIds, so the sorted output reads albumId first, then
        // pictureIds.
        map["pictureIds"] = ids
        map["albumId"] = albumId
        val json = gson.toJson(map.toSortedMap())
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val token: String = variableCache.variable.token ?: ""

        if (token == "" ) {
            emit(false)
            return@flow
        }

        val resultData = albumService.pictureTransfer(token, body)

        if (resultData.code == 300) {
            //code 为 300 时清空保存的数据
            variableCache.setVariable(account = null, token = null, userId = null)
        }

        // Every path emits a single Boolean, so a collector sees exactly one value.
        emit(resultData.code == 200)
    } catch (e: Exception) {
        emit(false)
    }
}
