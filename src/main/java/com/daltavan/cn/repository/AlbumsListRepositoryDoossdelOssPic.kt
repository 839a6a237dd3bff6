/*
 * Posts picture names and a task id to ossdelOssPic with the cached token. It emits true only when
 * the reply code is 200.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun  AlbumsListRepository. doossdelOssPic(
    picNames: List<String>,
    taskId: String
): Flow<Boolean> = flow{
    try {
        val gson = Gson()
        val map = HashMap<String,Any>().apply {
            this["picNames"] = picNames
            this["taskId"] = taskId
        }
        // The sorted keys serialize as picNames, then taskId.
        val param = gson.toJson(map.toSortedMap())
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val token:String = variableCache.variable.token?:""
        if(token ==""){
            emit(false)
        }else{
            val resp = albumService.ossdelOssPic(token,param)
            // Code 300 resets the cached values before false is emitted.
            if(resp.code == 300){
                variableCache.setVariable(null,null,null)
            }
            emit(resp.code == 200)
        }
    }catch (e:Exception){
        // Exceptions emit false, just like a missing token or a non-200 code.
        emit(false)
    }
}
