/*
 * Builds a cold flow that fetches a picture's description info by posting {"id"} with the cached
 * token, then passes the response through dataConvert and emits the result. An empty or null
 * account or token emits PictureDails.Error.error() without calling the service. Code 300 clears
 * the cached variables.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.PictureDails
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.doPictureGetDescInfo(id:String): Flow<PictureDails> = flow {
    val gsonMy = Gson()
    val mapJsonMy= HashMap<String,String>()
    mapJsonMy["id"] = id

    val jsonMy = gsonMy.toJson(mapJsonMy.toSortedMap())//map的key升序排列后生成json
    val bodyMy = jsonMy.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())//创建post请求体
    // Flips to true just before each emit, so a downstream failure inside emit is rethrown instead
    // of producing a second, error emission.
    var emitted = false
    try {
        val account = variableCache.variable.account ?: ""
        val token = variableCache.variable.token ?: ""
        if ( account=="" || token==""){
            emitted = true
            return@flow emit(PictureDails.Error.error())
        }
        val response =  albumService.picturegetDescInfo(token,bodyMy)

        // Clearing on 300 does not stop the flow: the same response is still converted and emitted
        // below.
        if (response.code==300){
            variableCache.setVariable(null,null,null)
        }
        val converted = dataConvert(response)
        emitted = true
        emit(converted)

    } catch (e: Exception) {
        // Only failures from the request or from dataConvert reach the error emission below.
        if (emitted || e is CancellationException) throw e

        emit(PictureDails.Error.error())
    }
}
