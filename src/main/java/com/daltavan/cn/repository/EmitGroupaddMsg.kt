/*
 * Sends a message to a group and emits true only on a 200 reply. When the cached account or token
 * is empty, or any exception is thrown, false is emitted, and in the credential case no request is
 * made.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FlowCollector<Boolean>.emitGroupaddMsg(
    groupId: String,
    msg: String,
    repository: GroupsRepository,
) {

    try {

        val body = Gson().toJson(
            hashMapOf<String, Any?>(
                "groupId" to groupId,
                "msg" to msg
            ).toSortedMap()
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val account = repository.variableCache.variable.account ?: ""
        val token = repository.variableCache.variable.token ?: ""

        if (account != "" && token != "") {

            val resp = repository.albumService.groupaddMsg(token, body)

            // Code 300 resets the cached variable with three nulls before the result is emitted.
            if (resp.code == 300) repository.variableCache.setVariable(null, null, null)
            emit(resp.code == 200)

        } else {

            emit(false)

        }

    } catch (e: Exception) {
        emit(false)
    }

}
