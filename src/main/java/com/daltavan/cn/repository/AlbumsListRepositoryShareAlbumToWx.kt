/*
 * Posts an album id as a JSON body with the cached token and emits the ShareInfo that the album
 * service returns.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.ShareInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Requests the share info of an album; emits an error ShareInfo when not logged in or on failure.
 */
fun AlbumsListRepository.shareAlbumToWx(albumId: String): Flow<ShareInfo> = flow {
    try {
        val gson = Gson()
        val map = mutableMapOf<String, String>()
        map["albumId"] = albumId
        val json =
            gson.toJson(map.toSortedMap())
        val body: RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val phone = variableCache.variable.account ?: ""
        val token = variableCache.variable.token ?: ""
        // The cached account and the token must both be non-empty, and a blank value in either
        // counts as logged out.
        if (phone == "" || token == "") {
            emit(ShareInfo.Error.error())
            return@flow
        }

        val shareInfoBaseResp = albumService.shareAlbumToWx(token, body)
        // Code 300 clears the cached login state
        if (shareInfoBaseResp.code == 300) variableCache.setVariable(null, null, null)
        // dataConvert returns the data only for code 200 and throws otherwise, so a 300 response
        // first clears the cache and then falls into the catch, which emits the error ShareInfo.
        emit(shareInfoBaseResp.dataConvert())
    } catch (e: Exception) {
        emit(ShareInfo.Error.error())
    }
}
