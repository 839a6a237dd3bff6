/*
 * Wraps the album service's frame calls (list bound frames, list and change a frame's managers,
 * bind, rename, unbind, leave) as cold Flows that the caller collects. Every method follows the
 * same path: read the cached token, give up early with TOKEN_UNAVAILABLE when it is null or empty,
 * otherwise call the service. The service result, or an INNER_ERROR built from the thrown
 * exception, is emitted as a BaseResp. POST-style calls first serialize a small map to a JSON
 * request body with Gson. Nothing is stored between calls, and flowOn(Dispatchers.Default) runs
 * the token read, body building and network call off the collector's dispatcher.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.FrameController
import com.daltavan.cn.vo.FrameInfo
import com.daltavan.cn.vo.Friend
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

//相框管理
class FrameRepository @Inject constructor(
    private val albumService: AlbumService,
    private val variableCache: VariableCache
) {
    //获取绑定的相框列表
    fun fetchFrame(): Flow<BaseResp<List<FrameInfo>>> {
        // Cold flow: nothing, not even the token read, happens until collected, and each new
        // collection repeats the request.
        return flow<BaseResp<List<FrameInfo>>> {
            // Null and empty tokens are folded together so one isEmpty check covers both; the
            // token is read at collection time, so a login that finishes after this method returns
            // is still seen.
            val token = variableCache.variable.token ?: ""
            // The code sent is the enum's ordinal, so reordering StatusCode silently changes the
            // numbers callers compare against.
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = ArrayList<FrameInfo>()
                    )
                )
                // Returning here ends the flow after the one error value, so the service is never
                // called without a token.
                return@flow
            }
            // The server's BaseResp is passed through untouched, so its own code, msg and data
            // reach the caller.
            try {
                val response = albumService.fetchBindFramePhotoList(token)
                emit(response)
            } catch (e: Exception) {
                // An empty list rather than null goes out on failure, so collectors can read data
                // without a null check; msg may still be null when the exception has no message.
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = ArrayList<FrameInfo>()
                    )
                )
            }

        }.flowOn(Dispatchers.Default)
    }

    /**
     * Managers of one frame; the frameId is passed straight to the service next to the token, not
     * in a JSON body.
     */
    fun fetchFrameManagerList(frameId: String): Flow<BaseResp<List<FrameController>>> {
        return flow<BaseResp<List<FrameController>>> {
            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = ArrayList<FrameController>()
                    )
                )
                return@flow
            }
            try {
                val response = albumService.fetchFrameManagerList(token, frameId)
                emit(response)
            } catch (e: Exception) {
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = ArrayList<FrameController>()
                    )
                )
            }

        }.flowOn(Dispatchers.Default)
    }

    //获取不在该相框管理员中的好友列表
    fun fetchlistNotInFrameManager(frameId: String): Flow<BaseResp<List<Friend>>> {
        return flow<BaseResp<List<Friend>>> {
            // Unlike the other builders, the body here is made before the token check, so it is
            // built even when the flow then stops on a missing token.
            val gson = Gson()
            val map=HashMap<String,String>()
            // Paging is fixed: only page 1 with up to 100 entries is asked for, and no later page
            // is fetched.
            map.put("page","1")
            map.put("pageSize","100")
            map.put("frameId",frameId)

            // toSortedMap orders keys alphabetically, so for frameId "f1" the body is always
            // {"frameId":"f1","page":"1","pageSize":"100"}, with the numbers sent as strings.
            val json=gson.toJson(map.toSortedMap())
            // The media type string is well formed, so toMediaTypeOrNull yields a JSON type for
            // the body.
            val requestBody= json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = ArrayList<Friend>()
                    )
                )
                return@flow
            }
            try {

                val response = albumService.fetchlistNotInFrameManager(token,requestBody)
                emit(response)
            } catch (e: Exception) {
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = ArrayList<Friend>()
                    )
                )
            }

        }.flowOn(Dispatchers.Default)
    }

    /**
     * Adds several users as managers of one frame in one request and reduces the reply to a
     * Boolean result.
     */
    fun frameAddManager(frameId: String,userIds:List<Long>): Flow<BaseResp<Boolean>> {
        return flow {
            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = false
                    )
                )
                return@flow
            }
            val gson = Gson()
            val map=HashMap<String,Any>()
            map.put("frameId",frameId)
            // The list goes in as-is, so Gson writes it as a JSON number array; for "f1" and [3,
            // 7] the body holds "frameId":"f1" and "userIds":[3,7], in HashMap iteration order.
            map.put("userIds",userIds)
            try {
                // Serialization is inside the try, so a Gson failure is reported as INNER_ERROR
                // just like a network failure.
                val json=gson.toJson(map)
                val requestBody= json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = albumService.frameAddManager(token,requestBody)
                // The server's code is kept but data is set to true whenever the call returns
                // without throwing, so callers must read code, not data, to know if the add took
                // effect.
                emit(
                    BaseResp(
                        code = response.code,
                        msg = getMessage(response),
                        data = true
                    )
                )
            }catch (e:Exception){
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = false
                    )
                )
            }

        }.flowOn(Dispatchers.Default)
    }

    /**
     * Same body and result handling as frameEditName, but sent through the service's
     * frameEditionUpdate call.
     */
    fun FrameEditionUpdate(id: String,name:String): Flow<BaseResp<Boolean>> {
        return flow {
            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = false
                    )
                )
                return@flow
            }
            val gson = Gson()
            val map=HashMap<String,String>()
            map.put("id",id)
            map.put("name",name)
            try {
                val json=gson.toJson(map)
                val requestBody= json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = albumService.frameEditionUpdate(token,requestBody)
                emit(
                    BaseResp(
                        code = response.code,
                        msg = getMessage(response),
                        data = true
                    )
                )
            }catch (e:Exception){
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = false
                    )
                )
            }

        }.flowOn(Dispatchers.Default)
    }

    /**
     * Removes a single manager from a frame; userId is a String here, while frameAddManager takes
     * Long ids.
     */
    fun frameRemoveManager(frameId: String,userId:String): Flow<BaseResp<Boolean>> {
        return flow {
            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = false
                    )
                )
                return@flow
            }
            val gson = Gson()
            val map=HashMap<String,String>()
            map.put("frameId",frameId)
            map.put("userId",userId)
            try {
                val json=gson.toJson(map)
                val requestBody= json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // The same service call is reused by ExistFrameManager, which fills userId with
                // the cached user's own id.
                val response = albumService.frameremoveManager(token,requestBody)
                emit(
                    BaseResp(
                        code = response.code,
                        msg = getMessage(response),
                        data = true
                    )
                )
            }catch (e:Exception){
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = false
                    )
                )
            }

        }.flowOn(Dispatchers.Default)
    }

    //绑定相框
    fun bindFrame(cid: String, frameHash: String, frameName: String): Flow<BaseResp<Boolean>> {
        // Binds a device frame to the current account; the cid, frameHash and frameName strings
        // are sent unchanged in the body.
        return flow {
            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = false
                    )
                )
                return@flow
            }
            // Gson and the map are built only after the token check, so a missing token costs no
            // serialization.
            val gson = Gson()
            val map=HashMap<String,String>()
            map.put("cid",cid)
            map.put("frameHash",frameHash)
            map.put("frameName",frameName)
            try {
                val json=gson.toJson(map)
                val requestBody= json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = albumService.bindFrame(token, requestBody)
                // Unlike the add, rename and remove calls, the server's BaseResp<Boolean> is
                // emitted as-is, so data here is whatever the server returned.
                emit(response)
            } catch (e: Exception) {
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = false
                    )
                )
            }
        }.flowOn(Dispatchers.Default)
    }

    //重命名相框
    fun frameEditName(id: String, name: String): Flow<BaseResp<Boolean>> {
        // Renames a frame from an id and a new name, sent as {"id","name"} string fields.
        return flow {
            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = false
                    )
                )
                return@flow
            }
            val gson = Gson()
            val map=HashMap<String,String>()
            map.put("id",id)
            map.put("name",name)
            try {
                val json=gson.toJson(map)
                val requestBody= json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                // As in the other Boolean-wrapping calls, a returned response always gives data
                // true and only code tells success from failure.
                val response = albumService.frameEditName(token,requestBody)
                emit(
                    BaseResp(
                        code = response.code,
                        msg = getMessage(response),
                        data = true
                    )
                )
            }catch (e:Exception){
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = false
                    )
                )
            }

        }.flowOn(Dispatchers.Default)
    }

    /**
     * Unbinds by frameId alone; like fetchFrameManagerList it sends no JSON body, only the token
     * and the id.
     */
    fun unBindFrame(frameId: String):Flow<BaseResp<Boolean>>{
        return flow {
            val token = variableCache.variable.token ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = false
                    )
                )
                return@flow
            }
            try {
                // The server response is emitted directly, as in bindFrame.
                val response = albumService.unbindFrame(token,frameId)
                emit(response)
            } catch (e: Exception) {
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = false
                    )
                )
            }
        }.flowOn(Dispatchers.Default)
    }

    //当前用户退出该相框（不是主人的成员）
    fun ExistFrameManager(frameId:String):Flow<BaseResp<Boolean>>{
        // Lets the current, non-owner user leave a frame by removing themselves from its managers.
        return flow {
            val token = variableCache.variable.token ?: ""
            // Only the token is checked; a null cached userId becomes "" and is still sent in the
            // body.
            val userId=variableCache.variable.userId ?: ""
            if (token.isEmpty()) {
                emit(
                    BaseResp(
                        code = StatusCode.TOKEN_UNAVAILABLE.ordinal,
                        msg = "token invalid",
                        data = false
                    )
                )
                return@flow
            }
            // Here the body is built inside the try, so a serialization error also becomes
            // INNER_ERROR.
            try {
                val gson = Gson()
                val map=HashMap<String,String>()
                map.put("frameId",frameId)
                map.put("userId",userId)
                val json=gson.toJson(map)
                val requestBody= json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                // The cached user leaves frameId: frame/removeManager takes the same
                // {"frameId","userId"} body with one's own id.
                val response = albumService.frameremoveManager(token,requestBody)
                // The raw response is emitted, so data comes from the server, unlike
                // frameRemoveManager, which forces it to true.
                emit(response)
            } catch (e: Exception) {
                emit(
                    BaseResp(
                        code = StatusCode.INNER_ERROR.ordinal,
                        msg = e.message,
                        data = false
                    )
                )
            }
        }.flowOn(Dispatchers.Default)
    }
}
