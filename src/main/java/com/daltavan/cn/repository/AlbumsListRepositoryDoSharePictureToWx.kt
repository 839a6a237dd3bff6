/*
 * Builds a cold flow that requests share info for several pictures by posting pictureIds and
 * tagName, keys sorted, with the cached token, then emits the response as converted by
 * dataConvert. An empty or null account or token emits ShareInfo.Error.error() with no request.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.ShareInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.doSharePictureToWx(pictureIds: List<Long>,tagName:String): Flow<ShareInfo> = flow {
    try {
        val gson = Gson()
        // Values are typed Any so the list and the string share one map; Gson writes pictureIds as
        // a JSON array, for example [3,7].
        val mapJson = HashMap<String,Any>().also {
            it["pictureIds"] = pictureIds
            it["tagName"] = tagName
        }.toSortedMap() //map的key升序排列

        val json = gson.toJson(mapJson)   //生成json
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())  //创建post请求体

        val account = variableCache.variable.account ?: ""
        val token = variableCache.variable.token ?: ""

        if (account=="" || token==""){
            return@flow emit(ShareInfo.Error.error())
        }
        val response = albumService.SharePictureToWx(token, body)
        // Code 300 clears the cached variables, but the response is still converted and emitted.
        if (response.code==300){

            variableCache.setVariable(null,null,null)
        }
        emit(dataConvert(response))

    } catch (e: Exception) {

        emit(ShareInfo.Error.error())
    }
}
