/*
 * Exposes user-account operations as cold flows that read the account and token from
 * VariableCache, call AlbumService, and write successful results into UserInfoDao. Each flow first
 * checks the cached credentials and, when they are missing, emits one TOKEN_UNAVAILABLE response
 * without calling the server. Exceptions thrown inside each try block are caught and emitted as an
 * INNER_ERROR response, so collectors get a value instead of an exception. fetchUserDetails builds
 * on fetchUserDetailsFromServer and falls back to the stored record when the server code is not
 * 200. Nothing runs until a flow is collected.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.UserInfoDao
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.UserInfo
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Singleton scope means every caller shares the same VariableCache credentials and DAO.
 */
@Singleton
class UserRepository @Inject constructor(
    private val albumService: AlbumService,
    private val userInfoDao: UserInfoDao,
    private val variableCache: VariableCache
) {
    /**
     * True only when both account and token are non-null and non-empty, so an account of "a" with
     * a token of "" gives false.
     */
    fun isLoggin(): Boolean =
        !(variableCache.variable.account.isNullOrEmpty() || variableCache.variable.token.isNullOrEmpty())


    fun fetchUserDetails(): Flow<Resource<UserInfo>> {
        // Only the account is checked here, because it is the key for the local fallback; the
        // token check happens inside fetchUserDetailsFromServer, whose TOKEN_UNAVAILABLE reply
        // then takes the fallback path.
        val account = variableCache.variable?.account

        if (account.isNullOrEmpty()) {
            return flow {
                emit(Resource(StatusCode.TOKEN_UNAVAILABLE, "token invalid", UserInfo.Error.error()))
            }
        }

        // The server flow emits exactly one response, and flatMapConcat turns it into either a
        // single success value or the DAO-backed flow.
        return fetchUserDetailsFromServer().flatMapConcat { apiResp ->
            if (apiResp.code == 200) {
                flow {
                    emit(Resource(StatusCode.OK, "Success", apiResp.data))
                }
            } else {
                // Server request failed: fall back to the locally stored user info
                userInfoDao.getUserInfo(account).map {
                    // A null from the DAO means no stored record for this account, reported as
                    // INNER_ERROR with an error placeholder.
                    if (it == null) Resource(
                        StatusCode.INNER_ERROR,
                        "No data",
                        UserInfo.Error.error()
                    )
                    else
                        Resource(StatusCode.OK, "", it)
                }.flatMapConcat {
                    // Re-emits each mapped value unchanged.
                    flow {
                        emit(it)
                    }
                }

            }
        }.flowOn(Dispatchers.Default)
    }

    fun fetchUserDetailsFromServer(): Flow<BaseResp<UserInfo>> = flow {
        // A null variable and a null token both become "", so one isEmpty check covers every
        // missing case.
        val token = variableCache.variable?.token ?: ""

        if (token.isEmpty()) {
            emit(
                BaseResp(
                    StatusCode.TOKEN_UNAVAILABLE.ordinal,
                    "token invalid",
                    UserInfo.Error.error()
                )
            )
            // Ends the flow after the error value, so the service is never called without a token.
            return@flow
        }

        try {
            val resp = albumService.fetchUserInfo(token = token)
            if (resp.code == 200)
                // The fresh record is stored before it is emitted, so a later fallback read sees
                // it.
                userInfoDao.update(resp.data)
            emit(resp)
        } catch (e: Exception) {
            // e.message may be null; it is passed as both the message and the last field.
            emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message, UserInfo.Error.error(), e.message))
        }
    }

    fun uploadAvatar(url: String): Flow<BaseResp<Boolean>> = flow {
        val token = variableCache.variable?.token ?: ""
        val account = variableCache.variable?.account ?: ""

        // Both credentials are required because the account keys the DAO update after a successful
        // upload.
        if (token.isEmpty() || account.isEmpty()) {
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", false))
            return@flow
        }

        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(url)
        var fileName = file.name
        // A path with no name component, such as "", gives an empty name, so a fixed file name is
        // sent instead.
        if (fileName == "") {
            fileName = "avatar.png"
        }
        // asRequestBody reads the file only when the body is written during the upload call, so a
        // missing file fails there, inside the try.
        val requestBody: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        requestBodyBuilder.addFormDataPart(
            "file",
            fileName,
            requestBody
        )
        try {
            // Index 0 is the single part added above; only that part is passed to the service.
            val part = requestBodyBuilder.build().part(0)
            val resp = albumService.uploadAvatar(
                token = token,
                part
            )
            if (resp.code == 200)
                // A successful upload marks the stored user info as no longer overdue.
                userInfoDao.updateUserInfo(account = account, overdue = false)
            emit(resp)
        } catch (e: Exception) {
            emit(BaseResp(StatusCode.INNER_ERROR.ordinal, e.message, false, e.message))
        }
    }

    fun uploadUserDetails(nick: String, birthday: String, gender: String): Flow<BaseResp<Boolean>> =
        flow {
            val account = variableCache.variable?.account ?: ""
            val token = variableCache.variable?.token ?: ""

            if (token.isEmpty() || account.isEmpty()) {
                emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", false))
                return@flow
            }
            // The four strings are serialised as a flat JSON object, for example
            // {"account":"a1","name":"Tom","birthday":"2000-01-01","gender":"1"}.
            val gson = Gson()
            val userMap = HashMap<String, String>()
            userMap["account"] = account
            userMap["name"] = nick
            userMap["birthday"] = birthday
            userMap["gender"] = gender
            val msg =
                gson.toJson(userMap)
            val body =
                msg.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            try {
                val resp = albumService.modifyUserInfo(token = token, body)
                if (resp.code == 200)
                    // As with the avatar, success clears the overdue flag.
                    userInfoDao.updateUserInfo(account, overdue = false)
                emit(resp)
            } catch (e: Exception) {
                emit(
                    BaseResp(
                        StatusCode.INNER_ERROR.ordinal,
                        e.message,
                        false,
                        e.message
                    )
                )
            }
        }

    fun bindWx(code: String): Flow<BaseResp<Boolean>> = flow {
        val account = variableCache.variable?.account ?: ""
        val token = variableCache.variable?.token ?: ""

        if (token.isEmpty() || account.isEmpty()) {
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", false))
            return@flow
        }
        try {
            // The code argument is passed through as given; an empty code is not checked here.
            val resp = albumService.bindWX(token = token, code)
            if (resp.code == 200)
                userInfoDao.updateUserInfo(account, overdue = false)
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    false,
                    e.message
                )
            )
        }
    }

    fun unBindWx(): Flow<BaseResp<Boolean>> = flow {
        val account = variableCache.variable?.account ?: ""
        val token = variableCache.variable?.token ?: ""

        if (token.isEmpty() || account.isEmpty()) {
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", false))
            return@flow
        }
        try {
            val resp = albumService.unBindWX(token = token)
            if (resp.code == 200)
                userInfoDao.updateUserInfo(account, overdue = false)
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    false,
                    e.message
                )
            )
        }
    }

    fun userCancellation(): Flow<BaseResp<Boolean>> = flow {
        val account = variableCache.variable?.account ?: ""
        val token = variableCache.variable?.token ?: ""

        if (token.isEmpty() || account.isEmpty()) {
            emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", false))
            return@flow
        }
        try {
            // Unlike the other operations, success here leaves UserInfoDao unchanged.
            val resp = albumService.userCancellation(token = token)
            emit(resp)
        } catch (e: Exception) {
            emit(
                BaseResp(
                    StatusCode.INNER_ERROR.ordinal,
                    e.message,
                    false,
                    e.message
                )
            )
        }
    }
}
