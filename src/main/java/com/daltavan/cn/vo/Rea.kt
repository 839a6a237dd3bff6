/*
 * A Gson response holding a message and a code; error() gives a null message with code -1.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

data class Rea(
    @SerializedName(value = "Msg")
    val msg: String?,
    @SerializedName(value = "code")
 val code: Int) {

    companion object Error{
        fun error()= Rea(null, -1)
    }
}
