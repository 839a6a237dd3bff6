/*
 * Uploads picture descriptions into an album and emits a Rea. The Rea pairs the message from
 * getMessage with the response code. Without a token it carries an empty message and code 0. An
 * exception raised before anything is emitted gives the exception message and code 0.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.vo.Picture
import com.daltavan.cn.vo.Rea
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

fun AlbumsListRepository.doupload(albumId: String,
                                  pictureInfos: List<Picture>): Flow<Rea> = flow {
    var sent = false
    try {
        val gson = Gson()
        val map = HashMap<String, Any>()
        map["albumId"] = albumId
        // The map is typed Any so Gson serializes the Picture list as a nested JSON array under
        // pictureInfos.
        map["pictureInfos"] = pictureInfos
        val json = gson.toJson(map.toSortedMap())
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        var videobackupif = variableCache.variable
        if (videobackupif.token!=null&&videobackupif.token!!.length>0) {
            val resp = albumService.upload(videobackupif.token!!,requestBody)
            if (resp.code == 300) {
                variableCache.setVariable(null,null, null)
            }
            val rea = Rea(getMessage(resp), resp.code)
            // sent is set before emit, so an exception thrown while the collector handles the
            // value is rethrown in the catch. This stops a second Rea from being emitted.
            sent = true
            emit(
                rea
            )
        } else {
            sent = true
            emit(
                Rea("", 0)
            )
        }

    } catch (e:Exception) {
        // Rethrowing once a value has gone out keeps the flow to one emission. Only failures
        // before emission become Rea(e.message, 0), and e.message may be null.
        if (sent) throw e
        emit(
            Rea(e.message, 0)
        )
    }
}
