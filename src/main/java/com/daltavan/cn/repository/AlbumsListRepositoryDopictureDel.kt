/*
 * Asks the server to delete pictures by id, and emits true only for reply code 200. It emits false
 * on a missing token, any other code or an exception.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.dopictureDel(ids: MutableList<Long>): Flow<Boolean> = flow {
    try {

        val gson = Gson()
        val map =  HashMap<String, Any>()
        map["ids"] = ids
        val json = gson.toJson(map.toSortedMap())
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val token: String = variableCache.variable.token ?: ""

        if (token == "" ) {
            emit(false)
            return@flow
        }

        val resultData = albumService.pictureDel(token, body)

        // Code 300 wipes the cached account, token and userId, and false is still emitted below
        // because 300 is not 200.
        if (resultData.code == 300) {
            //code 为 300 时清空保存的数据
            variableCache.setVariable(account = null, token = null, userId = null)
        }

        emit(resultData.code == 200)
    } catch (e: Exception) {
        emit(false)
    }
}
