package com.daltavan.cn.repository

import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.PictureDails
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AlbumsListRepository {
    fun dotagAdd(
        Ids: MutableList<Long>,
        tagName: String,
    ): Flow<Boolean> = flow {
        // Any exception is caught and reported as false, so the flow emits exactly one value. This
        // includes the NPE from !! when variableCache.variable is null.
        try {
            val javaSe = Gson()
            // sortedMapOf orders keys alphabetically, so the JSON is always
            // {"pictureIds":[...],"tagName":"..."}.
            val body = sortedMapOf(
                "pictureIds" to Ids,
                "tagName" to tagName
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // With no token, no request is sent and false is emitted.
            val token = variableCache.variable!!.token ?: ""
            if (token == "") {
                emit(false)
                return@flow
            }

            val result = albumService.tagAdd(token, requestBody)
            // A 300 code clears the cached variable, but this call still runs to the end. Here it
            // emits false, since only 200 counts as success.
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            emit(result.code == 200)
        } catch (e: Exception) {
            emit(false)
        }

    }
    fun dotagAllTags(
        albumId: String
    ): Flow<List<GroupsList>> = flow {
        // Failures here emit an empty list instead of throwing. These include a null cached
        // variable and a null dataConvert result.
        try {
            val javaSe = Gson()
            // Only page 1 is requested, with pageSize 100, both sent as strings. The sorted keys
            // give {"albumId":..,"page":"1","pageSize":"100"}.
            val body = sortedMapOf(
                "page" to "1",
                "pageSize" to "100",
                "albumId" to albumId
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val token = variableCache.variable!!.token ?: ""

            if (token == "") {
                emit(listOf())
                return@flow
            }

            val result = albumService.tagAllTags(token, requestBody)
            // The cache is cleared on 300, but the response data is still converted and emitted.
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            val albumlist = result.dataConvert<List<GroupsList>>()

            if (albumlist!!.isEmpty()) {

                emit(listOf())
                return@flow
            }
            emit(albumlist!!)
        } catch (e: Exception) {
            emit(listOf())
        }

    }

    fun dotagpageAlbumVoLikeTagName(
        vagueTagName: String
    ): Flow<List<AlbumsInfo>> = flow {
        try {
            val javaSe = Gson()
            val body = sortedMapOf(
                "page" to "1",
                "pageSize" to "100",
                "vagueTagName" to vagueTagName
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val account = variableCache.variable!!.account ?: ""
            val token = variableCache.variable!!.token ?: ""

            // An account is required here although only the token is sent with the request.
            if (account == "" || token == "") {
                emit(listOf())
                return@flow
            }

            val result = albumService.tagpageAlbumVoLikeTagName(token, requestBody)
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            val albumlist = result.dataConvert<List<AlbumsInfo>>()

            if (albumlist!!.isEmpty()) {

                emit(listOf())
                return@flow
            }
            emit(albumlist!!)
        } catch (e: Exception) {
            emit(listOf())
        }

    }
    fun dotagpagePictureLikeTagName(
        vagueTagName: String
    ): Flow<List<PictureDails>> = flow {
        try {
            val javaSe = Gson()
            val body = sortedMapOf(
                "page" to "1",
                "pageSize" to "100",
                "vagueTagName" to vagueTagName
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // As in the album search, both account and token must be non-empty before any request
            // is made.
            val account = variableCache.variable!!.account ?: ""
            val token = variableCache.variable!!.token ?: ""

            if (account == "" || token == "") {
                emit(listOf())
                return@flow
            }

            val result = albumService.tagpagePictureLikeTagName(token, requestBody)
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            val albumlist = result.dataConvert<List<PictureDails>>()

            if (albumlist!!.isEmpty()) {

                emit(listOf())
                return@flow
            }
            emit(albumlist!!)
        } catch (e: Exception) {
            emit(listOf())
        }

    }

}
