/*
 * Sends a list of pictures, a name and task ids to osscancelTask with the cached token. It reduces
 * the reply to a single Boolean.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.Picture
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun  AlbumsListRepository. doosscancelTask(
    pictures: List<Picture>,
    name: String,
    taskIds: List<String>
): Flow<Boolean> = flow{
    try {
        val gson = Gson()
        val map = HashMap<String,Any>().apply {
            this["pictures"] = pictures
            this["name"] = name
            this["taskIds"] = taskIds
        }
        // Gson serializes the Picture objects as nested JSON under sorted keys: name, pictures,
        // taskIds.
        val param = gson.toJson(map.toSortedMap())
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val token:String = variableCache.variable.token?:""
        // Only the token is checked here; the account is not.
        if(token ==""){
            emit(false)
        }else{
            val resp = albumService.osscancelTask(token,param)
            if(resp.code == 300){
                variableCache.setVariable(null,null,null)
            }
            // True only for code 200, so 300 and every other code give false.
            emit(resp.code == 200)
        }
    }catch (e:Exception){
        emit(false)
    }
}
