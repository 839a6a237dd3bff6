/*
 * Runs login and logout as cold flows that join the remote AlbumService with local storage. Login
 * stores the account row and puts account, authorization and id into VariableCache. Logout reads
 * those values back, calls the server and, on code 200, clears both tables and the cache.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.AccountDao
import com.daltavan.cn.db.UserInfoDao
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vo.AccountInfo
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AccountRepository @Inject constructor(
    private val albumService: AlbumService,
    private val accountDao: AccountDao,
    private val userInfoDao: UserInfoDao,
    private val variableCache: VariableCache
) {

    fun doLoginByPassword(account: String, password: String): Flow<AccountInfo> {

        val gson = Gson()
        val requestMap: MutableMap<String, String> = HashMap<String, String>().apply {
            this["account"] = account
            this["password"] = password
            this["captchaVerification"] = "false"
        }
        // toSortedMap orders the keys alphabetically, so the JSON fields always come as account,
        // captchaVerification, password.
        val bodyStr = gson.toJson(requestMap.toSortedMap())
        val body = bodyStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())



        return flow {
            // Any exception during the request or the storage steps emits
            // AccountInfo.Error.error() instead of ending the flow with an error.
            try {
                val response = albumService.fetchLoginByPassword(body).dataConvert<AccountInfo>()
                accountDao.insert(response) //数据插入AccountInfo表
                variableCache.setVariable(response.account, response.authorization, response.id)
                emit(response)
            } catch (e: Exception) {
                emit(AccountInfo.Error.error())

            }
        }.flowOn(Dispatchers.IO)
    }


    fun logout(): Flow<BaseResp<Boolean>> {

        return flow {

            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""

            // A null or empty token or account emits the TOKEN_UNAVAILABLE ordinal as the code,
            // without calling the server.
            if (token.isEmpty() || account.isEmpty()) {
                emit(BaseResp(StatusCode.TOKEN_UNAVAILABLE.ordinal, "token invalid", false))
                return@flow
            }

            val response: BaseResp<Boolean> = albumService.fetchLogout(token)
            // Any code other than 200 is emitted unchanged and leaves the stored session in place.
            if (response.code == 200) {
                userInfoDao.deleteUserInfo(account)
                accountDao.deleteAccount(account)
                variableCache.setVariable(null, null, null)
            }

            emit(response)
        }
    }


}
