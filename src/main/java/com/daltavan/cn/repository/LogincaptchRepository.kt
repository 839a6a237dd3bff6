/*
 * Logs in with an account and a captcha. The JSON request body is built as soon as doLoginbycaptch
 * is called, but the network call runs only when the returned flow is collected. A successful
 * reply is converted by dataConvert, its account, authorization and id are stored in
 * VariableCache, and then it is emitted. Any exception emits AccountInfo.Error.error() instead, so
 * each collection gets one item.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.AccountDao
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.vo.AccountInfo
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LogincaptchRepository @Inject constructor(private val albumService: AlbumService,
                                                private val accountDao: AccountDao,
                                                private val variable: VariableCache) {

    /**
     * The body is built once, outside the flow, so collecting the flow again resends the same
     * bytes; captchaVerification is always the string "false".
     */
    fun doLoginbycaptch(account: String,captcha:String): Flow<AccountInfo> {
        val gson= Gson()
        val map= HashMap<String, String>()
        map["account"] = account
        map["captcha"] = captcha
        map["captchaVerification"] = "false"
        // keys are sent in sorted order
        val treeMap = map.toSortedMap()
        val json = gson.toJson(treeMap)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return flow {
            val result: AccountInfo = try {
                val resp = albumService.loginBycaptcha(body)
                val accoutinfo=dataConvert(resp)
                // The cache is filled before emit, so collectors only see the account once its
                // credentials are stored.
                variable.setVariable(accoutinfo.account,accoutinfo.authorization,accoutinfo.id)
                accoutinfo
            }catch (e:Exception){
                AccountInfo.Error.error()
            }
            emit(result)
        }
    }

    fun demo(file:File){
        val requestFile =
            file.asRequestBody("image/type".toMediaTypeOrNull())

        val body =
            MultipartBody.Part.createFormData("photo", file.name, requestFile)

    }

}
