/*
 * Registers an account by posting account, captcha, password and phone as JSON through
 * AlbumService.Register inside a flow, so nothing is sent until collection. The reply's message
 * and code are emitted as a Rea, and any exception emits Rea.Error.error() instead.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.vo.Rea
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RegisterRepository @Inject constructor(internal val albumService: AlbumService) {

    fun doRegister(account: String,captcha:String,password:String,phone:String) =flow<Rea>{
        val gson=Gson()
        val map= HashMap<String, String>()
        map["account"] = account
        map["captcha"] = captcha
        map["password"] = password
        map["phone"] = phone
        // Unlike the login request, these keys are serialized in HashMap order, not sorted.
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        try {
            val resp = albumService.Register(body)
            emit(Rea(getMessage(resp),resp.code))
        }catch (e:Exception){
            emit(Rea.Error.error())
        }
    }
}
