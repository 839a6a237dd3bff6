/*
 * Posts a group id to the message endpoint when the flow is collected, asking for page 1 with
 * pageSize 10000, and emits the converted message list. Absent login data, or a failure other than
 * cancellation, gives an empty list.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.MessageInfo
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 群消息
 */
internal fun GroupsRepository.dogroupmsg(groupId: String): Flow<List<MessageInfo>> = flow {
    try {
        val gson = Gson()
        val map = hashMapOf("groupId" to groupId, "page" to "1", "pageSize" to "10000")
        val json = gson.toJson(map.toSortedMap())
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val account = variableCache.variable.account ?: ""
        val token = variableCache.variable.token ?: ""
        // If either value is empty, the flow stops here before any network call, and the empty
        // list looks the same as a group with no messages.
        if (account == "" || token == "") {
            emit(listOf())
            return@flow
        }
        val resp = albumService.groupmsg(token, body)
        // A 300 code resets the cached values through setVariable, but the converted response is
        // still emitted.
        if (resp.code == 300) {
            variableCache.setVariable(null, null, null)
        }
        emit(dataConvert<List<MessageInfo>>(resp))
    } catch (err: Exception) {
        // Cancellation is passed on. Any other exception still ends as an empty list, so callers
        // see it as no messages.
        if (err is CancellationException) throw err
        emit(listOf())
    }
}
