/*
 * Wraps AlbumService calls for listing spaces, checking a purchase result and buying a space, each
 * as a cold Flow that emits one BaseResp per collection. Each flow reads the account and token
 * from VariableCache only when collected, so later cache changes are picked up. If either value is
 * missing, the flow emits a TOKEN_UNAVAILABLE response and returns. Otherwise it emits the service
 * result, and any thrown exception becomes an INNER_ERROR response.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.SpaceEntity
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class SpaceRepository @Inject constructor(
    private val albumService: AlbumService,
    private val variableCache: VariableCache
) {

    fun fetchSpaceList(): Flow<BaseResp<List<SpaceEntity>>> {
        return flow {
            // A null account and an empty account are treated the same, because null is mapped to
            // an empty string before the check.
            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""
            if (account == "" || token == "") {
                // Status codes are sent as enum ordinals, so reordering the StatusCode constants
                // changes the numbers callers receive.
                emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", listOf()))
                return@flow
            }
            try {
                val result = albumService.fetchSpaceList(token)
                emit(result)
            } catch (e: Exception) {
                emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message,
                    listOf(), e.message))
            }
        }
    }

    fun fetchBuyResult(): Flow<BaseResp<Boolean>> {
        return flow {
            // Only the token is checked here, since this call does not read the account.
            val token = variableCache.variable.token ?: ""
            if (token == "") {
                emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", false))
                return@flow
            }
            try {
                val result = albumService.fetchBuyResult(token)
                emit(result)
            } catch (e: Exception) {
                emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message, false, e.message))
            }
        }
    }

    fun fetchBuySpace(
        amount: Int, description: String, mealId: Int,
        space: SpaceEntity, payType: Int, type: Int = 1
    ): Flow<BaseResp<BuyResp>> {
        return flow {
            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""
            if (account == "" ||  token == "") {
                emit(
                    BaseResp(
                        StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid",
                        BuyResp.error("Token is null")
                    )
                )
                return@flow
            }
            val gson = Gson()
            // Map keys become the JSON field names, and Gson serializes the SpaceEntity as a
            // nested object.
            val body = HashMap<String, Any>()
            body["amount"] = amount
            body["description"] = description
            body["mealId"] = mealId
            body["space"] = space
            body["payType"] = payType
            body["type"] = type
            try {
                // This body shadows the map above and holds the serialized JSON, sent as UTF-8.
                val body =
                    gson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val result = albumService.fetchBuySpace(token, body)
                emit(result)
            } catch (e: Exception) {
                emit(BaseResp(
                    StatusCode.INNER_ERROR.ordinal, e.message,
                    BuyResp.error(e.message?: "")
                ))
            }
        }
    }
}
