/*
 * Builds an album-creation request from a name, pictures and task ids, sends it with the cached
 * token through repository.albumService, and emits the result as a BaseResp. The token comes from
 * repository.variableCache. A reply with code 300 clears that cache, so later calls in these flows
 * find no token. Failures are reported as error responses built from AlbumsInfo.Error.error() and
 * are not thrown.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.Picture
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FlowCollector<BaseResp<AlbumsInfo>>.albumCreateFlow(albumname: String,
                                                                         pictures: List<Picture>,
                                                                         taskIds: List<String>,
                                                                         repository: AlbumsListRepository) {

    try {
        try {
            val gson = Gson()

            val hashMap = HashMap<String, Any>()

            hashMap["name"] = albumname
            hashMap["pictures"] = pictures
            hashMap["taskIds"] = taskIds

            // toSortedMap orders the JSON keys alphabetically as name, pictures, taskIds, so the
            // body text is the same for the same inputs.
            val requestBody = gson.toJson(hashMap.toSortedMap()).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // A null token becomes an empty string, so a missing token and a blank token take the
            // same early-exit branch.
            val token = repository.variableCache.variable.token ?: ""

            // With no token, no request is sent. The collector gets a TOKEN_UNAVAILABLE error
            // response instead.
            if (token == "") {
                emit(
                    BaseResp(
                        StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        "token invalid",
                        AlbumsInfo.Error.error()
                    )
                )
                return
            }

            val resp = repository.albumService.albumCreate(token, requestBody)

            // code 300: drop the cached session
            if (resp.code == 300) {
                // Clearing all three cached values sends later calls down the empty-token branch
                // until the cache is set again.
                repository.variableCache.setVariable(null, null, null)
            }
            // The server response is passed on unchanged whatever its code, including 300.
            emit(resp)
        } catch (ec: Exception) {
            // Network and serialization failures are reported as an internal error.
            emit(BaseResp(StatusCode.INNER_ERROR.ordinal, ec.message, AlbumsInfo.Error.error()))
        }
    } catch (ea: Exception) {
        // Anything that escapes the inner handler is reported as TOKEN_UNAVAILABLE, for example an
        // exception thrown while emitting that handler's error.
        emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", AlbumsInfo.Error.error()))
    }
}
