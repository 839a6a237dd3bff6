/*
 * Requests albums for a shop and asId and emits the converted AlbumsListInfo. Missing credentials
 * or any exception emit AlbumsListInfo.Error.error() instead, so the collector always receives a
 * value of the same type.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.AlbumsListInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FlowCollector<AlbumsListInfo>.albumsListFlow(shopId: String, asId: String, repository: AlbumsListRepository) {

    try {
        val gson = Gson()

        val hashMap = HashMap<String, Any>()
        // Page and page size are sent as strings and fixed at page 1 with 100 entries, so only the
        // first 100 albums are requested. The sorted key order is asId, page, pageSize, shopId.
        hashMap["page"] = "1"
        hashMap["pageSize"] = "100"
        hashMap["shopId"] = shopId
        hashMap["asId"] = asId

        val requestBody = gson.toJson(hashMap.toSortedMap()).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val account = repository.variableCache.variable.account ?: ""
        val token = repository.variableCache.variable.token ?: ""

        // Both account and token must be present, even though only the token is sent.
        if (account == "" || token == "") {
            emit(AlbumsListInfo.Error.error())
            return
        }

        val resp = repository.albumService.albumlist(token, requestBody)

        // code 300: drop the cached session
        if (resp.code == 300) {
            repository.variableCache.setVariable(null, null, null)
        }

        // dataConvert builds the emitted AlbumsListInfo from the response. A 300 reply is still
        // converted after the cache has been cleared.
        emit(resp.dataConvert())
    } catch (ea: Exception) {
        emit(AlbumsListInfo.Error.error())
    }
}
