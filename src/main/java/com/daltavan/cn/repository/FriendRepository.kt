/*
 * Wraps the album service's friend calls in cold flows, each emitting a BaseResp. Every flow reads
 * the session token from the variable cache when it is collected, not when the function is called.
 * If the token is null or empty, the flow emits a TOKEN_UNAVAILABLE response instead of calling
 * the service. Otherwise it calls the service and turns any thrown exception into an INNER_ERROR
 * response carrying the exception message, so collectors see failures as data. Every failure
 * response fills the payload with a placeholder (false, an empty list or an error info object).
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.FrameInfo
import com.daltavan.cn.vo.Friend
import com.daltavan.cn.vo.inviteFriendInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class FriendRepository @Inject constructor(private val albumService: AlbumService, private val variableCache: VariableCache) {

    fun fetchAddFriend(phone: String): Flow<BaseResp<Boolean>> = flow {
        val token = variableCache.variable.token
        if(token.isNullOrEmpty()){
            // Status codes are the StatusCode enum ordinals, so reordering its constants changes
            // the numbers callers receive.
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal,"token invalid",false))
        }else{
            // Only the service call sits inside the try here, so whichever response results, the
            // reply or the error wrapper, is emitted once after it.
            val resp = try {
                albumService.fetchAddFriend(token,phone)
            }catch (e:Exception){
                BaseResp(StatusCode.INNER_ERROR.ordinal, e.message,false,e.message)
            }
            emit(resp)
        }
    }

    fun inviteFriend(): Flow<BaseResp<inviteFriendInfo>> = flow {
        val token = variableCache.variable.token
        if(token.isNullOrEmpty()){
            // The invite payload on failure comes from inviteFriendInfo.Error.error() rather than
            // null.
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal,"token invalid",inviteFriendInfo.Error.error()))
        }else{
            try {
                emit(albumService.inviteFriend(token))
            }catch (e:Exception){
                emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message,inviteFriendInfo.Error.error(),e.message))
            }
        }
    }
    fun fetchRemoveFriend(friendId: String): Flow<BaseResp<Boolean>> = flow {
        val token = variableCache.variable.token
        if(token.isNullOrEmpty()){
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal,"token invalid",false))
        }else{
            try {
                emit(albumService.fetchRemoveFriend(token,friendId))
            }catch (e:Exception){
                emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message,false,e.message))
            }
        }
    }
    fun fetchFriendList(page:Int,pageSize:Int,sort:String = "name",sortType:String = "desc"): Flow<BaseResp<List<Friend>>> = flow {
        val token = variableCache.variable.token
        val userId = variableCache.variable.userId
        // The friend list needs both token and user id to be non-empty, although only the token is
        // passed to the service.
        if(token.isNullOrEmpty()||userId.isNullOrEmpty()){
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal,"token invalid",ArrayList<Friend>()))
        }else{
            val gson = Gson()
            // With the defaults and page 1, pageSize 20, Gson writes
            // {"page":1,"pageSize":20,"sort":"name","sortType":"desc"}, though HashMap does not
            // fix the key order.
            val params : MutableMap<String,Any> = HashMap()
            params["page"] = page
            params["pageSize"] = pageSize
            params["sort"] = sort
            params["sortType"] = sortType
            val jsonString = gson.toJson(params)
            val body: RequestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            try {
                emit(albumService.fetchFriendList(token,body))
            }catch (e:Exception){
                // The empty ArrayList keeps the list payload non-null on error.
                emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message,ArrayList(),e.message))
            }
        }
    }

    fun checkIsCoordination(friendId: String): Flow<BaseResp<List<FrameInfo>>> = flow {
        val token = variableCache.variable.token
        if(token.isNullOrEmpty()){
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal,"token invalid",ArrayList<FrameInfo>()))
        }else{
            try {
                // The friend id is passed through unchanged.
                emit(albumService.checkIsCoordination(token, friendId))
            }catch (e:Exception){
                emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message,ArrayList<FrameInfo>(),e.message))
            }
        }
    }
}
