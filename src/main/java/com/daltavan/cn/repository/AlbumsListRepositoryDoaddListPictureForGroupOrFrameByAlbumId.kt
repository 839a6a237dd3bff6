/*
 * Builds a JSON request for page 1 of up to 200 pictures by album, share target, target type and
 * tag. It posts the request with the cached token and emits one SharePhotoInfo converted from the
 * response, or an error value.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.SharePhotoInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AlbumsListRepository.doaddListPictureForGroupOrFrameByAlbumId(
    albumId: String,
    shareTargetId: String,
    targetType: String,
    tagId: String
):Flow<SharePhotoInfo> = flow{
    try {
        val gson = Gson()
        val map = HashMap<String,String>().also {
            it["albumId"] = albumId
            it["shareTargetId"] = shareTargetId
            it["targetType"] = targetType
            it["tagId"] = tagId
            it["page"] = "1"
            it["pageSize"] = "200"
        }
        // toSortedMap fixes the key order in the JSON to albumId, page, pageSize, shareTargetId,
        // tagId, targetType.
        val param = gson.toJson(map.toSortedMap())
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val account: String = variableCache.variable.account?: ""
        val token:String = variableCache.variable.token?:""
        // A null or empty account or token emits the error value without calling the service.
        if(account=="" || token ==""){
            emit(SharePhotoInfo.error())
        }else{
            val resp = albumService.addListPictureForGroupOrFrameByAlbumId(token,param)
            // Code 300 resets the cached values, but the response is still converted and emitted.
            if(resp.code == 300){
                variableCache.setVariable(null,null,null)
            }
            emit(dataConvert(resp))
        }
    }catch (e:Exception){
        emit(SharePhotoInfo.error())
    }
}
