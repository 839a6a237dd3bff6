/*
 * Asks the server to remove one user from a group and reports the outcome as a single Boolean.
 * Only response code 200 counts as true; missing login data, any other code or any exception emits
 * false.
 */
package com.daltavan.cn.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 移除群成员
 */
internal fun GroupsRepository.dogroupremoveMember(groupId:String,userId: String): Flow<Boolean> = flow {
    try {
        val gson = Gson()
        // After sorting, the JSON carries groupId before userId.
        val map = hashMapOf("groupId" to groupId,"userId" to userId)
        val json = gson.toJson(map.toSortedMap())
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val account = variableCache.variable.account ?: ""
        val token = variableCache.variable.token ?: ""
        if (account == "" || token == "") {
            emit(false)
            return@flow
        }
        val resp = albumService.groupremoveMember(token, body)
        // Resetting the cache on 300 does not change the result, which is false because the code
        // is not 200.
        if (resp.code == 300) {
            variableCache.setVariable(null, null, null)
        }
        emit(if(resp.code==200) true else false)
    } catch (err: Exception) {
        emit(false)
    }
}
