/*
 * Screen for creating a photo album from a name and a set of local pictures, backed by AlbumsModel
 * flows collected in lifecycleScope. OK sends the name, pictures and taskIds to doAlbumCreate; on
 * code 200 it stores the local paths in MMKV under the new album id, opens AlbumsPhotoShowActivity
 * and finishes. The upload path runs UpOss, then doosstaskMd5, then update, then myossUpload on
 * background threads, and each finished upload posts to handler to advance the progress bar. The
 * members share list, pictures, taskIds, MyPhotos, availableSpace and the tatal counter, and each
 * server reply is first passed to Nologin.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.BaseActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.R
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.util.BitmapUtils
import com.daltavan.cn.util.FileSizeUtil
import com.daltavan.cn.util.MD5Util
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.MySearch
import com.daltavan.cn.vo.OssInfo
import com.daltavan.cn.vo.PicInfo
import com.daltavan.cn.vo.Picture
import com.tencent.mmkv.MMKV

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileInputStream

import kotlin.concurrent.thread

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class Albums_addActivity : Hilt_Albums_addActivity() {
    /**
     * Count of uploads finished so far; update resets it to 0 and handler adds one per finished
     * picture.
     */
    var tatal = 0

    /**
     * Default MMKV store; load writes one set of local paths per album id into it.
     */
    var kv = MMKV.defaultMMKV()

    /**
     * Data for the photo grid: loadphoto puts the add placeholder first and myossUpload appends
     * each uploaded picture.
     */
    var MyPhotos: ArrayList<MySearch> = ArrayList<MySearch>()
    /**
     * Local file paths of the chosen pictures; index i here lines up with info.picNames[i] and
     * picInfos[i] in the upload methods.
     */
    var list = ArrayList<String>()
    private val albumsModel: AlbumsModel by viewModels()
    lateinit var madapter: AlbumsAddPhotoAdapter

    /**
     * Set in onCreate to the files dir plus /images/; reading it before then throws because it is
     * lateinit.
     */
    private lateinit var TargetPath: String

    private val taskIds= ArrayList<String>()
    var pictures: ArrayList<Picture> = ArrayList<Picture>()

    /**
     * The JVM name keeps this property's getter from clashing with the private getAvailableSpace()
     * method, which has the same JVM signature.
     */
    @get:JvmName("getAvailableSpace_2")
    var availableSpace: Long = 0 //剩余可用空间
    // The views of activity_albums_add, looked up by id
    private val progressbar: ProgressBar get() = findViewById(R.id.progressbar)
    private val tv_progressbar: TextView get() = findViewById(R.id.tv_progressbar)
    private val linear_back: View get() = findViewById(R.id.linear_back)
    private val Albums_add_back: View get() = findViewById(R.id.Albums_add_back)
    private val Albums_add_ok: View get() = findViewById(R.id.Albums_add_ok)
    private val linear_add_ok: View get() = findViewById(R.id.linear_add_ok)
    private val photo_gridview: RecyclerView get() = findViewById(R.id.photo_gridview)
    private val et_albumsname: EditText get() = findViewById(R.id.et_albumsname)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_albums_add)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        progressbar.visibility = View.GONE
        tv_progressbar.visibility = View.GONE
        // Both the compressed copies and the MD5 and size reads in UpOss are built from this
        // folder path.
        TargetPath = filesDir.toString() + "/images/"
        linear_back.setOnClickListener {
            onBackPressed()
        }
        Albums_add_back.setOnClickListener {
            onBackPressed()
        }
        Albums_add_ok.setOnClickListener {
            load()
        }
        linear_add_ok.setOnClickListener {
            load()
        }
        loadphoto()
        getAvailableSpace()
    }

    /**
     * Sets up a two-column grid whose first item is a placeholder labelled 添加 (add), then hooks
     * the adapter's listeners.
     */
    private fun loadphoto() {
        var m = MySearch("", "添加", "")
        MyPhotos.add(m)
        madapter = AlbumsAddPhotoAdapter(this)
        val gridLayoutManager = GridLayoutManager(this, 2)
        photo_gridview.addItemDecoration(SpaceItemDecoration(20, 20, 20, 20))
        photo_gridview.layoutManager = gridLayoutManager
        photo_gridview.adapter = madapter
        madapter.setData(MyPhotos)

        madapter.setAlbumsphotoListener { }
        // Removes the entry at the tapped position from MyPhotos, the list handed to the adapter.
        madapter.setDelphotoListener { mySearch, i ->
            MyPhotos.removeAt(i)
        }
    }

    /**
     * Creates the album only when the name field is non-empty; otherwise it just shows a toast.
     */
    private fun load() {
        lifecycleScope.launch {
            if (et_albumsname?.text.toString().length > 0) {
                albumsModel.doAlbumCreate(
                    et_albumsname?.text.toString(),
                    this@Albums_addActivity.pictures,
                    this@Albums_addActivity.taskIds
                )
                    .collectLatest { resp ->
                        Nologin()
                        if (resp.code == 200) {
                            // Result code 0 with changed=true lets the calling screen know an
                            // album was added.
                            setResult(0, Intent().putExtra("changed", true))
                            MyLog.Filter.mToast("创建成功", this@Albums_addActivity)
                            val data = resp.data
                            // A set drops repeated paths, so if list holds the same path twice,
                            // the album stores it once.
                            val photoset: MutableSet<String> = HashSet()
                            for (j in 0 until this@Albums_addActivity.list.size) {
                                this@Albums_addActivity.list.get(j).let {
                                    photoset.add(
                                        it
                                    )
                                }
                            }
                            //按相册 id 保存所选照片的本地路径
                            kv.encode(data.albumId, photoset)

                            // Opens the new album with its id, create time and name; type=true is
                            // passed as is.
                            var i = Intent(
                                this@Albums_addActivity,
                                AlbumsPhotoShowActivity::class.java
                            )
                            i.putExtra("albumId", data.albumId)
                            i.putExtra("createTime", data.createTime)
                            i.putExtra("name", data.name)
                            i.putExtra("type", true)
                            startActivity(i)
                            finish()
                        } else {
                            // On any code other than 200, the server message is shown only if
                            // getMessage returns non-null.
                            resp.getMessage()?.let { MyLog.Filter.mToast(it, this@Albums_addActivity) };
                        }
                    };
            } else {
                MyLog.Filter.mToast("请输入相册名称", this@Albums_addActivity)
            }
        }
    }

    /**
     * Asks the server to delete the given picture names under taskId; the reply is used only for
     * the login check.
     */
    private fun DoossdelOssPic(names: ArrayList<String>, taskId: String) {
        lifecycleScope.launch {
            albumsModel.doossdelOssPic(names, taskId).collectLatest {
                Nologin()
            }
        }
    }

    /**
     * Sends the pictures, album name and taskIds to cancel the task, then closes the screen on the
     * first reply.
     */
    private fun doosscancelTask() {
        lifecycleScope.launch {
            albumsModel.doosscancelTask(
                this@Albums_addActivity.pictures,
                et_albumsname?.text.toString(),
                this@Albums_addActivity.taskIds!!
            )
                .collectLatest {
                    Nologin()
                    this@Albums_addActivity.finish()
                }
        }
    }

    /**
     * Loads the remaining space into availableSpace; the !! throws if the reply has a null
     * availableSpace.
     */
    private fun getAvailableSpace() {
        lifecycleScope.launch {
            albumsModel.getAvailableSpace("0").collectLatest {
                Nologin()
                this@Albums_addActivity.availableSpace = it.availableSpace!!
            }
        }
    }


    /**
     * Builds one PicInfo per path in list from compressed cold and normal copies, then sends them
     * all to doosstaskMd5.
     */
    private fun UpOss(info: OssInfo) {
        tv_progressbar.text = "正在上传" + this@Albums_addActivity.list.size + "张照片，目前进度0%"
        val picInfos: ArrayList<PicInfo> = ArrayList<PicInfo>()
        for (i in 0 until this@Albums_addActivity.list.size) {
            // A Picture is added only when taskId and the i-th name are non-null and GetFile
            // returns a value.
            info.taskId?.let {
                info.picNames?.get(i)?.let { it1 ->
                    MD5Util.GetFile(this@Albums_addActivity.list.get(i),it, it1, this)?.let {
                        this@Albums_addActivity.pictures.add(it)
                    }
                }
            }
            // If decoding or saving one picture fails, the stack trace is printed and the upload
            // stops without going on to the MD5 check.
            try {
                // use closes the input stream once the bitmap is decoded.
                var bm: Bitmap =
                    FileInputStream(
                        this@Albums_addActivity.list.get(i)
                    ).use { BitmapFactory.decodeStream(it) }
                //压缩后分别保存为 cold 副本和普通图片
                BitmapUtils.compress(bm)?.let {
                    BitmapUtils.saveBitmap(
                        "cold" + info.picNames?.get(i),
                        it,
                        this
                    )
                }
                // The same bitmap is compressed again and saved under the plain name as the normal
                // copy.
                BitmapUtils.compress(bm)?.let { BitmapUtils.saveBitmap(info.picNames?.get(i)!!, it, this) }
                // The MD5 and size of each copy are read back from TargetPath under its saved
                // name.
                var fileMD5Nl: String? = MD5Util.getFileMD5(File(this@Albums_addActivity.TargetPath + info.picNames?.get(i)))

                var Nlsize: Double = FileSizeUtil.getFileOrFilesSize(TargetPath + info.picNames?.get(i), 1)


                var fileMD5: String? = MD5Util.getFileMD5(File(this@Albums_addActivity.TargetPath + "cold" + info.picNames?.get(i)))

                var Snlsize: Double =
                    FileSizeUtil.getFileOrFilesSize(
                        TargetPath + "cold" + info.picNames?.get(
                            i
                        ), 1
                    )

                // Sizes are cut to Int by toInt, so a size of 12.7 is stored as 12.
                picInfos.add(
                    PicInfo(fileMD5, Snlsize.toInt(), fileMD5Nl, info?.picNames?.get(i), Nlsize.toInt())
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.get()?.showCustom("图片处理失败")
                return
            }
        }
        // Reached only if every picture was processed; any Picture objects already added stay in
        // pictures.
        doosstaskMd5(picInfos, info)
    }


    /**
     * Sends the MD5 list under the task id; update runs only when the flow emits true, and nothing
     * is done without a taskId.
     */
    fun doosstaskMd5(picInfos: ArrayList<PicInfo>, info: OssInfo) {
        lifecycleScope.launch {
            info.taskId?.let {
                albumsModel.doosstaskMd5(picInfos, it).collectLatest {
                    if (it) {
                        update(picInfos, info)
                    }
                }
            }
        }
    }

    /**
     * Checks each picture against availableSpace in list order and starts one background upload
     * thread for each picture that fits.
     */
    internal fun update(
        picInfos: java.util.ArrayList<PicInfo>,
        info: OssInfo
    ) {
        if (this@Albums_addActivity.list.size > 0) {
            tatal = 0
            for (i in 0 until this@Albums_addActivity.list.size) {
                // Each picture uses both its cold copy and its normal copy from the remaining
                // space. A picture is uploaded, and both sizes taken off, only if space stays
                // above zero. Otherwise its server-side name is deleted under the same task.
                val needed = picInfos.get(i).coldSize!! + picInfos.get(i).size!!
                if (availableSpace - needed > 0) {
                    availableSpace -= needed
                    // Threads run at the same time and can finish in any order; a progress message
                    // is sent after myossUpload returns, whatever the upload returned.
                    thread {
                        myossUpload(info, i)
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }
                } else {
                    ToastUtil.get()?.showCustom("亲~您的空间已用完，请购买空间哦")
                    info.picNames?.let { names ->
                        info.taskId?.let { DoossdelOssPic(arrayListOf(names.get(i)), it) }
                    }
                }
            }
        }
    }

    //每上传完一张照片刷新一次进度
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so tatal is only changed on one thread; with 3 pictures the bar
        // reads 33, 66, then 100 by integer division.
        override fun handleMessage(msg: Message) {
            tatal += 1
            val process: Int = tatal * 100 / this@Albums_addActivity.list.size
            progressbar.setProgress(process)
            tv_progressbar.text =
                "正在上传" + this@Albums_addActivity.list.size + "张照片，目前进度" + process.toString() + "%"
            // The runOnUiThread add in myossUpload is queued on the main looper before this
            // message, so the new picture is already in MyPhotos here.
            madapter.setData(MyPhotos)
            // The progress views are hidden once the count equals the number of chosen pictures.
            if (tatal == this@Albums_addActivity.list.size) {
                progressbar.visibility = View.GONE
                tv_progressbar.visibility = View.GONE
            }
        }
    }


    /**
     * Uploads the cold copy and then the normal copy to the same remote key dir/name, each only if
     * its credentials are set.
     */
    private fun myossUpload(info: OssInfo, i: Int) {

        var picContent: String? = null
        OssUpload().let {
            if (info.cold != null) {
                it.doUpload(
                    this@Albums_addActivity,
                    info.dir + '/' + info.picNames?.get(i),
                    this@Albums_addActivity.TargetPath + "cold" + info?.picNames?.get(i),
                    info.cold!!
                )
            }
            if (info.normal != null) {
                // Only the normal upload's return value is kept; the cold upload's result is
                // dropped.
                picContent = it.doUpload(
                    this@Albums_addActivity,
                    info.dir + '/' + info.picNames?.get(i),
                    this@Albums_addActivity.TargetPath + info?.picNames?.get(i),
                    info.normal!!
                )
            }
        }
        // The grid entry is added on the UI thread, and only when the normal upload returned
        // content.
        if (picContent != null) {
            runOnUiThread { this@Albums_addActivity.MyPhotos.add(
                MySearch(
                    picContent!!,
                    info?.picNames?.get(i)
                        ?: "",
                    info.taskId ?: ""
                )
            ) }
        }
    }

    /**
     * Bottom sheet, full width, with a camera option that starts CameraActivity under request code
     * 2 and a gallery option that only closes the dialog.
     */
    private fun showToolsDialog() {
        val dialog: Dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_person_dialog_photo)
        var dialogWindow: Window? = dialog.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.getAttributes()
        lp?.gravity = Gravity.BOTTOM
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of the screen width, so 15 pixels on a 1080-pixel screen
        // gives about 0.0139.
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        dialog.window?.setAttributes(lp)
        dialog.window?.setBackgroundDrawable(
            null
        );
        dialog.show()

        dialog.window?.findViewById<LinearLayout>(R.id.person_dialog_camera)
            ?.setOnClickListener {
                startActivityForResult(
                    Intent(
                        this@Albums_addActivity,
                        CameraActivity::class.java
                    ), 2

                )
                dialog?.dismiss()
            }
        dialog.window?.findViewById<LinearLayout>(R.id.person_dialog_gallery)
            ?.setOnClickListener {
                dialog?.dismiss()
            }
    }

    /**
     * Only hands the result to the superclass; request code 2 from the camera gets no special
     * handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Closes the screen straight away, without asking the server to cancel anything.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * If the model reports no login, shows a toast, opens LoginActivity and closes this screen.
     */
    fun Nologin() {
        if(albumsModel.NoLogin()){
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
