/*
 * Has the same response shape as Rea plus a string data field; error() returns code -1 with a null
 * message and null data.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class Rea1(
    @SerializedName(value = "Msg")
    val msg: String?,
    @SerializedName(value = "code")
    val code: Int,
    @SerializedName(value = "data")
    val data: String?
) {

   companion object Error{
       fun error()= Rea1(null, -1, null)
   }
}
