/*
 * Builds a cold flow that posts a picture's new description as JSON with keys sorted (desc, then
 * id), using the cached token, and emits true only for code 200. An empty or null account or token
 * emits false without a request, and code 300 clears the cached variables.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.doPictureSetDesc(desc: String,id: String): Flow<Boolean> = flow {
    val gson = Gson()
    val mapJson = HashMap<String,String>().also {
        it["desc"] = desc
        it["id"] = id
    }.toSortedMap() //map的key升序排列


    val json = gson.toJson(mapJson)   //生成json
    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())  //创建post请求体
    try {
        val account = variableCache.variable.account ?: ""
        val token = variableCache.variable.token ?: ""

        if ( account=="" || token==""){
            return@flow  emit(false)
        }
        val response = albumService.picturesetDesc(token,body)
        // A 300 response clears account state and is then reported as false, since 300 is not 200.
        if (response.code==300){
            variableCache.setVariable(null,null,null)
        }
        emit(response.code==200)

    } catch (e: Exception) {
        // Cancellation is rethrown so the collector's cancellation propagates; any other exception
        // ends in false.
        if (e is CancellationException) throw e
        emit(false)
    }
}
