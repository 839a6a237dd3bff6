/*
 * Calls AlbumService.sendcaptcha with account and usedType posted as JSON, only when the returned
 * flow is collected. The reply's message and code are emitted as a Rea, and any exception emits
 * Rea.Error.error() instead, so each collection gets one item.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.vo.Rea
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SendcaptchaRepository @Inject constructor(internal val albumService: AlbumService) {

    fun doSendcaptcha(account: String,usedType:String) =flow<Rea>{
        val gson=Gson()
        val map= HashMap<String, String>()
        map["account"] = account
        map["usedType"] = usedType
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        try {
            val resp = albumService.sendcaptcha(body)
            emit(Rea(getMessage(resp),resp.code))
        }catch (e:Exception){
            emit(Rea.Error.error())
        }
    }
}
