/*
 * Wraps the album, picture, tag, share, upload and storage calls of AlbumService as cold Flows, so
 * nothing is sent until a flow is collected, and each collection sends a new request. Each
 * function whose body is shown reads the token, and sometimes the account, from VariableCache. It
 * builds a JSON body, calls the service, and emits one value: whether the code was 200, the
 * converted data, or a fallback such as false, an empty list or the type's Error.error(). A reply
 * code of 300 resets the cached variable, which every later call reads. Exceptions become the same
 * fallback.
 */
package com.daltavan.cn.repository

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.ui.album.AlbumsNamesModel
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.AlbumsListInfo
import com.daltavan.cn.vo.BackgroundMusicInfo
import com.daltavan.cn.vo.DetailsInfo
import com.daltavan.cn.vo.FramePictureDails
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.OssInfo
import com.daltavan.cn.vo.PicInfo
import com.daltavan.cn.vo.Picture
import com.daltavan.cn.vo.PictureDails
import com.daltavan.cn.vo.Rea
import com.daltavan.cn.vo.ShareInfo
import com.daltavan.cn.vo.SharePhotoInfo
import com.daltavan.cn.vo.TokenInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

/**
 * Created by the injector from an AlbumService and a VariableCache. Both fields are internal
 * rather than private, so other code in the module can read them; the delegating flows pass the
 * whole repository to their helpers.
 */
