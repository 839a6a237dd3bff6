/*
 * Handles sign-in and fetching the current user's details through AlbumService, storing session
 * values through VariableCache.setVariable. Password login and the bind call build their JSON body
 * when the method is called and return a flow that sends it on each collection. On a 200 login
 * response, the account, authorization and id from the converted data go to setVariable. The flows
 * here and in GroupsRepository read account and token back from variable.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.AccountDao
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.vo.Rea
import com.daltavan.cn.vo.Rea1
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val albumService: AlbumService,
    private val accountDao: AccountDao,
    private val variable: VariableCache
) {

    /**
     * captchaVerification is sent as the string "false", not a boolean. Sorted keys give
     * {"account":...,"captchaVerification":"false","password":...}.
     */
    fun doLoginByPassword(account: String, password: String): Flow<Rea> {
        val jsonObject: MutableMap<String, Any> = HashMap()
        jsonObject["account"] = account
        jsonObject["password"] = password
        jsonObject["captchaVerification"] = "false"
        val jsonString = Gson().toJson(jsonObject.toSortedMap())
        val requestBody: RequestBody =
            jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The body is built once, when doLoginByPassword is called, so every collection of this
        // flow sends the same JSON.
        return flow {
            try {
                val resp = albumService.loginByPassword(requestBody)
                // Only a 200 response stores the session. The emitted Rea always carries the
                // server's message and code, while an exception becomes code 0 with the
                // exception's message.
                if (resp.code == 200) {
                    val data = dataConvert(resp)
                    variable.setVariable(data.account, data.authorization, data.id)
                }
                emit(Rea(resp.message, resp.code))
            } catch (e: Exception) {
                emit(Rea(e.message, 0))
            }
        }
    }

    /**
     * There is no try/catch here, so a failed call or a data payload that is not a LinkedTreeMap
     * reaches the collector as an exception. The map's values are cast to String?, and the emitted
     * Rea1 also carries resp.data.toString().
     */
    fun dowx_login(code: String, state: String) = flow {
        val resp = albumService.wx_login(code, state)
        if (resp.code == 200) {
            val data = dataConvert(resp) as LinkedTreeMap<String, Any>
            variable.setVariable(
                data["account"] as String?,
                data["authorization"] as String?,
                data["id"] as String?
            )
        }
        emit(Rea1(resp.message, resp.code, resp.data.toString()))
    }

    /**
     * Same steps as doLoginByPassword; the sorted body keys are account, bindCode and captcha.
     */
    fun doout_wx_bind(
        account: String,
        bindCode: String,
        captcha: String
    ): Flow<Rea> {
        val jsonObject: MutableMap<String, Any> = HashMap()
        jsonObject["account"] = account
        jsonObject["bindCode"] = bindCode
        jsonObject["captcha"] = captcha
        val jsonString = Gson().toJson(jsonObject.toSortedMap())
        val requestBody: RequestBody =
            jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return flow {
            try {
                val resp = albumService.out_wx_bind(requestBody)
                if (resp.code == 200) {
                    val data = dataConvert(resp)
                    variable.setVariable(data.account, data.authorization, data.id)
                }
                emit(Rea(resp.message, resp.code))
            } catch (e: Exception) {
                emit(Rea(e.message, 0))
            }
        }
    }

    /**
     * An empty session is reported as Rea("", 0). Exceptions also use code 0, so the code alone
     * does not tell the two cases apart.
     */
    fun doUserDetails() = flow {
        try {
            val account = variable.variable.account ?: ""
            val token = variable.variable.token ?: ""
            if (account == "" || token == "") {
                emit(Rea("", 0))
                return@flow
            }
            val resp = albumService.userdetails(token)
            // On 300, null is passed for all three cached values before the response code is
            // emitted.
            if (resp.code == 300) {
                variable.setVariable(null, null, null)
            }
            emit(Rea(resp.message, resp.code))
        } catch (e: Exception) {
            emit(Rea(e.message, 0))
        }
    }

    fun demo(file:File) {
        var imageType="image/type".toMediaTypeOrNull()
        var imageBody   = file.asRequestBody(imageType)//将File转为RequestBody和
        val part = MultipartBody.Part.createFormData("photo", file.name, imageBody)//从描述信息上表明该媒体资源属性，再转换为MultipartBody.Part
    }

}
