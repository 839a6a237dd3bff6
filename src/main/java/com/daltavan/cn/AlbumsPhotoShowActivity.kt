/*
 * Shows one album's photos in a two-column grid, filtered by the selected tag, and uploads new
 * pictures or videos into it. Picked media are checked against the size limit and the available
 * space, and a token is requested for the batch. The grid then switches to an upload view whose
 * row binding starts the transfers to object storage and follows each item's state in DataList,
 * with its progress view in Map. Once every item succeeds, doupload registers the collected
 * pictures. Paths whose upload failed or was refused are stored in MMKV under the album id and are
 * queued again by DbData when the album next opens.
 */
package com.daltavan.cn

import android.Manifest
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.ui.album.AlbumsNameListAdapter
import com.daltavan.cn.ui.album.AlbumsPhotoAdapter
import com.daltavan.cn.ui.album.AlbumsTagAddActivity
import com.daltavan.cn.ui.album.GroupsToShareAdapter
import com.daltavan.cn.ui.album.OssUploadPicture
import com.daltavan.cn.ui.album.OssUploadPicture2
import com.daltavan.cn.ui.album.OssUploadVideo
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.ui.album.TagAdapter
import com.daltavan.cn.util.BitmapUtils
import com.daltavan.cn.util.FileUtils
import com.daltavan.cn.util.ImageCompressUtils
import com.daltavan.cn.util.MD5Util
import com.daltavan.cn.util.MediaFile
import com.daltavan.cn.util.MyCircleProgress
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.VideoUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.GroupsaddList
import com.daltavan.cn.vo.OssColdInto
import com.daltavan.cn.vo.Picture
import com.daltavan.cn.vo.PictureDails
import com.daltavan.cn.vo.TokenInfo
import com.daltavan.cn.vo.UpLoadInfo
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.engine.impl.GlideEngine

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.functions.Consumer

import java.io.File
import java.io.FileInputStream
import java.io.Serializable

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_AlbumsPhotoShowActivity as a subclass of BaseActivity, and this activity
 * extends it so that injected members such as the view model's dependencies are ready before
 * onCreate runs.
 */
@AndroidEntryPoint(BaseActivity::class)
class AlbumsPhotoShowActivity : Hilt_AlbumsPhotoShowActivity() {
    /**
     * Every server request here goes through this view model as a Flow, and each is collected
     * inside lifecycleScope.
     */
    internal val albumsModel: AlbumsModel by viewModels()

    /**
     * Created again by loadGrid each time the album grid is shown. It must exist before the tag
     * button in the bottom toolbar is tapped, because that handler reads its share list.
     */
    lateinit var madapter: AlbumsPhotoAdapter
    /**
     * Assigned only in loadupdata. Its binding is what starts the storage uploads.
     */
    lateinit var loadadapter: PhotoAdapter
    /**
     * Assigned each time the share dialog opens. Reading it before the first opening throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareadapter: GroupsToShareAdapter
    lateinit var tagAdapter: TagAdapter
    /**
     * PhotoAdapter builds each object key from this token as dir + "/" + a name taken by row
     * position from picNames or videoInfos.
     */
    var tokenInfo: TokenInfo? = null
    /**
     * Read by dispatchKeyEvent. While it is false, that method calls onBackPressed itself on the
     * back key's release.
     */
    var isBack = false
    /**
     * Taken from the "type" extra and defaults to true when the extra is absent.
     */
    internal var Type: Boolean = true

    internal var albumId: String? = null
    private var createTime: String? = null
    private var name: String? = null

    private var num: Int = 0

    /**
     * 可用空间
     */
    internal var availableSpace: Long = 0

    /**
     * 需要上传的文件资源目录
     */
    private var UpLoadVideoList = ArrayList<String>()
    /**
     * Kept index-aligned with UpLoadVideoList: the thumbnail at index i belongs to the video at
     * index i, and PhotoAdapter reads both with the same position.
     */
    private var UpLoadVideoPictureList = ArrayList<Bitmap>()
    /**
     * Absolute paths of the pictures accepted for the current batch. The token's picNames and
     * PhotoAdapter rows are matched to it by index.
     */
    private var UpLoadPictureList = ArrayList<String>()

    /**
     * 当前相册照片资源
     */
    var Photos = ArrayList<PictureDails>()
    /**
     * "0" is the filter sent on the first load. The tag list's click handler replaces it before
     * the photos are reloaded.
     */
    var tagId = "0"
    var tags = ArrayList<GroupsList>()
    /**
     * Lets LoadPhoto cancel the previous collection, so a late reply for an earlier tag cannot
     * overwrite the photos of the tag chosen after it.
     */
    private var photoJob: Job? = null

    /**
     * 相册列表--移动到
     */
    internal var albumsList = ArrayList<AlbumsInfo>()
    var GroupsView: RecyclerView? = null
    var GroupsListView: RecyclerView? = null
    /**
     * Ids of the groups or frames ticked in the share dialog. It is emptied each time that dialog
     * opens, and the checkbox listener adds an id on tick and removes it by value on untick.
     */
    internal val shareIds = ArrayList<Long>()
    /**
     * The list shown by the share dialog's adapter.
     */
    var mList = ArrayList<GroupsList>()

    /**
     * The order matters here: init reads albumId and the other extras that loadGrid, DbData and
     * the later requests depend on, and loadGrid creates madapter before showToolsDialog wires
     * handlers that use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_albums_ahoto_show)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        init()
        //获取可用空间
        getAvailableSpace()
        loadGrid()
        DbData()
        showToolsDialog()
        // The caller receives RESULT_CANCELED together with changed=true unless a later setResult
        // replaces it.
        setResult(RESULT_CANCELED, Intent().putExtra("changed", true))
    }

    /**
     * Requests the space figure with "0" and passes each emitted value to applyAvailableSpace. The
     * picker branch of onActivityResult then subtracts each accepted file's size from
     * availableSpace.
     */
    private fun getAvailableSpace() {
        lifecycleScope.launch {
            albumsModel.getAvailableSpace("0").collectLatest {
                applyAvailableSpace(it)
            }
        }
    }

