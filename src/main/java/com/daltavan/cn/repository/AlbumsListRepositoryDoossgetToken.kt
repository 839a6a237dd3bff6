/*
 * Sends the album, member and size values as JSON with the cached token, and emits one TokenInfo
 * built from the reply. A missing account or token, or any thrown exception, emits
 * TokenInfo.Error.error() instead. Reply code 300 clears the cached account, token and userId
 * before dataConvert's result is emitted.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.TokenInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.doossgetToken(albumId: String,
    memberId: String,
    picSize: Int,
    videoSize: Int): Flow<TokenInfo> = flow {
    try {
        val gson = Gson()
        val map =  HashMap<String, Any>()
        map["albumId"] = albumId
        map["memberId"] = memberId
        map["picSize"] = picSize
        map["videoSize"] = videoSize
        // toSortedMap orders the keys alphabetically, so the JSON reads albumId, memberId,
        // picSize, videoSize.
        val json = gson.toJson(map.toSortedMap())
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val account: String = variableCache.variable.account ?: ""
        val token: String = variableCache.variable.token ?: ""

        // Both values must be present; a null from the cache was turned into an empty string above
        // and is rejected here before any request is made.
        if (account == "" || token == "") {
            emit(TokenInfo.Error.error())
            return@flow
        }

        val resultData = albumService.ossgetToken(token, body)

        if (resultData.code == 300) {
            //code 为 300 时清空保存的数据
            variableCache.setVariable(account = null, token = null, userId = null)
        }

        emit(dataConvert(resultData))
    } catch (e: Exception) {
        emit(TokenInfo.Error.error())
    }
}
