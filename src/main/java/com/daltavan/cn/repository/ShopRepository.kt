/*
 * Wraps the album service's shop calls in cold Flows that each emit one BaseResp per collection.
 * Each flow reads the token, and for write calls also the userId, from the shared variable cache
 * when it is collected, not when the method is called. If a value is missing, it emits a
 * TOKEN_UNAVAILABLE response with placeholder data and makes no network call. Otherwise it emits
 * the service's response, and any thrown exception becomes an INNER_ERROR response carrying the
 * exception message. Status codes are enum ordinals, so reordering StatusCode changes the numbers
 * callers see.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.ShopResp
import com.daltavan.cn.vo.ShopSimpleResp
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state beyond its two injected dependencies, so every flow depends only on what the
 * cache holds at collection time.
 */
class ShopRepository @Inject constructor(
    private val albumService: AlbumService,
    private val variableCache: VariableCache
){
    /**
     * The fallback data is an empty list rather than null, so collectors can iterate the result
     * without checking the status first.
     */
    fun fetchBindShop(): Flow<BaseResp<List<ShopResp>>> = flow {
        // Read inside the flow builder, so a token stored after the flow was created but before it
        // was collected is still used.
        val token = variableCache.variable.token
        if (token.isNullOrEmpty()) {
            emit(
                BaseResp(
                    StatusCode.TOKEN_UNAVAILABLE.ordinal,
                    "token invalid",
                    data = ArrayList()
                )
            )
            // Ends the builder after the error emission, so the service is never called with a
            // null or empty token.
            return@flow
        }

        // The try is used as an expression, so success and failure both produce a value and the
        // single emit below runs exactly once.
        val resp: BaseResp<List<ShopResp>> = try {
            albumService.fetchShopList(token)
        } catch (e: Exception) {
            BaseResp(
                StatusCode.INNER_ERROR.ordinal,
                e.message,
                data = ArrayList(),
                e.message
            )
        }
        emit(resp)
    }

    /**
     * Both failure branches use the same ShopSimpleResp(-1, null) placeholder, so callers should
     * judge the outcome by the status code and not by the data.
     */
    fun fetchShopInfoByCode(code: Int): Flow<BaseResp<ShopSimpleResp>> = flow {
        val token = variableCache.variable.token
        if (token.isNullOrEmpty()) {
            emit(
                BaseResp(
                    StatusCode.TOKEN_UNAVAILABLE.ordinal,
                    "token invalid",
                    data = ShopSimpleResp(-1, null)
                )
            )
            return@flow
        }

        try {
            // The numeric code is sent as its decimal text, e.g. 42 becomes "42".
            val resp = albumService.fetchShopInfo(token, code.toString())
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    data = ShopSimpleResp(-1, null),
                    e.message
                )
            )
        }
    }

    fun doBindShop(shopId: Int): Flow<BaseResp<Boolean>> = flow {
        val token = variableCache.variable.token
        val userId = variableCache.variable.userId
        // The userId is required as well as the token because it goes into the request body.
        if (token.isNullOrEmpty() || userId.isNullOrEmpty()) {
            emit(
                BaseResp(
                    StatusCode.TOKEN_UNAVAILABLE.ordinal,
                    "token invalid",
                    data = false
                )
            )
            return@flow
        }

        // Builds the JSON from a map, e.g. shopId 7 and userId "u1" give
        // {"shopId":7,"userId":"u1"}. The key order in the output is not fixed, which is harmless
        // for JSON.
        val json = Gson().toJson(HashMap<String, Any>().apply {
            put("shopId", shopId)
            put("userId", userId)
        })
        // The body is sent with the content type application/json and UTF-8 encoding.
        val requestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val resp = albumService.fetchBindShop(token, requestBody)
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    data = false,
                    e.message
                )
            )
        }
    }

    /**
     * Follows the same steps as doBindShop with the same body; only the service endpoint differs.
     */
    fun doUnBindShop(shopId: Int): Flow<BaseResp<Boolean>> = flow {
        val token = variableCache.variable.token
        val userId = variableCache.variable.userId
        if (token.isNullOrEmpty() || userId.isNullOrEmpty()) {
            emit(
                BaseResp(
                    StatusCode.TOKEN_UNAVAILABLE.ordinal,
                    "token invalid",
                    data = false
                )
            )
            return@flow
        }

        val json = Gson().toJson(HashMap<String, Any>().apply {
            put("shopId", shopId)
            put("userId", userId)
        })
        val requestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val resp = albumService.fetchUnBindShop(token, requestBody)
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    data = false,
                    e.message
                )
            )
        }
    }

    /**
     * Adds albumId to the shopId and userId body, so all three ids reach the endpoint together.
     */
    fun doAuthAlbum(albumId: Int, shopId: Int): Flow<BaseResp<Boolean>> = flow {
        val token = variableCache.variable.token
        val userId = variableCache.variable.userId
        if (token.isNullOrEmpty() || userId.isNullOrEmpty()) {
            emit(
                BaseResp(
                    StatusCode.TOKEN_UNAVAILABLE.ordinal,
                    "token invalid",
                    data = false
                )
            )
            return@flow
        }

        // For albumId 3, shopId 7 and userId "u1", this yields a JSON object with those three
        // keys, in no fixed order.
        val json = Gson().toJson(HashMap<String, Any>().apply {
            put("albumId", albumId)
            put("shopId", shopId)
            put("userId", userId)
        })
        val requestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val resp = albumService.fetchAuthAlbumToShop(token, requestBody)
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    data = false,
                    e.message
                )
            )
        }
    }

    /**
     * Follows the same steps and body as doAuthAlbum, but calls the endpoint that removes the
     * album authorization.
     */
    fun doUnAuthAlbum(albumId: Int, shopId: Int): Flow<BaseResp<Boolean>> = flow {
        val token = variableCache.variable.token
        val userId = variableCache.variable.userId
        if (token.isNullOrEmpty() || userId.isNullOrEmpty()) {
            emit(
                BaseResp(
                    StatusCode.TOKEN_UNAVAILABLE.ordinal,
                    "token invalid",
                    data = false
                )
            )
            return@flow
        }

        val json = Gson().toJson(HashMap<String, Any>().apply {
            put("albumId", albumId)
            put("shopId", shopId)
            put("userId", userId)
        })
        val requestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val resp = albumService.fetchUnAuthAlbumToShop(token, requestBody)
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    data = false,
                    e.message
                )
            )
        }
    }
}