    /**
     * RxPermissions emits true only when all three permissions are granted. Only then does the
     * picker open, limited to JPEG, PNG and MP4 and to nine items.
     */
    private fun initPermission() {
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe(Consumer<Boolean> { aBoolean ->
                if (aBoolean) {
                    Matisse.from(this@AlbumsPhotoShowActivity)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4))
                        .countable(true)
                        .maxSelectable(9)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .imageEngine(GlideEngine() as ImageEngine?)
                        .forResult(3)
                } else {
                    Toast.makeText(this@AlbumsPhotoShowActivity, "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun init() {
        //添加相片
        findViewById<AppCompatImageView>(R.id.Albums_add_photo).setOnClickListener {
            initPermission()
        }
        //上传视图隐藏
        findViewById<TextView>(R.id.tv_progressbar).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout).visibility = View.GONE

        // A caller must supply albumId, createTime and name as string extras. If any of them is
        // missing, the !! throws and the activity fails to start.
        albumId = intent.getStringExtra("albumId")!!
        createTime = intent.getStringExtra("createTime")!!
        name = intent.getStringExtra("name")!!
        Type = intent.getBooleanExtra("type", true)

        findViewById<TextView>(R.id.albums_name).text = name
        findViewById<TextView>(R.id.albums_createtime).text = createTime
        findViewById<AppCompatImageView>(R.id.Albums_add_back).setOnClickListener {
            onBackPressed()
        }
        //相册标签
        tagAdapter = TagAdapter()
        // Four tag chips fit in each row, with 10 px spacing from SpaceItemDecoration.
        val manager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.albums_tagname_hlist).layoutManager = manager
        findViewById<RecyclerView>(R.id.albums_tagname_hlist).adapter = tagAdapter
        findViewById<RecyclerView>(R.id.albums_tagname_hlist).addItemDecoration(
            SpaceItemDecoration(
                10,
                10,
                10,
                10
            )
        )
        tagAdapter.setTagItemListener { id ->
            this@AlbumsPhotoShowActivity.tagId = id
            // LoadPhoto replaces Photos with the new tag's photos once they arrive.
            Photos.clear()
            LoadPhoto()
        }
    }

