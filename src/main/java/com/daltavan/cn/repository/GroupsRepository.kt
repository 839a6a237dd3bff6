/*
 * Wraps group, friend and settings calls on AlbumService as cold flows, so no request is sent
 * until something collects, and each new collection sends it again. The methods written out here
 * follow one pattern. They read account and token from VariableCache and emit an empty or false
 * fallback if either is empty. Otherwise they call the service with the token, pass null for all
 * three values to setVariable when the response code is 300, and then emit a code comparison or
 * the result of dataConvert. Exceptions inside each flow body are caught and turned into the same
 * fallback, so collectors get a value instead of an error.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.vo.Friend
import com.daltavan.cn.vo.GroupInfo
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.Heard
import com.daltavan.cn.vo.latestInfo
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GroupsRepository @Inject constructor(
    internal val albumService: AlbumService,
    internal val variableCache: VariableCache,
) {

    /**
     * Only a 200 response gives true. A 300 response gives false after the cache is reset, and any
     * other code, such as 500, also gives false.
     */
    fun dogroupreport(groupId: String) = flow {
        try {
            val jsonObject: MutableMap<String, Any> = HashMap()
            jsonObject["groupId"] = groupId
            // toSortedMap fixes the key order of the JSON; with one key the body is just
            // {"groupId":"..."}.
            val jsonString = Gson().toJson(jsonObject.toSortedMap())
            val requestBody: RequestBody =
                jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""
            // A null in the cache has already become "" through the elvis operators above, so a
            // missing account or token ends here with false and no request is sent.
            if (account == "" || token == "") {
                emit(false)
                return@flow
            }
            val resp = albumService.groupreport(token, requestBody)
            val isSuccess = if (resp.code == 300) {
                // Passes null for the account, authorization and id slots that LoginRepository's
                // login methods fill on a 200 response.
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

    /**
     * Asks only for page 1 with pageSize 50, both sent as JSON strings in the sorted order
     * {"page":"1","pageSize":"50"}. No further pages are requested.
     */
    fun dofriendList():Flow<List<Friend>> = flow{
    try {
        val gson: Gson = Gson()
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        hashMap["page"] = "1"
        hashMap["pageSize"] = "50"
        val toJson: String = gson.toJson(hashMap.toSortedMap())
        val parse: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = toJson.toRequestBody(parse)
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(listOf())
            return@flow
        }

        val rs = albumService.friendlist(accessToken, body)

        // Unlike dogroupreport, a 300 response still goes on to dataConvert, so what gets emitted
        // then depends on how dataConvert handles that response.
        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(dataConvert<List<Friend>>(rs))
    }catch (e:Exception){
        emit(listOf())
    }
    }
    
    /**
     * Sends the fixed argument 2 along with the token. On an empty session or an exception it
     * emits the value from latestInfo.Error.error() rather than an empty result.
     */
    fun dolatest():Flow<latestInfo> = flow{
    try {
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(latestInfo.Error.error())
            return@flow
        }

        val rs = albumService.latest(accessToken,2)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(dataConvert<latestInfo>(rs))
    }catch (e:Exception){
        emit(latestInfo.Error.error())
    }
    }
    
    /**
     * The group id and this repository go to emitFriendlistNotInGroup, which decides what is
     * emitted and how errors are handled. The qualified this@GroupsRepository is needed because a
     * bare this inside flow refers to the FlowCollector.
     */
    fun dofriendlistNotInGroup(groupId: String):Flow<List<Friend>> = flow{
        emitFriendlistNotInGroup(groupId, this@GroupsRepository)
    }

    fun dogroupCreate(name: String, userIds: List<Long>, moduleId: String): Flow<Boolean> = flow{
    try {
        val gson: Gson = Gson()
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap["name"] = name
        hashMap["userIds"] = userIds
        hashMap["moduleId"] = moduleId
        // Sorted keys put the fields in the order moduleId, name, userIds, for example
        // {"moduleId":"m1","name":"Trip","userIds":[3,7]}.
        val toJson: String = gson.toJson(hashMap.toSortedMap())
        val parse: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = toJson.toRequestBody(parse)
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(false)
            return@flow
        }

        val rs = albumService.groupCreate(accessToken, body)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        // A 300 response also ends as false here, because only code 200 counts as success.
        emit(rs.code == 200)
    }catch (e:Exception){
        emit(false)
    }
    }

    /**
     * Needs no request body; the token is the only argument sent.
     */
    fun dogrouplistForIndex():Flow<List<GroupsList>> = flow{
    try {
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(listOf())
            return@flow
        }

        val rs = albumService.grouplistForIndex(accessToken)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(dataConvert<List<GroupsList>>(rs))
    }catch (e:Exception){
        emit(listOf())
    }
    }
    /**
     * Only the token is checked here. The account is never read, so a cached token without an
     * account still sends the request.
     */
    fun dogroupheartShapedPhoto(GroupId: String):Flow<List<Heard>> = flow{
    try {
        val accessToken = variableCache.variable.token ?: ""

        if(accessToken ==""){
            emit(listOf())
            return@flow
        }

        val rs = albumService.groupheartShapedPhoto(accessToken,GroupId)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        val imageInfos = dataConvert<List<Heard>>(rs)
        if (imageInfos.isEmpty()){
            emit(listOf())
            return@flow
        }
        emit(imageInfos)
    }catch (e:Exception){
        emit(listOf())
    }
    }
    
    /**
     * As with dofriendlistNotInGroup, emitting is handed to emitGroupaddMsg together with the
     * group id, the message and this repository.
     */
    fun dogroupaddMsg(groupId: String,msg:String):Flow<Boolean> = flow{
        emitGroupaddMsg(groupId, msg, this@GroupsRepository)
    }
    fun dogroupmemberList(groupId: String):Flow<List<Friend>> = flow{
    try {
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(listOf())
            return@flow
        }

        val rs = albumService.groupmemberList(accessToken,groupId)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(dataConvert<List<Friend>>(rs))
    }catch (e:Exception){
        emit(listOf())
    }
    }
    
    /**
     * Same steps as dogroupmemberList; only the service endpoint differs.
     */
    fun memberListForQR(groupId: String):Flow<List<Friend>> = flow{
        try {
            val uid = variableCache.variable.account ?: ""
            val accessToken = variableCache.variable.token ?: ""

            if(uid==""||accessToken ==""){
                emit(listOf())
                return@flow
            }

            val rs = albumService.memberListForQR(accessToken,groupId)

            if (rs.code == 300) {
                variableCache.setVariable(null,null,null)
            }
            emit(dataConvert<List<Friend>>(rs))
        }catch (e:Exception){
            emit(listOf())
        }
    }

    /**
     * The empty-session path and the catch block both emit nothing. A collector can therefore
     * finish without any GroupInfo, and a terminal call such as first() would throw
     * NoSuchElementException.
     */
    fun dogroupinfo(groupId: String):Flow<GroupInfo> = flow{
    try {
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            return@flow
        }

        val rs = albumService.groupinfo(accessToken,groupId)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(dataConvert<GroupInfo>(rs))
    }catch (e:Exception){
    }
    }
    
    fun settingcheck():Flow<Boolean> = flow{
    try {
        val gson: Gson = Gson()
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        // These are fixed values: osType is an integer and versiNum a double, serialized in sorted
        // order as {"osType":2,"versiNum":2.0}.
        hashMap["osType"] = 2
        hashMap["versiNum"] = 2.0
        val toJson: String = gson.toJson(hashMap.toSortedMap())
        val parse: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = toJson.toRequestBody(parse)
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(false)
            return@flow
        }

        val rs = albumService.settingcheck(accessToken, body)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        // Emits true only when the converted data equals 1. A value of 0 or any other number gives
        // false, and so does a conversion that throws, which the catch below handles.
        val dataConvert = dataConvert<Int>(rs)
        emit(dataConvert==1)
    }catch (e:Exception){
        emit(false)
    }
    }
    
    fun dogroupquit(groupId: String):Flow<Boolean> = flow{
    try {
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(false)
            return@flow
        }

        val rs = albumService.groupquit(accessToken,groupId)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(rs.code == 200)
    }catch (e:Exception){
        emit(false)
    }
    }
    
    /**
     * Same steps as dogroupquit, calling the disband endpoint instead; only 200 gives true.
     */
    fun dogroupdisband(groupId: String):Flow<Boolean> = flow{
    try {
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(false)
            return@flow
        }

        val rs = albumService.groupdisband(accessToken,groupId)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(rs.code == 200)
    }catch (e:Exception){
        emit(false)
    }
    }
    
    fun dogroupaddMember(groupId: String, userIds: List<Long>,ignoreCheck:Int):Flow<Boolean> = flow{
    try {
        val gson: Gson = Gson()
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap["groupId"] = groupId
        hashMap["userIds"] = userIds
        hashMap["ignoreCheck"] = ignoreCheck
        // Sorted key order is groupId, ignoreCheck, userIds, with ignoreCheck sent as a JSON
        // number, for example {"groupId":"g9","ignoreCheck":1,"userIds":[4]}.
        val toJson: String = gson.toJson(hashMap.toSortedMap())
        val parse: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = toJson.toRequestBody(parse)
        val uid = variableCache.variable.account ?: ""
        val accessToken = variableCache.variable.token ?: ""

        if(uid==""||accessToken ==""){
            emit(false)
            return@flow
        }

        val rs = albumService.groupaddMember(accessToken, body)

        if (rs.code == 300) {
            variableCache.setVariable(null,null,null)
        }
        emit(rs.code == 200)
    }catch (e:Exception){
        emit(false)
    }
    }

}
