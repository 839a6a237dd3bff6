/*
 * Serves album, picture, tag, sharing, OSS storage and account operations to the UI. Almost every
 * call is delegated to the injected AlbumsListRepository, and its Flow is returned unchanged, so
 * when and on which thread the work runs is set by the repository and by whoever collects the
 * Flow. The ViewModel keeps no state of its own. Its only local logic is reading the user id from
 * VariableCache and adding the fixed "0" in doossgetToken. The one exception to the Flow pattern
 * is doOssUpPic, which calls OssUpload directly and returns a plain String.
 */
package com.daltavan.cn.vm

import android.content.Context

import androidx.lifecycle.ViewModel

import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.repository.AlbumsListRepository
import com.daltavan.cn.repository.BaseResp
import com.daltavan.cn.ui.album.AlbumsNamesModel
import com.daltavan.cn.ui.album.OssUpload
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.AlbumsListInfo
import com.daltavan.cn.vo.BackgroundMusicInfo
import com.daltavan.cn.vo.DetailsInfo
import com.daltavan.cn.vo.FramePictureDails
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.OssColdInto
import com.daltavan.cn.vo.OssInfo
import com.daltavan.cn.vo.PicInfo
import com.daltavan.cn.vo.Picture
import com.daltavan.cn.vo.PictureDails
import com.daltavan.cn.vo.Rea
import com.daltavan.cn.vo.ShareInfo
import com.daltavan.cn.vo.SharePhotoInfo
import com.daltavan.cn.vo.TokenInfo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class AlbumsModel @Inject
internal constructor(
    private val albumsListRepository: AlbumsListRepository,
    private val variableCache: VariableCache
) : ViewModel(){

    fun GetUserId(): String {
        // Reads the cached variable on every call. A null userId becomes an empty string, so
        // callers never receive null.
        val userDB = variableCache.variable
        return userDB.userId ?: ""
    }

    // GetUserId never returns null, so this is true exactly when the cached user id is null or
    // empty.
    fun NoLogin() = GetUserId().isNullOrEmpty()

    fun doalbumsList(
        shopId: String,
        asId: String
    ): Flow<AlbumsListInfo> {
        return albumsListRepository.doAlbumsList(shopId,asId)
    }

    fun doshopList(): Flow<List<AlbumsNamesModel>> {
        return albumsListRepository.doshopList()
    }

    //编辑图集名称
    fun doEditName(
        name: String,
        id: String
    ): Flow<Boolean> {
        return albumsListRepository.doEditName(name, id)
    }

    //删除图集
    fun doAlbumDel(name: String, id: String): Flow<Boolean> {
        return albumsListRepository.doAlbumDel(name, id)
    }

    //分享图集商家为图集
    fun doAlbumShare(
        albumId: String,
        targetType: String,
        targetIds: List<Long>
    ): Flow<Boolean> {
        // Album id and targetType stay Strings while the target ids are Longs. targetType is
        // forwarded without any check here.
        return albumsListRepository.doAlbumShare(albumId, targetType, targetIds)
    }

    //查看商户绑定的分组
    fun doGrouplistForShare(): Flow<List<GroupsList>> {
        return albumsListRepository.doGrouplistForShare()
    }

    //查看商户的所有墙
    fun doframebindingList(): Flow<List<GroupsList>> {
        return albumsListRepository.doframebindingList()
    }

    //创建图集
    fun doAlbumCreate(
        albumname: String, pictures: MutableList<Picture>,
        taskIds: MutableList<String>
    ): Flow<BaseResp<AlbumsInfo>> {
        // This is the only method here whose Flow carries a BaseResp wrapper, so callers must
        // unwrap the AlbumsInfo from it.
        return albumsListRepository.doAlbumCreate(albumname, pictures, taskIds)
    }

    //上传到已有相册
    fun doupload(
        albumId: String,
        pictures: ArrayList<Picture>
    ): Flow<Rea> {
        // Takes an ArrayList rather than the MutableList used by doAlbumCreate, so a caller
        // holding some other MutableList must copy it into an ArrayList first.
        return albumsListRepository.doupload(albumId, pictures)
    }

    //请求图集内的内容
    fun doAagpicturePageInAlbum(
        albumId: String,
        tagId: String
    ): Flow<List<PictureDails>> {
        // Calls the repository's dotagpicturePageInAlbum even though this method is spelled
        // differently. Both ids are passed through as Strings.
        return albumsListRepository.dotagpicturePageInAlbum(albumId, tagId)
    }

    //查询指定图集的标签
    fun dotagAllTags(albumId: String): Flow<List<GroupsList>> {
        return albumsListRepository.dotagAllTags(albumId)
    }

    //查询图片的标签
    fun dotagpicturetags(pictureId: String): Flow<List<GroupsList>> {
        return albumsListRepository.dotagpicturetags(pictureId)
    }

    //删除图片
    fun dopictureDel(ids: List<Long>): Flow<Boolean> {
        return albumsListRepository.dopictureDel(ids)
    }

    //迁移图片
    fun dopictureTransfer(
        ids: List<Long>,
        albumId: String
    ): Flow<Boolean> {
        // Picture ids are Longs while the destination album id is a String, the same mix used by
        // the sharing calls.
        return albumsListRepository.dopictureTransfer(ids, albumId)
    }

    //综合操作标签标签
    fun dotagAdd(
        Ids: List<Long>,
        tagName: String
    ): Flow<Boolean> {
        return albumsListRepository.dotagAdd(Ids, tagName)
    }


    //移除标签
    fun dotagremove(
        tagId: String,
        pictureId: String
    ): Flow<Boolean> {
        return albumsListRepository.dotagremove(tagId, pictureId)
    }

    //取消其他人分享的图片
    fun dopicturecancelShare(
        pictureIds: List<Long>,
        targetType: String,
        targetIds: List<Long>
    ): Flow<Boolean> {
        // Same argument shape as dopictureshare. The two differ only in which repository call
        // receives the lists.
        return albumsListRepository.dopicturecancelShare(pictureIds, targetType, targetIds)
    }

    //阿里OSS获取Token
    fun doossgetToken(
        albumId: String,
        picSize: Int,
        videoSize: Int
    ): Flow<TokenInfo> {
        // Inserts a fixed "0" as the second repository argument, so callers supply only the album
        // id and the picture and video sizes.
        return albumsListRepository.doossgetToken(albumId,"0",picSize,videoSize)
    }

    //阿里OSSMD5查询图片
    fun doosstaskMd5(
        picInfos: MutableList<PicInfo>,
        taskId: String
    ): Flow<Boolean> {
        return albumsListRepository.doosstaskMd5(picInfos, taskId)
    }

    //阿里OSS删除图片
    fun doossdelOssPic(
        picNames: ArrayList<String>,
        taskId: String
    ): Flow<Boolean> {
        return albumsListRepository.doossdelOssPic(picNames, taskId)
    }

    //阿里OSS还原任务
    fun doosscancelTask(
        pictures: MutableList<Picture>,
        name: String,
        taskIds: MutableList<String>
    ): Flow<Boolean> {
        // Takes the same picture list, name and task id list as doAlbumCreate and forwards them
        // unchanged.
        return albumsListRepository.doosscancelTask(pictures, name, taskIds)
    }


    //按照图片名就像搜索图集
    fun dotagpageAlbumVoLikeTagName(
        vagueTagName: String
    ): Flow<List<AlbumsInfo>> {
        return albumsListRepository.dotagpageAlbumVoLikeTagName(vagueTagName)
    }

    //模糊搜索图片
    fun dotagpagePictureLikeTagName(
        vagueTagName: String
    ): Flow<List<PictureDails>> {
        return albumsListRepository.dotagpagePictureLikeTagName(vagueTagName)
    }

    //分享图片
    fun dopictureshare(
        pictureIds: List<Long>,
        targetType: String,
        targetIds: List<Long>
    ): Flow<Boolean> {
        return albumsListRepository.dopictureshare(pictureIds, targetType, targetIds)
    }


    //分享图集
    fun dolistPictureForGroupAndAlbumId(
        albumId: String,
        groupId: String,
        tagId: String
    ): Flow<SharePhotoInfo> {
        return albumsListRepository.dolistPictureForGroupAndAlbumId(albumId, groupId, tagId)
    }

    //获取分享的图片
    fun doaddListPictureForGroupOrFrameByAlbumId(
        albumId: String,
        shareTargetId: String,
        targetType: String,
        tagId: String
    ): Flow<SharePhotoInfo> {
        // Arguments keep their order, with shareTargetId before targetType. Both are Strings, so
        // swapping them would still compile.
        return albumsListRepository.doaddListPictureForGroupOrFrameByAlbumId(
            albumId, shareTargetId, targetType, tagId
        )
    }

    //画框分享图片
    fun doFramePictures(id: String): Flow<List<FramePictureDails>> {
        return albumsListRepository.doFramePictures(id)
    }

    //背景音乐列表
    fun doListDefaultVoice(): Flow<BackgroundMusicInfo> {
        return albumsListRepository.doListDefaultVoice()
    }

    //设置背景音乐
    fun setVoice(id: String, value: String): Flow<Boolean> {
        // Both id and value are Strings, and nothing here parses or checks value. setTimeInterval
        // follows the same rule.
        return albumsListRepository.setVoice(id, value)
    }

    //设置音乐播放时间
    fun setTimeInterval(id: String, value: String): Flow<Boolean> {
        return albumsListRepository.setTimeInterval(id, value)
    }

    //账户详细
    fun doUserDetails(): Flow<DetailsInfo> {
        return albumsListRepository.doUserDetails()
    }

    //获取图片描述
    fun doPictureGetDescInfo(id: String): Flow<PictureDails> {
        return albumsListRepository.doPictureGetDescInfo(id)
    }

    //设置描述
    fun doPictureSetDesc(id: String, desc: String): Flow<Boolean> {
        return albumsListRepository.doPictureSetDesc(id, desc)
    }

    //图片下载
    fun dopicturedownloadPic(ids: MutableList<String>): Flow<List<String>> {
        // Every failure is emitted as an empty list.
        return albumsListRepository.dopicturedownloadPic(ids)
    }

    //图片分享WX
    fun doSharePictureToWx(pictureIds: List<Long>, tagName: String): Flow<ShareInfo> {
        return albumsListRepository.doSharePictureToWx(pictureIds, tagName)
    }

    //图集分享WX
    fun shareAlbumToWx(albumId: String): Flow<ShareInfo> {
        return albumsListRepository.shareAlbumToWx(albumId)
    }

    //图集分享商家
    fun doshopauth(albumId: String, shopId: String): Flow<Boolean> {
        return albumsListRepository.doshopauth(albumId, shopId)
    }

    fun dopicturesetCover(Id: String): Flow<Boolean> {
        return albumsListRepository.dopicturesetCover(Id)
    }

    // The space figures come wholly from the repository's OssInfo. Nothing here computes or caches
    // them.
    fun getAvailableSpace(albumId: String): Flow<OssInfo> {
        return albumsListRepository.getAvailableSpace(albumId)
    }

    fun doOssUpPic(mCon: Context, objectKey: String, uploadFilePath: String, cold: OssColdInto): String {
        // A new OssUpload is created on every call, and doUpload runs directly on the calling
        // thread. Its String result is returned as soon as doUpload returns, with no Flow or
        // coroutine involved.
        return OssUpload().doUpload(mCon, objectKey, uploadFilePath, cold)
    }


}
