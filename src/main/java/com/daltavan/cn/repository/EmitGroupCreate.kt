/*
 * Creates a group with the given name, member ids and moduleId, emitting true only when the server
 * answers code 200. Missing cached credentials or any exception emit false, so callers see no
 * error.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// 创建群

suspend fun FlowCollector<Boolean>.emitGroupCreate(
    name: String,
    userIds: List<Long>,
    moduleId: String,
    repository: GroupsRepository,
) {

    try {

        // toSortedMap fixes the JSON key order as moduleId, name, userIds.
        val body = Gson().toJson(
            hashMapOf<String, Any?>(
                "name" to name,
                "userIds" to userIds,
                "moduleId" to moduleId
            ).toSortedMap()
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val account = repository.variableCache.variable.account ?: ""
        val token = repository.variableCache.variable.token ?: ""

        if (account != "" && token != "") {

            val resp = repository.albumService.groupCreate(token, body)

            // A 300 code also resets the cached variable before false is emitted.
            if (resp.code == 300) repository.variableCache.setVariable(null, null, null)
            emit(resp.code == 200)

        } else {

            emit(false)

        }

    } catch (e: Exception) {
        emit(false)
    }

}
