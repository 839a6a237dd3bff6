/*
 * Sends account, captcha and password as a single JSON object through AlbumService.Editpassword,
 * then emits one Rea built from the response's message and code, or Rea.Error.error() if the call
 * throws.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.vo.Rea
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class EditPasswordRepository@Inject constructor(internal val albumService: AlbumService){
  /**
   * The flow is cold, so the request runs only when it is collected and runs again on each
   * collection.
   */
  fun doEditPassword(account:String,captcha:String,password:String)= flow<Rea>{
    val gson = Gson()
    val map: MutableMap<String, String> = HashMap()
    map["account"] = account
    map["captcha"] = captcha
    map["password"] = password
    val jsonObj = gson.toJson(map)
    val body = jsonObj.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    try {
      val resp=albumService.Editpassword(body)
      emit(Rea(getMessage(resp),resp.code))
    }catch (e:java.lang.Exception){
      emit(Rea.Error.error())
    }
  }
}
