/*
 * Builds a cold flow that posts an album rename as JSON with keys sorted ascending (id, then
 * name), using the cached token, and emits true only when the response code is 200. An empty or
 * null token emits false without any request, and code 300 clears the cached variables. Exceptions
 * raised before emitting become false; cancellation, or an exception after emitting, is rethrown.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.doEditName(id:String,name:String): Flow<Boolean> = flow {
    var sent = false
    try {
        val mapJson = HashMap<String,String>()
        mapJson["id"] = id
        mapJson["name"] = name

        val gson = Gson()
        val json = gson.toJson(mapJson.toSortedMap())   //map的key升序排列后生成json
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())  //创建post请求体

        val token = variableCache.variable.token ?: ""
        if( token==""){
            // Set before emitting so that an exception thrown by the collector during this emit is
            // rethrown rather than answered with a second emit.
            sent = true
            return@flow  emit(false)
        }
        val response =albumService.editName(token,body)
        if (response.code==300){
            variableCache.setVariable(null,null,null)
        }
        sent = true
        emit(response.code==200)
    } catch (e: Exception) {
        if (e is CancellationException || sent) throw e
        emit(false)
    }
}
