package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GroupsRepository(val albumService: AlbumService, val variableCache: VariableCache) {

    /**
     * Emits exactly one Boolean. It is false when no account or token is stored, on any non-200
     * code, or on any exception, and true only for code 200.
     */
    fun dogroupreport(groupId: String) = flow {
        try {
            val jsonObject: MutableMap<String, Any> = HashMap()
            jsonObject["groupId"] = groupId
            val jsonString = Gson().toJson(jsonObject.toSortedMap())
            val requestBody: RequestBody =
                jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""
            if (account == "" || token == "") {
                emit(false)
                return@flow
            }
            val resp = albumService.groupreport(token, requestBody)
            // Code 300 clears the stored account, token and id, so later calls find no credentials
            // until the next login.
            val isSuccess = if (resp.code == 300) {
                variableCache.setVariable(null, null, null)
                false
            } else {
                resp.code == 200
            }
            emit(isSuccess)
        } catch (e: Exception) {
            emit(false)
        }
    }
}
