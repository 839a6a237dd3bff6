/*
 * Posts a task id and its picture infos as JSON with the cached token, and emits true only when
 * the reply code is 200. A missing token, any other code or an exception emits false. Code 300
 * also clears the cached account, token and userId.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.PicInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.doosstaskMd5(picInfos: MutableList<PicInfo>,
    taskId: String): Flow<Boolean> = flow {
    try {

        val gson = Gson()
        val map =  HashMap<String, Any>()
        map["picInfos"] = picInfos
        map["taskId"] = taskId
        // Sorted keys put picInfos before taskId, and Gson serialises each PicInfo inside the
        // list.
        val json = gson.toJson(map.toSortedMap())
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val token: String = variableCache.variable.token ?: ""

        if (token == "" ) {
            emit(false)
            return@flow
        }

        val resultData = albumService.osstaskMd5(token, body)

        if (resultData.code == 300) {
            //code 为 300 时清空保存的数据
            variableCache.setVariable(account = null, token = null, userId = null)
        }

        emit(resultData.code == 200)
    } catch (e: Exception) {
        emit(false)
    }
}
