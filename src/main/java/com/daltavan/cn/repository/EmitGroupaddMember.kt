/*
 * Adds the listed user ids to a group and emits whether the server replied with code 200. The same
 * cached account and token check gates the request; absent credentials or an exception emit false.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// 群添加成员

suspend fun FlowCollector<Boolean>.emitGroupaddMember(
    groupId: String,
    userIds: List<Long>,
    ignoreCheck: Int,
    repository: GroupsRepository,
) {

    try {

        // ignoreCheck is sent as a number; keys serialize as groupId, ignoreCheck, userIds.
        val body = Gson().toJson(
            hashMapOf<String, Any?>(
                "groupId" to groupId,
                "userIds" to userIds,
                "ignoreCheck" to ignoreCheck
            ).toSortedMap()
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val account = repository.variableCache.variable.account ?: ""
        val token = repository.variableCache.variable.token ?: ""

        if (account != "" && token != "") {

            val resp = repository.albumService.groupaddMember(token, body)

            // Code 300 resets the cached variable; any code other than 200 emits false.
            if (resp.code == 300) repository.variableCache.setVariable(null, null, null)
            emit(resp.code == 200)

        } else {

            emit(false)

        }

    } catch (e: Exception) {
        emit(false)
    }

}
