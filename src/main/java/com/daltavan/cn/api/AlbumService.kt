/*
 * Declares the Retrofit client for the album backend, covering registration and login, user
 * details, photo frames and their managers, albums, pictures, tags, groups, friends, shops, space
 * plans and storage tokens. The companion's create() builds one OkHttp client with a logging
 * interceptor and ClientInterceptor, attaches a Gson converter for responses, and returns a proxy
 * that implements every method here. Callers must obtain the service from create() before any
 * call. Each method is a suspend function that performs one HTTP request when awaited, takes a
 * ready-made RequestBody, path value or query value, and yields the body decoded by Gson into a
 * BaseResp or BaseResp1 envelope.
 */
package com.daltavan.cn.api

import com.daltavan.cn.repository.BaseResp
import com.daltavan.cn.repository.BaseResp1
import com.daltavan.cn.repository.BuyResp
import com.daltavan.cn.ui.album.AlbumsNamesModel
import com.daltavan.cn.vo.AccountInfo
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.AlbumsListInfo
import com.daltavan.cn.vo.BackgroundMusicInfo
import com.daltavan.cn.vo.DetailsInfo
import com.daltavan.cn.vo.FrameController
import com.daltavan.cn.vo.FrameInfo
import com.daltavan.cn.vo.FramePictureDails
import com.daltavan.cn.vo.Friend
import com.daltavan.cn.vo.GroupInfo
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.Heard
import com.daltavan.cn.vo.MessageInfo
import com.daltavan.cn.vo.OssInfo
import com.daltavan.cn.vo.PictureDails
import com.daltavan.cn.vo.ShareInfo
import com.daltavan.cn.vo.SharePhotoInfo
import com.daltavan.cn.vo.ShopResp
import com.daltavan.cn.vo.ShopSimpleResp
import com.daltavan.cn.vo.SpaceEntity
import com.daltavan.cn.vo.TokenInfo
import com.daltavan.cn.vo.UserInfo
import com.daltavan.cn.vo.inviteFriendInfo
import com.daltavan.cn.vo.latestInfo

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AlbumService {

    /**
     * Factory for the service. The base URL, interceptors and converter are set here, so every
     * endpoint below shares them.
     */
    companion object {
        /**
         * Retrofit rejects a base URL that does not end in "/", throwing IllegalArgumentException
         * from baseUrl(), and the same rule applies to the album.baseUrl override. Relative method
         * paths resolve under the last segment, so "user/login" becomes
         * ".../album_api/user/login". A method path that began with "/" would instead resolve
         * against the host root and drop "album_api/".
         */
        private const val BASE_URL = "https://api.album.example/album_api/"

        /**
         * Builds a fresh OkHttpClient, Retrofit instance and proxy on every call, and nothing is
         * cached, so two calls give two services with separate connection pools. The album.baseUrl
         * property is read only at this moment. Setting or changing it later has no effect on a
         * service that has already been built, and only a later create() call picks up the new
         * value.
         */
        fun create(): AlbumService {
            // Uses the interceptor's default logger, which writes to the platform log. The level
            // assigned on the next line is read when each request passes through the interceptor,
            // so it is set here before the client is built and before any request is made.
            val interceptor = HttpLoggingInterceptor()
            // 不记录请求头和请求体，避免令牌和密码进入日志
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            // OkHttp runs application interceptors in the order they are added, so the logging
            // interceptor sees each request before ClientInterceptor does and sees each response
            // after ClientInterceptor returns it. As a result, any change ClientInterceptor makes
            // to the outgoing request line is not shown in the logged request line. Swapping the
            // two calls would make the log show the request as ClientInterceptor leaves it
            // instead.
            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(ClientInterceptor())
                .build()
            // Gson converts only the response bodies. Every @Body parameter is already a
            // RequestBody, which Retrofit sends as given without the converter. Callers therefore
            // choose the JSON text and its media type themselves.
            // The system property album.baseUrl, when set, points the app at another server (the tests and
            // the start set it to the stand-in in stubs/server); otherwise BASE_URL is used.
            val retrofit = retrofit2.Retrofit.Builder()
                .baseUrl(System.getProperty("album.baseUrl") ?: BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // Retrofit checks each method's annotations lazily by default, so a bad combination,
            // such as @Multipart without @Part, fails on the first call of that method rather than
            // here. For these suspend methods, a non-2xx status throws retrofit2.HttpException, a
            // network failure throws an IOException, and a body that Gson cannot map to the
            // declared type throws from the converter. Callers therefore wrap each call rather
            // than relying on the envelope alone to signal failure.
            return retrofit.create(AlbumService::class.java)
        }
    }

    /**
     * 注册
     */
    @Headers("Authorization:0", "channel:album", "equip:app")
    @POST("user/register")
    suspend fun Register(@Body body: RequestBody): BaseResp<Boolean>

    /**
     * 登录（密码）
     */
    @Headers("Authorization:0", "channel:album", "equip:app")
    @POST("user/login")
    suspend fun loginByPassword(@Body body: RequestBody): BaseResp<AccountInfo>


    /**
     * 登录（验证码）
     */
    @Headers("Authorization:0", "channel:album", "equip:app")
    @POST("user/captcha_login")
    suspend fun loginBycaptcha(@Body body: RequestBody): BaseResp<AccountInfo>

    /**
     * 修改密码
     */
    @Headers("Authorization:0", "channel:album", "equip:app")
    @POST("user/edit_password")
    suspend fun Editpassword(@Body body: RequestBody): BaseResp<Boolean>

    /**
     * 发送验证码
     */
    @Headers("Authorization:0", "channel:album", "equip:app")
    @POST("user/send_captcha")
    suspend fun sendcaptcha(@Body body: RequestBody): BaseResp<Boolean>


    @GET("user/wx_login")
    @Headers("Authorization:111", "channel:album", "equip:app")
    suspend fun wx_login(@Query("code") code: String, @Query("state") state: String): BaseResp1

    /**
     * Sends the caller's RequestBody with the same fixed Authorization literal as wx_login, so no
     * user token is needed. The result is decoded into BaseResp<AccountInfo>, the same type
     * returned by loginByPassword, loginBycaptcha and fetchLoginByPassword.
     */
    @Headers("Authorization:111", "channel:album", "equip:app")
    @POST("user/out_wx_bind")
    suspend fun out_wx_bind(@Body body: RequestBody): BaseResp<AccountInfo>
    /**
     * 获取用户信息
     */
    @GET("user/details")
    suspend fun fetchUserInfo(
        @Header("Authorization") token: String
    ): BaseResp<UserInfo>


    /**
     * Requests the same user/details path as fetchUserInfo but adds the channel and equip headers.
     * The same JSON is decoded into DetailsInfo rather than UserInfo, so the fields a caller
     * receives depend on which of the two methods it uses.
     */
    @GET("user/details")
    @Headers("channel:album", "equip:app")
    suspend fun userdetails(
        @Header("Authorization") token: String
    ): BaseResp<DetailsInfo>

    /**
     * 绑定微信
     */
    @GET("user/wx_bind")
    @Headers("channel:album", "equip:app")
    suspend fun bindWX(@Header("Authorization") token: String, @Query("code") code: String): BaseResp<Boolean>

    /**
     * 解绑微信
     */
    @GET("user/wx_unbind")
    @Headers("channel:album", "equip:app")
    suspend fun unBindWX(@Header("Authorization") token: String): BaseResp<Boolean>

    /**
     * 退出登录
     */
    @GET("user/logout")
    @Headers("channel:album", "equip:app")
    suspend fun fetchLogout(
        @Header("Authorization") token: String
    ): BaseResp<Boolean>

    /**
     * 修改用户信息
     */
    @POST("user/edit")
    @Headers("channel:album", "equip:app")
    suspend fun modifyUserInfo(@Header("Authorization") token: String, @Body body: RequestBody):
            BaseResp<Boolean>

    /**
     * 绑定相框
     */
    @POST("frame/bind")
    suspend fun bindFrame(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 解绑相框
     */
    @POST("frame/unbind/{frameId}")
    suspend fun unbindFrame(
        @Header("Authorization") token: String,
        @Path("frameId") frameId: String
    ): BaseResp<Boolean>

    /**
     * 相册编辑名称
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/album/editName")
    suspend fun editName(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    //新版绑定相框列表接口
    @GET("frame/list/v2")
    suspend fun fetchBindFramePhotoList(
        @Header("Authorization") token: String,
    ): BaseResp<List<FrameInfo>>


    /**
     * 相框编辑名称
     */
    @Headers("channel:album", "equip:app")
    @POST("frame/editName")
    suspend fun frameEditName(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<FrameInfo>


    /**
     * 相框绑定的相册列表
     */
    @Headers("channel:album", "equip:app")
    @POST("group/albums")
    suspend fun groupalbums(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<GroupsList>>

    /**
     * 获取标签组列表
     */
    @Headers("channel:album", "equip:app")
    @POST("tag/allTags")
    suspend fun tagAllTags(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<GroupsList>>

    /**
     * 标签组标记相片
     */
    @Headers("channel:album", "equip:app")
    @POST("tag/add")
    suspend fun tagAdd(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 标签组删除相片
     */
    @Headers("channel:album", "equip:app")
    @POST("tag/remove")
    suspend fun tagremove(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>


    /**
     * 检查是否已授权
     */
    @Headers("channel:album", "equip:app")
    @POST("setting/check")
    suspend fun settingcheck(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Int>

    /**
     * 转移相片至其他相册
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/transfer")
    suspend fun pictureTransfer(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 通过标签查相册
     */
    @Headers("channel:album", "equip:app")
    @POST("tag/pageAlbumVoLikeTagName")
    suspend fun tagpageAlbumVoLikeTagName(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<AlbumsInfo>>

    /**
     * 通过标签查图片
     */
    @Headers("channel:album", "equip:app")
    @POST("tag/pagePictureLikeTagName")
    suspend fun tagpagePictureLikeTagName(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<PictureDails>>

    /**
     * 查询相册内所有标签组
     */
    @Headers("channel:album", "equip:app")
    @POST("tag/picture/tags")
    suspend fun tagpicturetags(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<GroupsList>>

    /**
     * 相框添加管理员
     */
    @POST("frame/addManager")
    suspend fun frameAddManager(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): BaseResp<Boolean>


    /**
     * 相框移除管理员
     */
    @POST("frame/removeManager")
    suspend fun frameremoveManager(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 查询相册不属于任何标签的照片
     */
    @Headers("channel:album", "equip:app")
    @POST("tag/picturePageInAlbum")
    suspend fun tagpicturePageInAlbum(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<PictureDails>>


    /**
     * 相册删除
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/album/del")
    suspend fun albumdel(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 比较固件版本
     */
    @Headers("channel:album", "equip:app")
    @POST("frame-edition/update")
    suspend fun frameEditionUpdate(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 创建相册
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/album/create")
    suspend fun albumCreate(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<AlbumsInfo>


    /**
     * 获取相框组
     */
    @GET("frame/bindingList")
    @Headers("channel:album", "equip:app")
    suspend fun framebindingList(@Header("Authorization") token: String): BaseResp<List<GroupsList>>


    /**
     * 获取用户创建的和共享的相册
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/album/list")
    suspend fun albumlist(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<AlbumsListInfo>


    /**
     * 获取指定相框绑定的所有念念不忘相片
     */
    @GET("frame/pictures/new/{id}")
    @Headers("channel:album", "equip:app")
    suspend fun framepictures(@Header("Authorization") token: String, @Path("id") id: String): BaseResp<List<FramePictureDails>>


    /**
     * 获取相册参数并存入图册
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/upload")
    suspend fun upload(@Header("Authorization") token: String, @Body body: RequestBody): BaseResp<Boolean>


    /**
     * OSS方式上传视频时提交md5值
     */
    @Headers("channel:album", "equip:app")
    @POST("oss/taskMd5")
    suspend fun osstaskMd5(@Header("Authorization") token: String, @Body body: RequestBody): BaseResp<Boolean>

    /**
     * 设置/取消图片为相册封面
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/setCover")
    suspend fun picturesetCover(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 设置图片描述
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/setDesc")
    suspend fun picturesetDesc(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 获取图片描述信息
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/getDescInfo")
    suspend fun picturegetDescInfo(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<PictureDails>

    /**
     * 图片下载
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/downloadPic")
    suspend fun picturedownloadPic(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<String>>

    /**
     * 删除OSS中的图片
     */
    @POST("oss/delOssPic")
    @Headers("channel:album", "equip:app")
    suspend fun ossdelOssPic(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>


    /**
     * oss方式取消上传
     */
    @POST("oss/cancelTask")
    @Headers("channel:album", "equip:app")
    suspend fun osscancelTask(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 删除相片
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/del")
    suspend fun pictureDel(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 相册设置为公共属性
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/album/share")
    suspend fun albumshare(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 获取相框的背景音乐
     */
    @GET("frame-voice/listDefaultVoice")
    @Headers("channel:album", "equip:app")
    suspend fun listDefaultVoice(@Header("Authorization") token: String): BaseResp<BackgroundMusicInfo>


    /**
     * 相册取消公共属性
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/cancelShare")
    suspend fun picturecancelShare(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 获取token
     */
    @POST("oss/getToken/v2")
    @Headers("channel:album", "equip:app")
    suspend fun ossgetToken(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<TokenInfo>

    /**
     * 创建相册时分配空间
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/album/getAvailableSpace")
    suspend fun getAvailableSpace(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<OssInfo>

    /**
     * 相框或者相册分享图片到wx
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/sharePictureToWx")
    suspend fun SharePictureToWx(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<ShareInfo>

    /**
     * 相册分享图片到wx
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/shareAlbumToWx")
    suspend fun shareAlbumToWx(@Header("Authorization") token: String, @Body body: RequestBody): BaseResp<ShareInfo>


    /**
     * 相框管理中-管理员列表接口
     */
    @GET("frame/managerList/{frameId}")
    suspend fun fetchFrameManagerList(@Header("Authorization") token: String, @Path("frameId") frameId: String): BaseResp<List<FrameController>>



    /**
     * 按相册为相框组或相框添加相片列表
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/addListPictureForGroupOrFrameByAlbumId")
    suspend fun addListPictureForGroupOrFrameByAlbumId(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): BaseResp<SharePhotoInfo>

    /**
     * 相框中需把相片设置或取消为公共属性接口
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/listPictureForGroupAndAlbumId")
    suspend fun listPictureForGroupAndAlbumId(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): BaseResp<SharePhotoInfo>

    /**
     * 是否为相框管理员
     */
    @POST("frame/existFrameManager")
    suspend fun ExistFrameManager(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 查询与好友协同的相框
     */
    @GET("frame/checkIsCoordination/{friendId}")
    @Headers("channel:album", "equip:app")
    suspend fun checkIsCoordination(
        @Header("Authorization") token: String, @Path("friendId") friendId: String
    ): BaseResp<List<FrameInfo>>

    /**
     * 添加好友
     */
    @Headers("channel:album", "equip:app")
    @POST("friend/add/{friendPhone}")
    suspend fun fetchAddFriend(
        @Header("Authorization") token: String, @Path("friendPhone") friendPhone: String
    ): BaseResp<Boolean>

    /**
     * 授权相册给店铺
     */
    @Headers("channel:album", "equip:app")
    @POST("user/shop/auth")
    suspend fun fetchAuthAlbumToShop(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 绑定店铺
     */
    @Headers("channel:album", "equip:app")
    @POST("user/shop/bind")
    suspend fun fetchBindShop(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 空间套餐购买结果
     */
    @Headers("channel:album", "equip:app")
    @POST("user/spaceMeal/accomplish")
    suspend fun fetchBuyResult(@Header("Authorization") token: String): BaseResp<Boolean>

    /**
     * 购买空间套餐
     */
    @Headers("channel:album", "equip:app")
    @POST("user/spaceMeal/buy")
    suspend fun fetchBuySpace(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<BuyResp>

    /**
     * 好友列表
     */
    @Headers("channel:album", "equip:app")
    @POST("friend/list")
    suspend fun fetchFriendList(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<Friend>>

    /**
     * 登录（密码）
     */
    @Headers("Authorization:111", "channel:album", "equip:app")
    @POST("user/login")
    suspend fun fetchLoginByPassword(@Body body: RequestBody): BaseResp<AccountInfo>

    /**
     * 删除好友
     */
    @Headers("channel:album", "equip:app")
    @POST("friend/remove/{friendId}")
    suspend fun fetchRemoveFriend(
        @Header("Authorization") token: String, @Path("friendId") friendId: String
    ): BaseResp<Boolean>

    /**
     * 通过邀请码获取店铺信息
     */
    @GET("user/shop/getShopByInviteCode/{inviteCode}")
    @Headers("channel:album", "equip:app")
    suspend fun fetchShopInfo(
        @Header("Authorization") token: String, @Path("inviteCode") inviteCode: String
    ): BaseResp<ShopSimpleResp>

    /**
     * 店铺列表详情
     */
    @GET("user/shop/listDetail")
    @Headers("channel:album", "equip:app")
    suspend fun fetchShopList(@Header("Authorization") token: String): BaseResp<List<ShopResp>>

    /**
     * 空间套餐列表
     */
    @GET("user/spaceMeal/list")
    @Headers("channel:album", "equip:app")
    suspend fun fetchSpaceList(@Header("Authorization") token: String): BaseResp<List<SpaceEntity>>

    /**
     * 取消相册对店铺的授权
     */
    @Headers("channel:album", "equip:app")
    @POST("user/shop/cancelAuth")
    suspend fun fetchUnAuthAlbumToShop(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 解绑店铺
     */
    @Headers("channel:album", "equip:app")
    @POST("user/shop/unBind")
    suspend fun fetchUnBindShop(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 不是相框管理员的好友列表
     */
    @POST("friend/listNotInFrameManager")
    suspend fun fetchlistNotInFrameManager(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<Friend>>

    /**
     * 好友列表
     */
    @Headers("channel:album", "equip:app")
    @POST("friend/list")
    suspend fun friendlist(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<Friend>>

    /**
     * 不在组内的好友列表
     */
    @Headers("channel:album", "equip:app")
    @POST("friend/listNotInGroup")
    suspend fun friendlistNotInGroup(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<Friend>>

    /**
     * 创建组
     */
    @Headers("channel:album", "equip:app")
    @POST("group/create")
    suspend fun groupCreate(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 组添加成员
     */
    @Headers("channel:album", "equip:app")
    @POST("group/addMember")
    suspend fun groupaddMember(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 组添加消息
     */
    @Headers("channel:album", "equip:app")
    @POST("group/addMsg")
    suspend fun groupaddMsg(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 解散组
     */
    @Headers("channel:album", "equip:app")
    @POST("group/disband/{groupId}")
    suspend fun groupdisband(
        @Header("Authorization") token: String, @Path("groupId") groupId: String
    ): BaseResp<Boolean>

    /**
     * 组内点赞的相片
     */
    @GET(" group/heartShapedPhoto/{groupId}")
    @Headers("channel:album", "equip:app")
    suspend fun groupheartShapedPhoto(
        @Header("Authorization") token: String, @Path("groupId") groupId: String
    ): BaseResp<List<Heard>>

    /**
     * 组信息
     */
    @GET("group/info/{groupId}")
    @Headers("channel:album", "equip:app")
    suspend fun groupinfo(
        @Header("Authorization") token: String, @Path("groupId") groupId: String
    ): BaseResp<GroupInfo>

    /**
     * 首页组列表
     */
    @GET("group/listForIndex")
    @Headers("channel:album", "equip:app")
    suspend fun grouplistForIndex(@Header("Authorization") token: String): BaseResp<List<GroupsList>>

    /**
     * 分享用组列表
     */
    @GET("group/listForShare")
    @Headers("channel:album", "equip:app")
    suspend fun grouplistForShare(@Header("Authorization") token: String): BaseResp<List<GroupsList>>

    /**
     * 组成员列表
     */
    @GET("group/memberList/{groupId}")
    suspend fun groupmemberList(
        @Header("Authorization") token: String, @Path("groupId") groupId: String
    ): BaseResp<List<Friend>>

    /**
     * 组消息列表
     */
    @Headers("channel:album", "equip:app")
    @POST("group/msg")
    suspend fun groupmsg(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<List<MessageInfo>>

    /**
     * 退出组
     */
    @Headers("channel:album", "equip:app")
    @POST("group/quit/{groupId}")
    suspend fun groupquit(
        @Header("Authorization") token: String, @Path("groupId") groupId: String
    ): BaseResp<Boolean>

    /**
     * 组移除成员
     */
    @Headers("channel:album", "equip:app")
    @POST("group/removeMember")
    suspend fun groupremoveMember(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 组重命名
     */
    @Headers("channel:album", "equip:app")
    @POST("group/rename")
    suspend fun grouprename(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 举报组
     */
    @Headers("channel:album", "equip:app")
    @POST("group/report")
    suspend fun groupreport(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 邀请好友
     */
    @GET("friend/inviteFriend")
    @Headers("channel:album", "equip:app")
    suspend fun inviteFriend(@Header("Authorization") token: String): BaseResp<inviteFriendInfo>

    /**
     * 获取最新版本
     */
    @GET("edition/latest/{type}")
    @Headers("channel:album", "equip:app")
    suspend fun latest(
        @Header("Authorization") token: String, @Path("type") type: Int
    ): BaseResp<latestInfo>

    /**
     * 二维码用组成员列表
     */
    @GET("group/memberListForQR/{groupId}")
    suspend fun memberListForQR(
        @Header("Authorization") token: String, @Path("groupId") groupId: String
    ): BaseResp<List<Friend>>

    /**
     * 分享相片
     */
    @Headers("channel:album", "equip:app")
    @POST("resource/picture/share")
    suspend fun resourcepictureshare(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 设置相框播放间隔
     */
    @Headers("channel:album", "equip:app")
    @POST("frame/setTimeInterval")
    suspend fun setTimeInterval(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<FrameInfo>

    /**
     * 设置相框背景音乐
     */
    @Headers("channel:album", "equip:app")
    @POST("frame-voice/setVoice")
    suspend fun setVoice(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<FrameInfo>

    /**
     * 店铺列表
     */
    @GET("user/shop/list")
    @Headers("channel:album", "equip:app")
    suspend fun shopList(@Header("Authorization") token: String): BaseResp<List<AlbumsNamesModel>>

    /**
     * 店铺授权
     */
    @Headers("channel:album", "equip:app")
    @POST("user/shop/auth")
    suspend fun shopauth(
        @Header("Authorization") token: String, @Body body: RequestBody
    ): BaseResp<Boolean>

    /**
     * 上传头像
     */
    @Headers("channel:album", "equip:app")
    @Multipart
    @POST("user/uploadAvatar")
    suspend fun uploadAvatar(
        @Header("Authorization") token: String, @Part partList: MultipartBody.Part
    ): BaseResp<Boolean>

    /**
     * 注销账号
     */
    @POST("user/cancellation")
    suspend fun userCancellation(@Header("Authorization") token: String): BaseResp<Boolean>

}