    /**
     * Returns the screen to album mode: it reloads the tags, hides the upload grid, shows the
     * album grid with a fresh adapter and then loads the photos. It runs on creation and again
     * after the upload-finished dialog closes.
     */
    private fun loadGrid() {
        //更新标签数据
        loadTags()
        madapter = AlbumsPhotoAdapter(this)
        findViewById<RecyclerView>(R.id.upload_gridview).visibility = View.GONE
        findViewById<RecyclerView>(R.id.albums_photo_gridview).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rel_layout).requestLayout()
        val manager = GridLayoutManager(this, 2)
        val gridview = findViewById<RecyclerView>(R.id.albums_photo_gridview)
        gridview.layoutManager = manager
        gridview.adapter = madapter
        gridview.setHasFixedSize(true)
        //点击查看图片
        madapter.setAlbumsphotoListener { photo, position ->
            val intent = Intent(this@AlbumsPhotoShowActivity, ShowPicturesActivity::class.java)
            intent.putExtra("ID", photo.id)
            intent.putExtra("position", position)

            // PictureDails is sent as a parcelable list, so every photo currently loaded travels
            // inside the Intent's extras.
            intent.putParcelableArrayListExtra("List", Photos)
            intent.putExtra("jurisdiction", true)
            startActivityForResult(intent, 2)
        }
        // The bottom toolbar appears on any tick, and it hides on an untick only once the adapter
        // reports that no ids are still selected.
        madapter.setcheckBoxListener { isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.layout).visibility = View.VISIBLE
            } else if (madapter.GetIds().isEmpty()) {
                findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
            }
        }

        // The mode is read from the button's own caption. "全选" marks every loaded photo as checked
        // and shows the toolbar, while the other caption clears every mark and hides it. The
        // adapter is then redrawn as a whole.
        findViewById<Button>(R.id.btn_all).setOnClickListener {
            val list = ArrayList<PictureDails>()
            if (findViewById<Button>(R.id.btn_all).text == "全选") {
                findViewById<Button>(R.id.btn_all).text = "取消全选"
                for (i in this.Photos.indices) {
                    val photoTmp = this.Photos[i]
                    photoTmp.isChecked = true
                    list.add(photoTmp)
                }
                findViewById<LinearLayout>(R.id.layout).visibility = View.VISIBLE
            } else {
                findViewById<Button>(R.id.btn_all).text = "全选"
                for (i in this.Photos.indices) {
                    val photoTmp = this.Photos[i]
                    photoTmp.isChecked = false
                    list.add(photoTmp)
                }
                findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
            }
            madapter.notifyDataSetChanged()
        }
        LoadPhoto()
    }

    /**
     * Switches to upload mode, with the album grid hidden and a new PhotoAdapter on the upload
     * grid. Because uploads start when rows are bound, attaching this adapter is what begins the
     * transfers.
     */
    fun loadupdata() {
        loadTags()
        findViewById<RecyclerView>(R.id.upload_gridview).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.albums_photo_gridview).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rel_layout).requestLayout()
        loadadapter = PhotoAdapter(this)
        val manager = GridLayoutManager(this, 2)
        val gridview = findViewById<RecyclerView>(R.id.upload_gridview)
        gridview.layoutManager = manager
        gridview.adapter = loadadapter
    }

    /**
     * 加载图片数据
     */
    fun LoadPhoto() {
        // Cancelling first means only the newest request for album and tag can reach
        // loadPhotoResult.
        photoJob?.cancel()
        photoJob = lifecycleScope.launch {
            // When albumId is null the coroutine ends without making a request.
            albumId?.let {
                albumsModel.doAagpicturePageInAlbum(it, tagId).collectLatest { list ->
                    loadPhotoResult(list)
                }
            }
        }
    }

    /**
     * 照片添加
     */
    fun addItem(path: String) {
        // Appends a local placeholder built from PictureDails.Error.error(), marked as a picture
        // (resourceFlag 1) and as being uploaded (isUpLoad 1), with the file path as its url.
        val photo = PictureDails.Error.error()
        photo.resourceFlag = 1
        photo.url = path
        photo.isUpLoad = 1
        Photos.add(photo)
    }

    /**
     * Works like addItem for a video: resourceFlag 2, with the thumbnail bitmap in place of a url.
     */
    fun addvideoItem(bitmap: Bitmap) {
        val photo = PictureDails.Error.error()
        photo.resourceFlag = 2
        photo.bitmap = bitmap
        photo.isUpLoad = 1
        Photos.add(photo)
    }

    fun showProgressbar(){
        findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar).progress = 0
    }

    /**
     * Reads the paths already stored under albumId, adds url and writes the union back. The
     * HashSet keeps a path stored twice as a single entry, so a repeated failure cannot queue a
     * file twice.
     */
    private fun putSet(url : String, albumId : String){
        val mmkv = MMKV.defaultMMKV()
        val set = HashSet<String>()
        getSet(albumId)?.let { set.addAll(it) }
        set.add(url)
        mmkv.encode(albumId, set)
    }

    /**
     * 上传文件
     */
    private fun Upload(picSize : Int,videoSize : Int) {
        // pictures holds the records that doupload sends for the batch, so it is emptied before a
        // new token is requested. picSize and videoSize tell the server how many names to issue.
        pictures.clear()
        lifecycleScope.launch{
            albumsModel.doossgetToken(albumId ?: "", picSize, videoSize).collectLatest {
                // A refused request (space used up, no network) brings no task: nothing uploads, and
                // the picked files stay queued under the album for its next opening.
                if (it.taskId == null) return@collectLatest (UpLoadPictureList + UpLoadVideoList).forEach { p -> putSet(p, albumId ?: "") }
                // Reached only when the server returned a taskId.
                applyTokenInfo(it)
            }

        }
    }
    //用于存放每条数据上传状态
    internal var DataList = ArrayList<UpLoadInfo>()

    /**
     * Filled with one record per item as each upload starts, and sent by doupload after every item
     * succeeds or when the user leaves with a batch pending.
     */
    var pictures = ArrayList<Picture>()

    /**
     * 上传小照片
     */
    var SmallPictureList = ArrayList<String>()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key's release is routed straight to onBackPressed while isBack is false, and the returned
        // value is isBack itself. Every other key goes through normal dispatch.
        var result = isBack
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK ->
                if (!isBack && event.action == KeyEvent.ACTION_UP) {
                    onBackPressed()
                }
            else ->
                result = super.dispatchKeyEvent(event)
        }
        return result
    }

    /**
     * Code 1 comes back from the tag editor and reloads only the tags. Code 3 is the media picker.
     * Every other code, including 2 from the picture viewer, clears Photos and reloads them for
     * the current tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                loadTags()
            }
            3 -> {
                // A null Intent means the picker closed without a choice, and the pending lists
                // are then emptied.
                if (data != null) {
                    UpLoadPictureList.clear()
                    UpLoadVideoList.clear()
                    UpLoadVideoPictureList.clear()
                    val mSelected = Matisse.obtainResult(data)
                    for (uri in mSelected) {
                        // Each content Uri is resolved to a file path through the DATA column. A
                        // null cursor or a null path leaves that item out of the batch.
                        val proj = arrayOf(MediaStore.Images.Media.DATA)
                        val resolver = this@AlbumsPhotoShowActivity.contentResolver
                        val actualImageCursor = resolver.query(
                            uri, proj,  //Which columns to return
                            null,  //WHERE clause; which rows to return (all rows)
                            null,  //WHERE clause selection arguments (none)
                            null
                        ) //Order-by clause

                        actualImageCursor?.moveToFirst()
                        var realPath =
                            actualImageCursor?.getColumnIndex(proj[0])?.let {
                                actualImageCursor.getString(it)
                            }
                        //判断此条数据是否是视频
                        if (MediaFile.isVideoFileType(realPath ?: "")) {
                            val filsSize = realPath?.let { FileUtils.getFileSizes(it) }
                            if (realPath != null) {
                                // The limit is 50 × 1024 × 1024 = 52,428,800 bytes. A file of
                                // exactly that size passes, because the test is strictly greater.
                                if (FileUtils.getFileSizes(realPath) > (50 * 1024 * 1024)) {
                                    ToastUtil.get()?.showCustom("请选择50M以内的视频")
                                } else {
                                    // The size is subtracted only when the file fits. With 10 MB
                                    // free, picking 6 MB and then 5 MB leaves 4 MB, so the second
                                    // file is refused and the budget stays at 4 MB.
                                    if (availableSpace - filsSize!! > 0) {
                                        availableSpace -= filsSize
                                        UpLoadVideoList.add(realPath)
                                        val videoThumb = videoThumbOf(realPath)
                                        UpLoadVideoPictureList.add(videoThumb)
                                    } else {
                                        ToastUtil.get()?.showCustom("亲~您的空间已用完，请购买空间哦")
                                    }
                                }
                            }
                        } else {
                            if (realPath != null) {
                                val filsSize = FileUtils.getFileSizes(realPath)
                                // The remainder has to stay above zero. With 4 MB free, a 4 MB
                                // picture leaves 0 and is refused with the out-of-space toast.
                                if (availableSpace - filsSize > 0) {
                                    availableSpace -= filsSize
                                    UpLoadPictureList.add(realPath)
                                } else {
                                    ToastUtil.get()?.showCustom("亲~您的空间已用完，请购买空间哦")
                                }
                            }
                        }
                        // The cursor is closed after every item, whichever branch was taken.
                        actualImageCursor?.close()
                    }
                    // Pictures take priority: if any were accepted, the token is requested for
                    // pictures only, and videos are requested only when no picture was accepted.
                    // Videos picked with pictures are left out of the batch, which holds one kind.
                    if (UpLoadPictureList.size > 0) {
                        UpLoadVideoList.clear()
                        UpLoadVideoPictureList.clear()
                        Upload(UpLoadPictureList.size,0)
                    }else if (UpLoadVideoList.size > 0) {
                        Upload(0,UpLoadVideoList.size)
                    }
                } else {
                    UpLoadPictureList.clear()
                    UpLoadVideoList.clear()
                    UpLoadVideoPictureList.clear()
                }
            }
            else -> {
                // Photos is emptied before reloading, so the adapter never shows stale items next
                // to the reply.
                Photos.clear()
                LoadPhoto()
            }
        }
    }

    /**
     * Picks up paths left in MMKV by earlier failed or refused uploads and starts one batch of a
     * single kind. The stored entry is removed first, and any path not retried now is written
     * back.
     */
    private fun DbData() {
        UpLoadPictureList.clear()
        val set = getSet(albumId ?: "")
        if (set != null) {
            if (!set.isNullOrEmpty()) {
                // Pictures are separated from videos here, and every stored picture is retried in
                // this batch.
                UpLoadPictureList = ArrayList(set.filterNot { MediaFile.isVideoFileType(it) })
                // The key is removed before the videos are written back, so the entry ends up
                // holding only the deferred videos. Example: {a.jpg, b.mp4} uploads a.jpg now and
                // leaves {b.mp4} stored.
                remove(albumId ?: "")
                // Videos are retried as videos once no picture is pending; until then they stay stored.
                for (v in set.filter { MediaFile.isVideoFileType(it) }) {
                    if (UpLoadPictureList.isEmpty()) {
                        UpLoadVideoList.add(v)
                        UpLoadVideoPictureList.add(videoThumbOf(v))
                    } else {
                        putSet(v, albumId ?: "")
                    }
                }
            }
            // A video batch is chosen only when videos were moved into UpLoadVideoList, which
            // happens only when no picture was stored.
            if (UpLoadVideoList.size > 0) {
                Upload(0, UpLoadVideoList.size)
            } else {
                Upload(UpLoadPictureList.size,0)
            }
        }
    }

    /**
     * When no frame can be read, a 1×1 bitmap is used instead, so that the thumbnail list keeps
     * the same length as the video list it is indexed alongside.
     */
    private fun videoThumbOf(path: String): Bitmap {
        return VideoUtil.getVideoThumb(path) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    /**
     * The album id is the MMKV key. DbData takes a null result to mean that nothing is pending.
     */
    fun getSet(key: String): Set<String>? {
        return MMKV.defaultMMKV().decodeStringSet(key)
    }

    /**
     * Unlike the two-argument putSet, this one replaces the stored set with exactly the given
     * paths.
     */
    private fun putSet(list: ArrayList<String>) {
        val mmkv = MMKV.defaultMMKV()
        val set = HashSet<String>()
        for (i in list.indices) {
            set.add(list[i])
        }
        mmkv.encode(albumId, set)
    }

    fun remove(key: String) {
        MMKV.defaultMMKV().removeValueForKey(key)
    }

    /**
     * Fetches every tag of the album and passes the list to loadTagsResult. Nothing is requested
     * when albumId is null.
     */
    private fun loadTags() {
        lifecycleScope.launch {
            albumId?.let {
                albumsModel.dotagAllTags(it).collectLatest { list ->
                    loadTagsResult(list)
                }
            }
        }
    }

    /**
     * 显示删除对话框
     */
    private fun showconfirmDialog() {
        // Built as a bottom sheet at full width. horizontalMargin is a fraction of the screen
        // width, so 15f / 1080 on a 1080 px screen gives about 15 px on each side.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_frame_dialog_confirm)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(null)
        val set: TextView? = dialog.window?.findViewById(R.id.frame_confirm_dialog_title)
        set?.text = "删除后照片无法恢复"
        val reset: Button? = dialog.window?.findViewById(R.id.frame_dialog_confirm_ok)
        reset?.text = "删除"
        val cancel: Button? = dialog.window?.findViewById(R.id.frame_dialog_confirm_cancel)
        cancel?.text = "取消"

        dialog.show()
        //确定
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.setOnClickListener {
            lifecycleScope.launch {
                // The deletion runs as a suspend call in lifecycleScope and receives the dialog.
                confirmDelete(dialog)
            }
        }

        //取消
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    fun getAlbumsList(): ArrayList<AlbumsInfo> {
        return albumsList
    }

    fun setAlbumsList(albumsList: ArrayList<AlbumsInfo>) {
        this.albumsList = albumsList
    }

    /**
     * 请求所有相册列表数据
     */
    private fun loadalbumsListDate() {
        // The "move to" button first loads every album and hands the list to loadAlbumsListResult,
        // and showAlbumsNameListDialog then lists albumsList.
        lifecycleScope.launch {
            albumsModel.doalbumsList("0", "0")
                .collectLatest {
                    loadAlbumsListResult(it)
                }
        }
    }

    /***
     * 显示相册列表数据
     */
    internal fun showAlbumsNameListDialog() {
        // Reuses the group-share layout with its title changed to "转移至相册". The OK button requires
        // the adapter to report a chosen album; with none it shows a toast and keeps the dialog
        // open.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_aibums_dialog_grouptoshare)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(null)
        //展示相册列表
        GroupsView = dialog.window?.findViewById(R.id.group_list)

        val mAdaLabelAdapter = AlbumsNameListAdapter(this)
        val ls = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        GroupsView!!.layoutManager = ls
        GroupsView!!.adapter = mAdaLabelAdapter

        mAdaLabelAdapter.SetDate(albumsList, -1)

        val share_title: TextView? = dialog.window?.findViewById(R.id.share_title)
        share_title?.text = "转移至相册"

        dialog.show()

        dialog.window?.findViewById<Button>(R.id.dialog_add_ok)?.setOnClickListener {
            val item = mAdaLabelAdapter.GetDate()
            if (item != null) {
                lifecycleScope.launch {
                    // moveAlbums runs as a suspend call and receives both the chosen album and the
                    // dialog.
                    moveAlbums(item, dialog)
                }
            } else {
                mToast("请选择转移到的目标相册")
            }
        }

        dialog.window?.findViewById<Button>(R.id.dialog_add_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 底部工具栏
     */
    private fun showToolsDialog() {
        // The findViewById results use safe calls, so a missing toolbar view simply gets no
        // handler.
        findViewById<LinearLayout>(R.id.dialog_del)?.setOnClickListener {
            showconfirmDialog()
        }
        findViewById<LinearLayout>(R.id.dialog_remu)?.setOnClickListener {
            loadalbumsListDate()
        }
        findViewById<LinearLayout>(R.id.dialog_tag)?.setOnClickListener {
            val intent = Intent(this, AlbumsTagAddActivity::class.java)
            // The tag editor receives the adapter's share list together with the album name and
            // creation time as one parcelable. Request code 1 reloads the tags when it returns.
            val mAlbumsInfo = GroupsaddList(madapter.GetshareList(), name, createTime)
            intent.putExtra("data", mAlbumsInfo as Parcelable)
            startActivityForResult(intent, 1)
        }
        findViewById<LinearLayout>(R.id.dialog_share)?.setOnClickListener {
            albumId?.let { showshareDialog(it) }
        }
    }

    /**
     * 显示分享Dialog
     */
    private fun showshareDialog(albumId: String) {
        // Offers three share targets. Group chats ("1") and frames ("2") first load their
        // candidates and then open the selection dialog, while friends go straight to shareAlbums.
        // Each option closes this sheet at once, and the loading carries on in lifecycleScope.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_albums_dialog_fengx)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(null)

        dialog.show()
        //群聊
        dialog.window?.findViewById<LinearLayout>(R.id.albums_share_group)?.setOnClickListener {
            loadGroupsToShareData(albumId, "群聊", "1")
            dialog.dismiss()
        }
        //相框
        dialog.window?.findViewById<LinearLayout>(R.id.albums_share_fames)?.setOnClickListener {
            loadframeToShareData(albumId, "相框", "2")
            dialog.dismiss()
        }
        //好友
        dialog.window?.findViewById<LinearLayout>(R.id.albums_share_friends)?.setOnClickListener {
            lifecycleScope.launch {
                shareAlbums()
            }
            dialog.dismiss()
        }
    }

    /**
     * 分享dialog
     */
    internal fun showGroupsToshareDialog(albumId: String, sharename: String, targetType: String) {
        // Each opening inflates a fresh list, clears shareIds and shows mList. The OK button
        // starts shareToGroups with targetType only when at least one entry is ticked; otherwise
        // it asks for a choice with a toast.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_aibums_dialog_grouptoshare)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(null)
        GroupsListView = dialog.window?.findViewById(R.id.group_list)
        shareIds.clear()
        shareadapter = GroupsToShareAdapter(this)
        val ls = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        GroupsListView!!.layoutManager = ls
        GroupsListView!!.adapter = shareadapter
        // The decoration is added to a newly inflated RecyclerView each time, so the spacing is
        // not applied twice.
        GroupsListView!!.addItemDecoration(
            SpaceItemDecoration(
                10,
                10,
                10,
                10
            )
        )

        shareadapter.SetData(mList)

        shareadapter.setcheckBoxListener { isChecked, id ->
            if (isChecked) {
                shareIds.add(id.toLong())
            } else {
                // ArrayList<Long>.remove here removes by value (the boxed id), not by index.
                shareIds.remove(id.toLong())
            }
        }

        val share_title: TextView? = dialog.window?.findViewById(R.id.share_title)
        share_title?.text = "分享到" + sharename

        dialog.show()

        dialog.window?.findViewById<Button>(R.id.dialog_add_ok)?.setOnClickListener {
            if (shareIds.isNotEmpty()) {
                lifecycleScope.launch {
                    shareToGroups(targetType, dialog)
                }
            } else {
                MyLog.mToast("请选择需要分享的$sharename", this)
            }
        }

        dialog.window?.findViewById<Button>(R.id.dialog_add_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun loadGroupsToShareData(albumId: String, sharename: String, targetType: String) {
        lifecycleScope.launch {
            // Each emitted group list goes to loadGroupsResult together with the album and share
            // target, which the dialog needs when it opens.
            albumsModel.doGrouplistForShare().collectLatest {
                loadGroupsResult(it, albumId, sharename, targetType)
            }
        }
    }

    private fun loadframeToShareData(albumId: String, sharename: String, targetType: String) {
        lifecycleScope.launch {
            albumsModel.doframebindingList().collectLatest {
                // With four arguments, this call goes to the overload that takes the fetched frame
                // list, not back into this method.
                loadframeToShareData(it, albumId, sharename, targetType)
            }
        }
    }

    internal fun mToast(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    /**
     * A batch that is still pending is registered through doupload(false) before the activity
     * closes. The false is passed on to applyUploadResult as isShow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (UpLoadPictureList.size>0) {
           doupload(false)
        }else if (UpLoadVideoList.size>0){
            doupload(false)
        }
        finish()
    }

    internal fun Nologin(){
        // When the model reports that the login has lapsed, the user is sent to LoginActivity and
        // this screen closes.
        if (albumsModel.NoLogin()) {
            ToastUtil.get()?.showCustom("登录失效")
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * An inner class, so it reads the activity's DataList, upload lists, tokenInfo and Map
     * directly. The row count is DataList.size, and the row position doubles as the index into the
     * path lists and the token's names. Those indexes agree because a batch holds one kind only.
     */
    inner class PhotoAdapter(ctx: Context) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        private var mCtx: Context = ctx
        private val mInflater: LayoutInflater
        private var mOnCheckedChangeListener: ((Boolean) -> Unit)? = null
        fun setcheckBoxListener(CheckedChangeListener:(isChecked :Boolean)->Unit) {
            this.mOnCheckedChangeListener = CheckedChangeListener
        }
        fun setAlbumsphotoListener(AlbumsphotoListener : (photo : PictureDails , position : Int)->Unit){
            this.mAlbumsphotoListener = AlbumsphotoListener
        }
        private var mAlbumsphotoListener: ((PictureDails, Int) -> Unit)? = null

        init {
            this.mInflater =  LayoutInflater.from(ctx)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = mInflater.inflate(R.layout.upload_img_item, parent, false)
            return CardHolder(view)
        }

        /**
         * Binding drives the upload: state 0 starts the transfer and becomes 3, state 1 fills the
         * ring to 100, and states 2 and 3 are left as they are. A row that is never scrolled into
         * view never starts its upload.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cardHolder = holder as CardHolder
            val options1 =  RequestOptions()
                .priority(Priority.NORMAL)
                .error(R.drawable.nophoto)
                .placeholder(R.drawable.nophoto)

            //默认状态下是隐藏选择框的
            cardHolder.checkbox.visibility = View.GONE
            cardHolder.progressbar.visibility = View.VISIBLE
            // A fileType of 0 is a picture. Any other value is treated as a video.
            when(DataList[position].fileType){
                0 -> {
                    Glide.with(this@AlbumsPhotoShowActivity).load(UpLoadPictureList[position]).apply(options1).into(cardHolder.imageView3)
                    cardHolder.visio_img.visibility = View.GONE
                    cardHolder.duration.visibility = View.GONE

                    if (DataList[position].uploadState == 0) {
                                    // The same key is written to DataList and Map so that the
                                    // storage callbacks, which only know the object key, can find
                                    // the row's state and its progress ring.
                                    val key = tokenInfo?.dir+"/"+tokenInfo?.picNames?.get(position)
                        DataList[position].Key = key
                                    Map[key] = cardHolder.progressbar
                                    tokenInfo?.let { UpOssPicture(it, UpLoadPictureList, position) }
                                    // Setting state 3 right after the start stops a rebind of the
                                    // same row from starting a second upload.
                                    DataList[position].uploadState = 3
                                } else if (DataList[position].uploadState == 1) {
                        val key = tokenInfo?.dir+"/"+tokenInfo?.picNames?.get(position)
                        Map[key]?.SetCurrent(100)
                                }
                            }
                else -> {
                    cardHolder.imageView3.setImageBitmap(UpLoadVideoPictureList[position])
                            when {
                                DataList[position].uploadState == 0 -> {
                                    // The key uses the video's name from the token. The cover
                                    // image goes to a separate coverName key that has no DataList
                                    // entry.
                                    val key = tokenInfo?.dir + "/" + tokenInfo?.videoInfos?.get(position)?.videoName
                                    DataList[position].Key = key
                                    Map[key] = cardHolder.progressbar
                                    tokenInfo?.let { UpOssVideo(it,UpLoadVideoList,position) }
                                    DataList[position].uploadState = 3
                                    // The play icon and the duration are set only in the state-0
                                    // branch, when the upload starts.
                                    cardHolder.visio_img.visibility = View.VISIBLE
                                    cardHolder.duration.visibility = View.VISIBLE
                                    cardHolder.duration.text = VideoUtil.getDurationStr(UpLoadVideoList[position])
                                }
                                DataList[position].uploadState == 1 -> {
                                    val key = tokenInfo?.dir + "/" + tokenInfo?.videoInfos?.get(position)?.videoName
                                    Map[key]?.SetCurrent(100)
                                }
                            }
                }
                    }
            }

        override fun getItemCount(): Int {
            return DataList.size
        }

        /**
         * Giving each position its own view type means a holder is never reused for another row,
         * so the progress ring stored in Map for a key stays on that row.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        inner class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imageView3: ImageView = itemView.findViewById(R.id.imageView3)
            var checkbox: CheckBox = itemView.findViewById(R.id.checkBox)
            var liner_checkBox: LinearLayout = itemView.findViewById(R.id.liner_checkBox)
            var duration: TextView = itemView.findViewById(R.id.duration)
            var visio_img: ImageView = itemView.findViewById(R.id.visio_img)
            var progressbar: MyCircleProgress = itemView.findViewById(R.id.progressBar)
        }

    }

    /**
     * 上传完成后显示dialog，由用户选择是否删除本地文件
     */
    internal fun showUpLoadDialog(){
        // Reuses the list dialog layout with its list hidden. Touching outside does not close it,
        // so the user has to choose between deleting the local files and keeping them.
        val dialog = Dialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.fragment_aibums_dialog_grouptoshare)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(null)
        //隐藏列表
        val group_list  : RecyclerView? = dialog.window?.findViewById(R.id.group_list)
        group_list?.visibility = View.GONE
        val share_title: TextView? = dialog.window?.findViewById(R.id.share_title)
        share_title?.text = "文件上传完成"

        dialog.show()
        val delete_file  : Button?= dialog.window?.findViewById(R.id.dialog_add_ok)
        delete_file?.text = "删除本地文件"
        //确定
        dialog.window?.findViewById<Button>(R.id.dialog_add_ok)?.setOnClickListener {
            // Originals and compressed copies are deleted only after the storage permission
            // request answers. The pending lists are cleared once it answers.
            dialog.dismiss()
            RxPermissions(this@AlbumsPhotoShowActivity)
                .request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        //删除本地的照片
                        DeleteAllFiles()
                        //删除本地小照片
                        DeleteSmallFiles()
                    }
                    //清空本地文件数据
                    UpLoadPictureList.clear()
                    UpLoadVideoList.clear()
                    UpLoadVideoPictureList.clear()
                    loadGrid()
                }
        }
        //取消
        dialog.window?.findViewById<Button>(R.id.dialog_add_cancel)?.setOnClickListener {
            // Cancel keeps the picked originals and deletes only the compressed copies and covers
            // made for the upload, then returns to the album grid.
            dialog.dismiss()
            //清空本地文件数据
            UpLoadPictureList.clear()
            UpLoadVideoList.clear()
            UpLoadVideoPictureList.clear()
            //仅仅删除小文件，封面图片
            DeleteSmallFiles()
            loadGrid()
        }
    }

    /**
     * Sends the album id and the collected pictures records. isShow is passed on to
     * applyUploadResult.
     */
    private fun doupload(isShow : Boolean) {
        lifecycleScope.launch {
            albumsModel.doupload(albumId ?: "",pictures).collectLatest {
                applyUploadResult(it, isShow)
            }

        }
    }

    /**
     * Uploads one picture in two parts to the same object key dir/picName[i]. A compressed copy
     * goes through OssUploadPicture with the token's normal settings, and the original goes
     * through OssUploadPicture2 with its cold settings. Only the second upload's callbacks change
     * DataList, so it alone decides success, failure and progress.
     */
    private fun UpOssPicture(tokenInfo: TokenInfo,list : ArrayList<String>,i : Int){
        //计算原文件MD5
        val picture = MD5Util.GetFile(list[i],
            tokenInfo.taskId ?:"",
            tokenInfo.picNames?.get(i) ?:"",this)
        // When MD5Util.GetFile returns null, the picture still uploads, but doupload later carries
        // no record for it.
        if (picture != null) {
            pictures.add(picture)
        }
        //先根据文件路径判断文件是否存在
        if (FileUtils.fileIsExists(list[i])) {

            val fis = FileInputStream(list[i])
            fis.close()
            val uploadPicture = OssUploadPicture
            // When the token has no normal settings, an error placeholder from OssColdInto is used
            // so the call can still be made.
            val coldInto = tokenInfo.normal ?: OssColdInto.Error.error()
            val shootingTime = MD5Util.GetShootingTime(list[i]) ?:""
            val shootingEquipment = MD5Util.GetShootingEquipment(list[i]) ?:""
            val coldPath = ImageCompressUtils.compressBmpFromBmp(list[i], this)
            // An empty result means no compressed copy was made. The original is still uploaded
            // below.
            if (coldPath.isNotEmpty()) {
                // The compressed path is remembered so DeleteSmallFiles can remove it once the
                // batch ends.
                SmallPictureList.add(coldPath)
                uploadPicture.doUpload(this,
                    tokenInfo.dir+"/"+ tokenInfo.picNames?.get(i),
                    coldPath,coldInto  , shootingTime,
                    shootingEquipment)
            }

            uploadPicture.setOnUpLoadListener (UpOssPictureListener())
                val uploadPicture2 = OssUploadPicture2
                val coldInto2 = tokenInfo.cold ?: OssColdInto.Error.error()
                val shootingTime2 = MD5Util.GetShootingTime(list[i]) ?:""
                val shootingEquipment2 = MD5Util.GetShootingEquipment(list[i]) ?:""
                uploadPicture2.doUpload(this,
                    tokenInfo.dir+"/"+ tokenInfo.picNames?.get(i),
                    list[i],
                    coldInto2 , shootingTime2,
                    shootingEquipment2)

                uploadPicture2.setOnUpLoadListener(object : OssUploadPicture2.OnUpLoadListener {
                    override fun onSuccess(p0: PutObjectRequest, p1: PutObjectResult) {
                        if (p0 != null) {
                            for (i in DataList.indices) {
                                if (DataList[i].Key == p0.objectKey){
                                    DataList[i].uploadState = 1
                                }}
                            // The batch finishes only when every row is in state 1. With states
                            // [1, 1, 3], the check stays false. When the third succeeds and they
                            // read [1, 1, 1], doupload(true) runs. A row left in state 2 keeps it
                            // from ever running for this batch.
                            var isAllUploadSuccess = true
                            for (datum in DataList) {
                                if (datum.uploadState != 1){
                                    isAllUploadSuccess = false
                                }
                            }
                            if (isAllUploadSuccess){
                                //全部文件上传成功
                                doupload(true)
                            }
                        }

                    }

                    override fun onFailure(p0: PutObjectRequest, p1: ClientException?, p2: ServiceException?) {
                        if (p0 != null){
                            for (i in DataList.indices) {
                                if (DataList[i].Key == p0.objectKey){
                                    DataList[i].uploadState = 2
                                    // The failed original's path is kept under the album id, so
                                    // DbData retries it the next time the album opens.
                                    putSet(DataList[i].filePath,albumId ?:"")
                                }}
                        }

                    }

                    override fun onProgressCallback(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                        // The percentage uses integer arithmetic: 3,000 of 12,000 bytes gives
                        // 300,000 / 12,000 = 25.
                        val i = currentSize * 100 / totalSize
                        val progressbar = Map[request.objectKey]
                        progressbar?.SetCurrent(i.toInt())

                    }
                })

        } else {
            Toast.makeText(this, "文件已被删除", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps each object key to its row's progress ring. Entries are added during binding and read
     * by the progress callbacks.
     */
    private var Map = HashMap<String, MyCircleProgress>()
    /**
     * Uploads one video in two parts. Its cover, compressed and saved as "cold" + coverName, goes
     * to dir/coverName through OssUploadPicture, and the file itself goes to dir/videoName through
     * OssUploadVideo along with its duration. Only the video's key is stored in DataList, so only
     * the video's callbacks decide completion.
     */
    private fun UpOssVideo(tokenInfo: TokenInfo,list : ArrayList<String>,i : Int){

        // The record carries only the video name and the taskId, and it is added whether or not
        // the upload later succeeds.
        val picture =  Picture(null,null,tokenInfo.videoInfos?.get(i)?.videoName, null, tokenInfo.taskId, null,null)
        pictures.add(picture)
        val bitmap: Bitmap = UpLoadVideoPictureList[i]

        val uploadPicture = OssUploadPicture
        val coldInto = tokenInfo.normal ?: OssColdInto.Error.error()
        // The cover gets the current time and the device model from MD5Util, while the video below
        // gets the shooting time and equipment read from its own file.
        val shootingTime = MD5Util.GetTime() ?:""
        val shootingEquipment = MD5Util.model ?:""
        //保存压缩后的bitmap到本地
        val bitmap1 = BitmapUtils.compress(bitmap)
        // When compression returns null, no cover path is produced and the cover upload is
        // skipped.
        val coldPath = bitmap1?.let { BitmapUtils.saveBitmap("cold" + tokenInfo.videoInfos?.get(i)?.coverName, it, this) }

        if (coldPath != null) {
            uploadPicture.doUpload(this,
                tokenInfo.dir+"/"+ tokenInfo.videoInfos?.get(i)?.coverName,
                coldPath,coldInto  , shootingTime,
                shootingEquipment)
            SmallPictureList.add(coldPath)
        }

        uploadPicture.setOnUpLoadListener (UpOssVideoListener())

        val uploadVideo = OssUploadVideo
        val videoShootingTime = MD5Util.GetShootingTime(list[i]) ?:""
        val videoShootingEquipment = MD5Util.GetShootingEquipment(list[i]) ?:""
        uploadVideo.doUpload(this,
            tokenInfo.dir+"/"+ tokenInfo.videoInfos?.get(i)?.videoName,
            list[i],coldInto  ,
                videoShootingTime,
            videoShootingEquipment, VideoUtil.getDuration(list[i]), VideoUtil.getDurationStr(list[i]))

        uploadVideo.setOnUpLoadListener(object : OssUploadVideo.OnUpLoadListener{
            override fun onSuccess(p0: PutObjectRequest, p1: PutObjectResult) {
                if (p0 != null) {
                    for (i in DataList.indices) {
                        if (DataList[i].Key == p0.objectKey){
                            DataList[i].uploadState = 1
                        }}
                    var isAllUploadSuccess = true
                    for (datum in DataList) {
                        if (datum.uploadState != 1){
                            isAllUploadSuccess = false
                        }
                    }
                    if (isAllUploadSuccess){
                        //全部文件上传成功
                        doupload(true)
                    }
                }

            }

            override fun onFailure(p0: PutObjectRequest, p1: ClientException?, p2: ServiceException?) {
                if (p0 != null) {
                    for (i in DataList.indices) {
                        if (DataList[i].Key == p0.objectKey){
                            DataList[i].uploadState = 2
                            putSet(DataList[i].filePath,albumId ?:"")
                        }}
                }
                // The network-failure toast is shown once for each failed video.
                ToastUtil.get()?.showCustom("网络连接失败")
            }

            override fun setProgressCallback(request: PutObjectRequest, currentSize: Long?, totalSize: Long?) {
                val i: Long = currentSize!! * 100 / totalSize!!
                val progressbar: MyCircleProgress? = Map[request.objectKey]
                progressbar?.SetCurrent(i.toInt())
            }
        })
    }

    /**
     * Every read builds a new list, pictures first and then videos, with the last argument 0 for
     * pictures and 1 for videos. Assigning it to DataList therefore starts tracking anew from the
     * pending state.
     */
    val data : ArrayList<UpLoadInfo>
    get() {
        val dataList = ArrayList<UpLoadInfo>()
        if (UpLoadPictureList.size>0){
            for (photoIn in UpLoadPictureList) {
                dataList.add(UpLoadInfo(photoIn,"",0,0))
            }
        }
        if (UpLoadVideoList.size>0){
            for (photoIn in UpLoadVideoList) {
                dataList.add(UpLoadInfo(photoIn,"",0,1))
            }
        }
        return dataList
    }
    /**
     * Deletes the compressed copies and saved covers made during uploads and then empties the
     * list, so a later call does not try to delete them again.
     */
    fun DeleteSmallFiles(){
        if (SmallPictureList.size>0){
            for (s in SmallPictureList) {
                FileUtils.deleteMedieFile(File(s),this)
            }
        }
        SmallPictureList.clear()
    }

    /**
     * Deletes the originally picked pictures and videos through FileUtils. The path lists are left
     * as they are, and the callers empty them.
     */
    fun DeleteAllFiles(){
        if (UpLoadPictureList.size>0){
            for (it in UpLoadPictureList) {
                FileUtils.deleteMedieFile(File(it),this)
            }
        }
        if (UpLoadVideoList.size>0){
            for (it in UpLoadVideoList) {
                FileUtils.deleteMedieFile(File(it),this)
            }
        }
    }

    /**
     * Looks up the picture's MediaStore row by its file path. When a row exists, the delete goes
     * through its content Uri and counts as done only if exactly one row was removed. Otherwise
     * the file is deleted directly.
     */
    private fun deleteImage(imgPath: String): Boolean {
        // 删除图片的结果
        var deleteResult = false
        // 通过 ContentProvider 查询
        val resolver = this@AlbumsPhotoShowActivity.contentResolver
        val columns = arrayOf(MediaStore.Images.Media._ID)

        // where _data = ?
        val where = MediaStore.Images.Media.DATA + "=?"
        // selection 的 ?
        val selectionArgs = arrayOf(imgPath)
        val mCursor = MediaStore.Images.Media.query(
            resolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            columns,
            where,
            selectionArgs,
            null
        )
        if (mCursor != null && mCursor.moveToFirst()) {
            val id = mCursor.getLong(0)
            val deleteUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            val count = this@AlbumsPhotoShowActivity.contentResolver.delete(deleteUri, null, null)
            deleteResult = count == 1
        } else {
            // 媒体库中没有记录时直接删除文件
            deleteResult = File(imgPath).delete()
        }
        return deleteResult
    }
}
