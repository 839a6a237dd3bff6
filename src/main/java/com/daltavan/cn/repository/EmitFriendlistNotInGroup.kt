/*
 * Fetches friends not yet in a group and emits them as a list. Without a cached account and token,
 * or on any exception, it emits an empty list instead of failing.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.Friend
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// 群添加好友列表

suspend fun FlowCollector<List<Friend>>.emitFriendlistNotInGroup(
    groupId: String,
    repository: GroupsRepository,
) {

    try {

        // Page and size are fixed strings, so only the first fifty are requested; sorting orders
        // the keys groupId, page, pageSize.
        val body = Gson().toJson(
            hashMapOf<String, Any?>(
                "page" to "1",
                "pageSize" to "50",
                "groupId" to groupId
            ).toSortedMap()
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val account = repository.variableCache.variable.account ?: ""
        val token = repository.variableCache.variable.token ?: ""

        if (account != "" && token != "") {

            val resp = repository.albumService.friendlistNotInGroup(token, body)

            // A 300 code resets the cached variable, but the converted response is still emitted.
            if (resp.code == 300) repository.variableCache.setVariable(null, null, null)
            emit(resp.dataConvert())

        } else {

            emit(emptyList<Friend>())

        }

    } catch (e: Exception) {
        emit(emptyList<Friend>())
    }

}