class AlbumsListRepository @Inject constructor(internal val albumService: AlbumService, internal val variableCache: VariableCache) {
    /**
     * Tags the given pictures with one tag name. It serialises the body itself with Gson and reads
     * the cache through !!, and only the token is checked. Any exception along the way, including
     * a null cached variable, ends in a single false.
     */
    fun dotagAdd(
        Ids: List<Long>,
        tagName: String,
    ): Flow<Boolean> = flow {
        // Stays false unless the reply code is exactly 200. For example, code 200 emits true,
        // while codes 300 and 500 emit false.
        var success = false
        try {
            val javaSe = Gson()
            // A sorted map orders the JSON keys alphabetically, so the body always serialises
            // pictureIds before tagName, whatever order the pairs are written in.
            val body = sortedMapOf(
                "pictureIds" to Ids,
                "tagName" to tagName
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // A null token becomes the empty string, so null and empty are treated alike and emit
            // false with no request. The body above has already been serialised by then, but it is
            // discarded.
            val token = variableCache.variable!!.token ?: ""
            if (token == "") {
                emit(false)
                return@flow
            }

            val result = albumService.tagAdd(token, requestBody)
            // A 300 reply resets the cached variable with three nulls, and execution then carries
            // on. The emit below still runs and reports false, because 300 is not 200.
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            success = result.code == 200
        } catch (e: Exception) {
            // The return keeps the flow to one emission. Without it, the emit after the try block
            // would send a second value.
            emit(false)
            return@flow
        }
        emit(success)
    }
    /**
     * Fetches the first page of up to 100 tags for an album. Page and pageSize travel as the
     * strings "1" and "100", not as numbers. The endpoint and body are the same as dotagAllTags2,
     * but here the cache is read through !!.
     */
    fun dotagAllTags(
        albumId: String
    ): Flow<List<GroupsList>> = flow {
        try {
            val javaSe = Gson()
            // Sorted keys give the body the order albumId, page, pageSize.
            val body = sortedMapOf(
                "page" to "1",
                "pageSize" to "100",
                "albumId" to albumId
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val token = variableCache.variable!!.token ?: ""

            if (token == "") {
                emit(listOf())
                return@flow
            }

            val result = albumService.tagAllTags(token, requestBody)
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            // If conversion yields null, the !! below throws and the catch emits an empty list. An
            // empty result also emits a fresh empty list, so collectors never receive null.
            val albumlist = result.dataConvert<List<GroupsList>>()

            if (albumlist!!.isEmpty()) {

                emit(listOf())
                return@flow
            }
            emit(albumlist!!)
        } catch (e: Exception) {
            emit(listOf())
        }

    }

    /**
     * Searches albums by a partial tag name. Unlike dotagpageAlbumVoLikeTagName2, it also requires
     * a non-empty account, although only the token is sent with the request.
     */
    fun dotagpageAlbumVoLikeTagName(
        vagueTagName: String
    ): Flow<List<AlbumsInfo>> = flow {
        try {
            val javaSe = Gson()
            val body = sortedMapOf(
                "page" to "1",
                "pageSize" to "100",
                "vagueTagName" to vagueTagName
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val account = variableCache.variable!!.account ?: ""
            val token = variableCache.variable!!.token ?: ""

            // Either value missing skips the request. For example, account "a" with an empty token
            // emits an empty list.
            if (account == "" || token == "") {
                emit(listOf())
                return@flow
            }

            val result = albumService.tagpageAlbumVoLikeTagName(token, requestBody)
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            val albumlist = result.dataConvert<List<AlbumsInfo>>()

            if (albumlist!!.isEmpty()) {

                emit(listOf())
                return@flow
            }
            emit(albumlist!!)
        } catch (e: Exception) {
            emit(listOf())
        }

    }
    /**
     * The picture counterpart of the album search above: same body, same account and token check,
     * and the same null and empty handling, but a different endpoint and element type.
     */
    fun dotagpagePictureLikeTagName(
        vagueTagName: String
    ): Flow<List<PictureDails>> = flow {
        try {
            val javaSe = Gson()
            val body = sortedMapOf(
                "page" to "1",
                "pageSize" to "100",
                "vagueTagName" to vagueTagName
            )
            val info = javaSe.toJson(body)
            //传递请求体
            val requestBody = info.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val account = variableCache.variable!!.account ?: ""
            val token = variableCache.variable!!.token ?: ""

            if (account == "" || token == "") {
                emit(listOf())
                return@flow
            }

            val result = albumService.tagpagePictureLikeTagName(token, requestBody)
            if (result.code == 300) {
                variableCache.setVariable(null, null, null)

            }
            val albumlist = result.dataConvert<List<PictureDails>>()

            if (albumlist!!.isEmpty()) {

                emit(listOf())
                return@flow
            }
            emit(albumlist!!)
        } catch (e: Exception) {
            emit(listOf())
        }

    }
    /**
     * Nothing runs until the flow is collected, and what it emits is decided entirely by
     * albumsListFlow, which receives both ids and this repository.
     */
    fun doAlbumsList(shopId:String,asId:String): Flow<AlbumsListInfo> = flow { albumsListFlow(shopId, asId, this@AlbumsListRepository) }

    /**
     * Posts the picture ids under the key "ids" and emits the converted reply, which has to be a
     * list of strings to match the flow. A missing token or any exception emits an empty list
     * instead.
     */
    fun dopicturedownloadPic(ids:List<String>): Flow<List<String>> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.picturedownloadPic(token, jsonBody("ids" to ids))
                // Unlike the boolean endpoints, a 300 reply here still goes through conversion,
                // and whatever conversion produces is emitted.
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }

    /**
     * Requires both account and token, although only the token is passed to the service. Either
     * one missing, or any exception, emits DetailsInfo.Error.error() in place of real details.
     */
    fun doUserDetails(): Flow<DetailsInfo> = flow {
        try {
            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""
            if (account != "" && token != "") {
                val mAlbumInfo = albumService.userdetails(token)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(DetailsInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(DetailsInfo.Error.error())
        }
    }
    /**
     * Looks up one picture by id and emits the converted reply. A missing token or a failure emits
     * PictureDails.Error.error().
     */
    fun doPictureGetDescInfo(id:String): Flow<PictureDails> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.picturegetDescInfo(token, jsonBody("id" to id))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(PictureDails.Error.error())
            }
        } catch (e: Exception) {
            emit(PictureDails.Error.error())
        }
    }
    /**
     * Sends desc and id, and reports true only when the reply code is 200. A 300 reply both resets
     * the cache and emits false.
     */
    fun doPictureSetDesc(id: String,desc:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.picturesetDesc(token, jsonBody("desc" to desc, "id" to id))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Lists the first page of up to 100 pictures for an album, filtered by group id and tag id.
     * Every value, paging included, is sent as a string.
     */
    fun dolistPictureForGroupAndAlbumId(albumId:String,groupId:String,tagId:String): Flow<SharePhotoInfo> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.listPictureForGroupAndAlbumId(token, jsonBody("albumId" to albumId, "groupId" to groupId, "tagId" to tagId, "page" to "1", "pageSize" to "100"))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(SharePhotoInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(SharePhotoInfo.Error.error())
        }
    }
    /**
     * The body has the same shape as the listing above, with a share target id and target type in
     * place of the group. The page size is "200" rather than "100".
     */
    fun doaddListPictureForGroupOrFrameByAlbumId(albumId:String,shareTargetId:String,targetType:String,tagId:String): Flow<SharePhotoInfo> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.addListPictureForGroupOrFrameByAlbumId(token, jsonBody("albumId" to albumId, "shareTargetId" to shareTargetId, "targetType" to targetType, "tagId" to tagId, "page" to "1", "pageSize" to "200"))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(SharePhotoInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(SharePhotoInfo.Error.error())
        }
    }
    /**
     * Requires both account and token, but sends only the token and no body. An empty list is
     * emitted when either is missing or when a call fails.
     */
    fun doshopList(): Flow<List<AlbumsNamesModel>> = flow {
        try {
            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""
            if (account != "" && token != "") {
                val mAlbumInfo = albumService.shopList(token)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * Renames an item by id. The result is true only for code 200, so a 300 reply resets the cache
     * and reports false.
     */
    fun doEditName(name: String,id:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.editName(token, jsonBody("id" to id, "name" to name))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * The arguments go to albumDelFlow in the order id, name, the reverse of this method's own
     * parameter order, so the two strings must not be swapped when either signature changes.
     */
    fun doAlbumDel(name: String,id:String): Flow<Boolean> = flow { albumDelFlow(id, name, this@AlbumsListRepository) }
    /**
     * The raw BaseResp is emitted so the caller must inspect its code itself.
     */
    fun doAlbumCreate(albumname: String,pictures: List<Picture>,taskIds: List<String>): Flow<BaseResp<AlbumsInfo>> = flow { albumCreateFlow(albumname, pictures, taskIds, this@AlbumsListRepository) }
    /**
     * Emits a Rea carrying the reply message and the raw code rather than a boolean, so the caller
     * can tell 200, 300 and other codes apart. The pictures go into the body under the key
     * pictureInfos.
     */
    fun doupload(albumId:String,pictures:List<Picture>): Flow<Rea> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.upload(token, jsonBody("albumId" to albumId, "pictureInfos" to pictures))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(Rea(getMessage(mAlbumInfo), mAlbumInfo.code))
            } else {
                emit(Rea.Error.error())
            }
        } catch (e: Exception) {
            emit(Rea.Error.error())
        }
    }
    /**
     * Shares pictures with a list of targets of one type. The body keys are pictureIds, targetType
     * and targetIds, and only code 200 counts as success.
     */
    fun dopictureshare(pictureIds:List<Long>,targetType:String,targetIds:List<Long>): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.resourcepictureshare(token, jsonBody("pictureIds" to pictureIds, "targetType" to targetType, "targetIds" to targetIds))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Emission is left to albumShareFlow, which receives the album id, the target type, the target
     * ids and this repository.
     */
    fun doAlbumShare(albumId:String,targetType:String,targetIds:List<Long>): Flow<Boolean> = flow { albumShareFlow(albumId, targetType, targetIds, this@AlbumsListRepository) }
    /**
     * Requires both account and token, sends no body, and emits the converted list of groups that
     * can be shared to.
     */
    fun doGrouplistForShare(): Flow<List<GroupsList>> = flow {
        try {
            val account = variableCache.variable.account ?: ""
            val token = variableCache.variable.token ?: ""
            if (account != "" && token != "") {
                val mAlbumInfo = albumService.grouplistForShare(token)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                val info = dataConvert(mAlbumInfo)
                // An empty converted list is replaced by emptyList(), so the emitted value is
                // either the converted list or the empty one. Both mean no groups.
                emit(if (info.isEmpty()) emptyList() else info)
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * Hits the same search endpoint with the same body as dotagpageAlbumVoLikeTagName, but checks
     * only the token and emits the converted list directly, without the separate empty check.
     */
    fun dotagpageAlbumVoLikeTagName2(vagueTagName:String): Flow<List<AlbumsInfo>> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.tagpageAlbumVoLikeTagName(token, jsonBody("page" to "1", "pageSize" to "100", "vagueTagName" to vagueTagName))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * The picture search again, checking only the token. Empty and non-empty results are emitted
     * as converted.
     */
    fun dotagpagePictureLikeTagName2(vagueTagName:String): Flow<List<PictureDails>> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.tagpagePictureLikeTagName(token, jsonBody("page" to "1", "pageSize" to "100", "vagueTagName" to vagueTagName))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * Sends only the token, with no body, and substitutes emptyList() for an empty converted
     * result, as doGrouplistForShare does.
     */
    fun doframebindingList(): Flow<List<GroupsList>> = flow {
        try {
            val token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.framebindingList(token)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                val info = dataConvert(mAlbumInfo)
                emit(if (info.isEmpty()) emptyList() else info)
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * Pages the pictures of one album under one tag: the first page of up to 100, with every value
     * sent as a string.
     */
    fun dotagpicturePageInAlbum(albumId:String, tagId:String): Flow<List<PictureDails>> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.tagpicturePageInAlbum(token, jsonBody("page" to "1", "pageSize" to "100", "albumId" to albumId, "tagId" to tagId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * Fetches the tags attached to a single picture, sending its id under pictureId. The result is
     * emitted as a list of groups.
     */
    fun dotagpicturetags(pictureId:String): Flow<List<GroupsList>> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.tagpicturetags(token, jsonBody("pictureId" to pictureId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * Same endpoint and body as dotagAllTags, but it checks the token without !! and emits the
     * converted list without an empty check.
     */
    fun dotagAllTags2(albumId:String): Flow<List<GroupsList>> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.tagAllTags(token, jsonBody("page" to "1", "pageSize" to "100", "albumId" to albumId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * The frame id is passed to the service as its own argument, not inside a JSON body. An empty
     * converted list is swapped for emptyList().
     */
    fun doFramePictures(id:String): Flow<List<FramePictureDails>> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.framepictures(token, id)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                val mList = dataConvert(mAlbumInfo)
                emit(if (mList.isEmpty()) emptyList() else mList)
            } else {
                emit(emptyList())
            }
        } catch (e: Exception) {
            emit(emptyList())
        }
    }
    /**
     * Takes no parameters and emits the converted background music info. A missing token or a
     * failure emits BackgroundMusicInfo.Error.error().
     */
    fun doListDefaultVoice(): Flow<BackgroundMusicInfo> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.listDefaultVoice(token)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                val list = dataConvert(mAlbumInfo)
                emit(list)
            } else {
                emit(BackgroundMusicInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(BackgroundMusicInfo.Error.error())
        }
    }
    /**
     * Sends an id and a value. setTimeInterval below uses the same body shape against a different
     * endpoint.
     */
    fun setVoice(id:String,value:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.setVoice(token, jsonBody("id" to id, "value" to value))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Like setVoice: true only for code 200, and false when the token is missing or a call fails.
     */
    fun setTimeInterval(id:String,value:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.setTimeInterval(token, jsonBody("id" to id, "value" to value))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Deletes pictures, sending their ids under the key "ids", whereas most other picture calls
     * use "pictureIds".
     */
    fun dopictureDel(Ids:List<Long>): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.pictureDel(token, jsonBody("ids" to Ids))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Moves the given pictures into the album identified by albumId. Success means exactly code
     * 200.
     */
    fun dopictureTransfer(Ids:List<Long>,albumId:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.pictureTransfer(token, jsonBody("pictureIds" to Ids, "albumId" to albumId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Sends the same request as dotagAdd, but reads the cache without !! and leaves body building
     * to jsonBody. A 300 reply still emits false.
     */
    fun dotagAdd2(Ids:List<Long>,tagName:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.tagAdd(token, jsonBody("pictureIds" to Ids, "tagName" to tagName))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Detaches one tag from one picture. Both ids are sent as strings under pictureId and tagId.
     */
    fun dotagremove(tagId:String,pictureId:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.tagremove(token, jsonBody("pictureId" to pictureId, "tagId" to tagId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Mirrors dopictureshare with the same three keys to undo a share. The pairs are written in a
     * different order, targetIds before targetType.
     */
    fun dopicturecancelShare(pictureIds:List<Long>,targetType:String,targetIds:List<Long>): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.picturecancelShare(token, jsonBody("pictureIds" to pictureIds, "targetIds" to targetIds, "targetType" to targetType))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * picSize and videoSize are Int, so they reach the body as JSON numbers, unlike the string
     * paging fields elsewhere. A missing token or a failure emits TokenInfo.Error.error().
     */
    fun doossgetToken(albumId:String,memberId:String, picSize:Int, videoSize:Int): Flow<TokenInfo> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.ossgetToken(token, jsonBody("albumId" to albumId, "memberId" to memberId, "picSize" to picSize, "videoSize" to videoSize))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(TokenInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(TokenInfo.Error.error())
        }
    }
    /**
     * Sends a list of PicInfo together with a task id, and reports success only for code 200.
     */
    fun doosstaskMd5(picInfos:List<PicInfo>,taskId:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.osstaskMd5(token, jsonBody("picInfos" to picInfos, "taskId" to taskId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Removes stored files by name for a task. It is false when the token is missing, when a call
     * throws, or when the code is anything but 200.
     */
    fun doossdelOssPic(picNames:List<String>,taskId:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.ossdelOssPic(token, jsonBody("picNames" to picNames, "taskId" to taskId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Cancels upload tasks, sending the pictures, a name and the task ids in one body.
     */
    fun doosscancelTask(pictures:List<Picture>,name:String, taskIds:List<String>): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.osscancelTask(token, jsonBody("pictures" to pictures, "name" to name, "taskIds" to taskIds))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Emits the converted ShareInfo for the given pictures and tag name. A missing token or a
     * failure emits ShareInfo.Error.error().
     */
    fun doSharePictureToWx(pictureIds:List<Long>,tagName: String): Flow<ShareInfo> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.SharePictureToWx(token, jsonBody("pictureIds" to pictureIds, "tagName" to tagName))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(ShareInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(ShareInfo.Error.error())
        }
    }
    /**
     * The album-level version of the share above: only the album id is sent, and the fallback is
     * the same ShareInfo.Error.error().
     */
    fun shareAlbumToWx(albumId:String): Flow<ShareInfo> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.shareAlbumToWx(token, jsonBody("albumId" to albumId))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(ShareInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(ShareInfo.Error.error())
        }
    }
    /**
     * The userId comes from the cache and defaults to the empty string, and it is sent even when
     * empty. Only the token decides whether the request is made.
     */
    fun doshopauth(albumId:String,shopId:String): Flow<Boolean> = flow {
        try {
            val userId = variableCache.variable.userId ?: ""
            val hashMap = HashMap<String, String>()
            hashMap["albumId"] = albumId
            hashMap["shopId"] = shopId
            hashMap["userId"] = userId
            // Sorting fixes the key order as albumId, shopId, userId before Gson writes the JSON.
            val json = Gson().toJson(hashMap.toSortedMap())
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.shopauth(token,requestBody)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Marks the picture with the given id as the cover, sending it under the key "id". The result
     * is true only for code 200.
     */
    fun dopicturesetCover(Id:String): Flow<Boolean> = flow {
        try {
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.picturesetCover(token, jsonBody("id" to Id))
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(mAlbumInfo.code == 200)
            } else {
                emit(false)
            }
        } catch (e: Exception) {
            emit(false)
        }
    }
    /**
     * Builds the same kind of sorted body as doshopauth, with albumId and userId. It emits the
     * converted OssInfo, or OssInfo.Error.error() when the token is missing or a call fails.
     */
    fun getAvailableSpace(albumId:String): Flow<OssInfo> = flow {
        try {
            val userId = variableCache.variable.userId ?: ""
            val hashMap = HashMap<String, String>()
            hashMap["albumId"] = albumId
            hashMap["userId"] = userId
            val json = Gson().toJson(hashMap.toSortedMap())
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val  token = variableCache.variable.token ?: ""
            if (token != "") {
                val mAlbumInfo = albumService.getAvailableSpace(token,requestBody)
                if (mAlbumInfo.code == 300)
                    variableCache.setVariable(null, null, null)
                emit(dataConvert(mAlbumInfo))
            } else {
                emit(OssInfo.Error.error())
            }
        } catch (e: Exception) {
            emit(OssInfo.Error.error())
        }
    }
}
