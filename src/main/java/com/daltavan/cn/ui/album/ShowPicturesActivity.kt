/*
 * Shows a swipeable full-screen pager over album pictures and videos passed in the launching
 * Intent, with a bottom panel for the current item's story, tags, cover flag, details and
 * download. onCreate builds one page view per item, gives them to PicturesAdapter and then calls
 * init() to wire the panel. Every panel handler reads piclist[pos], and onPageSelected updates
 * pos, so pos is the state that ties the pager to the panel. Server calls are AlbumsModel flows
 * collected in lifecycleScope, and each collector first calls Nologin(). Downloads go from the
 * model's URL through Glide's file cache into MediaStore.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.SlidingDrawer
import android.widget.VideoView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.daltavan.cn.BaseActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.photoview.PhotoView
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.PictureDails

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.math.RoundingMode
import java.text.DecimalFormat

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt generates Hilt_ShowPicturesActivity, and the annotation argument names BaseActivity as its
 * superclass. This form is needed when the Hilt Gradle plugin does not rewrite the superclass.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShowPicturesActivity : Hilt_ShowPicturesActivity(), ViewPager.OnPageChangeListener {

    /**
     * Index of the item on screen, starting from the "position" extra. Click handlers and async
     * collectors read it when they run, not when they were set up, so it must keep matching the
     * pager's current page.
     */
    var pos: Int = 0
    lateinit var tagadapter: TagPicAdapter
    /**
     * Filled once in onCreate. PicturesAdapter is given this same list instance, so in-place edits
     * to coverFlag and description are seen by both.
     */
    var piclist = ArrayList<PictureDails>()
    /**
     * Overwritten in onCreate from the "jurisdiction" extra, which defaults to false when it is
     * absent. Only init() and loadTags() read it.
     */
    var jurisdiction: Boolean = true // true: story, tags and cover can be edited
    /**
     * Backing list for the tag strip. loadTags clears and refills it, then passes it to
     * tagadapter.setData.
     */
    var tags = arrayListOf<GroupsList>()
    private  val albumsModel: AlbumsModel by viewModels()
    /**
     * Filled by instantiateItem for video pages only, keyed by page position. Entries are
     * overwritten but never removed, and it is used only to pause playback.
     */
    var viewMap: HashMap<Int, VideoView> = HashMap<Int, VideoView>()
    // The views of show_pictures, looked up by id
    private val viewpager: ViewPager get() = findViewById(R.id.viewpager)
    /**
     * Each getter repeats findViewById on every access. They only resolve after setContentView has
     * run in onCreate.
     */
    private val back: View get() = findViewById(R.id.back)
    private val iv_set: TextView get() = findViewById(R.id.iv_set)
    private val _story: TextView get() = findViewById(R.id._story)
    private val line_story: View get() = findViewById(R.id.line_story)
    private val edit_story: View get() = findViewById(R.id.edit_story)
    private val sd: SlidingDrawer get() = findViewById(R.id.sd)
    private val setting: View get() = findViewById(R.id.setting)
    private val xiangqing: View get() = findViewById(R.id.xiangqing)
    private val download: View get() = findViewById(R.id.download)
    private val _switch: View get() = findViewById(R.id._switch)
    private val _show: View get() = findViewById(R.id._show)
    private val tag_name_list: RecyclerView get() = findViewById(R.id.tag_name_list)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.show_pictures)

        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        // A missing "List" extra leaves piclist empty.
        val list = intent.getParcelableArrayListExtra<PictureDails>("List")
        pos = intent.getIntExtra("position", 0)
        if (list != null) {
            piclist.addAll(list)
        }
        // Builds one view per item up front, so a view's index equals its page position, which
        // instantiateItem relies on. resourceFlag 1 gets the picture layout and any other value
        // gets the video layout.
        val viewList: ArrayList<View> = ArrayList()
        for (i in piclist.indices) {
            val layout: View? = when (piclist[i].resourceFlag) {
                1 -> View.inflate(this, R.layout.layout_picture, null)
                else -> View.inflate(this, R.layout.layout_video, null)
            }
            layout?.let { viewList.add(it) }
        }
        // Of the listener callbacks, only onPageSelected does any work.
        viewpager.setOnPageChangeListener(this)
        val adapter = PicturesAdapter(this, piclist, viewList)
        viewpager.adapter = adapter
        // The page listener is attached first, but choosing the start page does not reliably fire
        // onPageSelected. For this reason init() fills the cover label, story and tags for the
        // start position itself. The tag strip's adapter exists first, as the page change can
        // load tags.
        LoadTagAdapter()
        viewpager.currentItem = pos

        back.setOnClickListener { onBackPressed() }
        // Read before init() so that init() chooses the editable or read-only panel.
        jurisdiction = intent.getBooleanExtra("jurisdiction", false)
        init()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Pauses only the videos one page either side, since those are the pages a single swipe
     * leaves; for example, arriving at page 4 checks pages 3 and 5. The label, tags and story are
     * then refreshed for the new pos, the same three updates that init() makes for the start page.
     */
    override fun onPageSelected(position: Int) {
        if (position > 0) {
            if (viewMap[position - 1]?.isPlaying == true) {
                viewMap[position - 1]?.pause()
            }
        }
        if (position < piclist.size - 1) {
            if (viewMap[position + 1]?.isPlaying == true) {
                viewMap[position + 1]?.pause()
            }
        }
        pos = position
        when (piclist[pos].coverFlag) {
            1 -> iv_set.text = "已设为封面"
            else -> iv_set.text = "设为封面"
        }
        // loadTags runs asynchronously and drops results that arrive after the user has moved on
        // to another item.
        piclist[pos].id?.let { loadTags(it) }
        _story.text = if (piclist[pos].description.isNullOrEmpty()) "请编辑您的故事..." else piclist[pos].description
    }

    /**
     * Serves the views prebuilt in onCreate instead of inflating new ones. destroyItem only
     * detaches a view, so the same View object is re-added and re-bound each time its page is
     * instantiated again. isViewFromObject can compare by identity because instantiateItem returns
     * the view itself.
     */
    inner class PicturesAdapter(con: Context, list: ArrayList<PictureDails>, viewList: ArrayList<View>) : PagerAdapter() {
        var mCtx = con
        var mlist = list
        val mViewList = viewList
        override fun getCount(): Int {
            return mlist.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout: View = mViewList[position]
            container.addView(layout)
            // Only resourceFlag 2 takes the video branch; every other value is treated as a
            // picture.
            if (mlist[position].resourceFlag != 2) {
                val img: PhotoView = layout.findViewById(R.id.iv_Image)
                Glide.with(mCtx).load(mlist[position].url).into(img)
            } else {
                val videoView: VideoView = layout.findViewById(R.id.video)
                val visio_imageview: ImageView = layout.findViewById(R.id.visio_imageview)
                val visio_img: ImageView = layout.findViewById(R.id.visio_img)
                // The item's url is loaded as a still image into visio_imageview, while urlCold
                // becomes the VideoView source.
                Glide.with(mCtx).load(mlist[position].url).into(visio_imageview)
                val url = mlist[position].urlCold
                videoView.setVideoURI(Uri.parse(url))
                // Tapping the still hands urlCold to an external ACTION_VIEW handler. The MIME
                // type is looked up from the URL's extension, and an unknown extension gives a
                // null type, so the intent then carries only the data URI.
                visio_imageview.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url)
                        val mimeTypeFromExtension: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse(url), mimeTypeFromExtension)
                        startActivity(intent)
                    }
                })
                // Registered so that onPageSelected and onBackPressed can pause this video.
                // Re-instantiating the page overwrites the same key.
                viewMap[position] = videoView
            }

            return mViewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }


    /**
     * Wires the panel once. Each handler reads piclist[pos] at click time, so it follows the
     * current page without being rewired. The story text is clickable only when jurisdiction is
     * true, whereas edit_story is wired in both cases but hidden when jurisdiction is false.
     */
    fun init() {

        if (jurisdiction) {
            line_story.visibility = View.VISIBLE
            edit_story.visibility = View.VISIBLE
            _story.setOnClickListener(View.OnClickListener {
                piclist[pos].id?.let { it1 -> MiaosuDialog(it1) }
            })
            sd.open()
            setting.visibility = View.VISIBLE
        } else {
            line_story.visibility = View.GONE
            edit_story.visibility = View.GONE
            sd.close()
            setting.visibility = View.GONE
        }

        xiangqing.setOnClickListener(View.OnClickListener {
            piclist[pos].id?.let { it1 -> DetailsDialog(it1) }
        })
        when (piclist[pos].coverFlag) {
            1 -> iv_set.text = "已设为封面"
            else -> iv_set.text = "设为封面"
        }
        setting.setOnClickListener(View.OnClickListener {
            // A tap on an item that is already the cover does nothing.
            if (piclist[pos].coverFlag != 1) {
                piclist[pos].id?.let { it1 -> Set(it1) }
            }
        })
        download.setOnClickListener(View.OnClickListener {
            when (piclist[pos].resourceFlag) {
                2 -> downLoadPicture(piclist[pos].id ?: "", "video")
                else -> downLoadPicture(piclist[pos].id ?: "", "image")
            }
        })

        _story.text = if (piclist[pos].description.isNullOrEmpty()) "请编辑您的故事..." else piclist[pos].description
        edit_story.setOnClickListener {
            piclist[pos].id?.let { it1 -> MiaosuDialog(it1) }
        }
        piclist[pos].id?.let { loadTags(it) }
        _switch.setOnClickListener(View.OnClickListener {
            // Any tag other than "close", including the initial null, counts as open. So with a
            // null tag, the first tap sets "close" and hides _show.
            if (_switch.tag == "close") {
                _switch.tag = "open"
                _show.visibility = View.VISIBLE
            } else {
                _switch.tag = "close"
                _show.visibility = View.GONE
            }
        })
    }


    /**
     * tagadapter is lateinit, so this must run before any loadTags collector touches it. onCreate
     * therefore calls it before the start page is chosen. It sets a horizontal strip with 10 units
     * of spacing on each side.
     */
    private fun LoadTagAdapter() {
        tagadapter = TagPicAdapter()
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tag_name_list!!.layoutManager = linearLayoutManager
        tag_name_list!!.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        tag_name_list!!.adapter = tagadapter
    }

    /**
     * Shows a full-width dialog anchored at the bottom with the current item's size, dimensions,
     * shooting time and equipment.
     */
    private fun DetailsDialog(id: String) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_detail_dialog)
        val window: Window? = dialog.window
        val lp: WindowManager.LayoutParams?
        lp = window?.getAttributes()
        lp?.gravity = Gravity.BOTTOM
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.setAttributes(lp)
        dialog.window?.setBackgroundDrawable(null)
        dialog.show()
        // A null size is treated as 0 for the calculation, but the size label is left blank for it
        // further down.
        var sizeM1 = piclist[pos].size
        if (sizeM1 == null) {
            sizeM1 = 0
        }
        // Below 1 MiB the label is always "1M". From 1 MiB up to 1 GiB it shows whole MiB,
        // truncated: 3,500,000 bytes gives 3500000/1024 = 3417, then 3417/1024.0 ≈ 3.34, shown as
        // "3M". Larger sizes show GiB through covertNum: 1,610,612,736 bytes gives 1.5, shown as
        // "1.5G".
        val sizeM: String = if (sizeM1 >= 0 && sizeM1 < (1024 * 1024)) {
            "1M"
        } else if (sizeM1 < (1024 * 1024 * 1024) && sizeM1 >= (1024 * 1024)) {
            val s = sizeM1 / 1024 / 1024.0
            "${s.toInt()}M"
        } else {
            val s = sizeM1 / 1024 / 1024 / 1024.0
            "${covertNum(s)}G"
        }
        val sizetext: TextView? = dialog.window?.findViewById(R.id.photosize)
        sizetext?.text = if (piclist[pos].size == null) "" else sizeM
        val dimensions: TextView? = dialog.window?.findViewById(R.id.photocichun)
        dimensions?.text = piclist[pos].photoSize
        val time: TextView? = dialog.window?.findViewById(R.id.time)
        time?.text = piclist[pos].shootingTime

        val shebei: TextView? = dialog.window?.findViewById(R.id.shebei)
        shebei?.text = piclist[pos].shootingEquipment
    }

    /**
     * Keeps at most two decimals, rounding down and dropping trailing zeros: 1.999 becomes "1.99"
     * and 1.50 becomes "1.5".
     */
    private fun covertNum(num: Double): String {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(num)
    }

    /**
     * Edit dialog for the story, prefilled with the current description. Each tap on complete
     * launches a new request. Only a true result updates piclist and _story and closes the dialog;
     * otherwise the dialog stays open.
     */
    private fun MiaosuDialog(id: String) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_edit_dialog)
        val window: Window? = dialog.window
        val lp: WindowManager.LayoutParams?
        lp = window?.getAttributes()
        lp?.gravity = Gravity.BOTTOM
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.setAttributes(lp)
        dialog.window?.setBackgroundDrawable(null)
        // The !! makes a missing view id in fragment_edit_dialog fail at once, before the dialog
        // is shown.
        val et: EditText = dialog.window?.findViewById(R.id.edit)!!
        val complete: TextView = dialog.window?.findViewById(R.id.complete)!!
        val cancel: TextView = dialog.window?.findViewById(R.id.cancel)!!
        dialog.show()
        if (!piclist[pos].description.isNullOrEmpty()) {
            et.setText(piclist[pos].description)
        }
        complete.setOnClickListener {
            lifecycleScope.launch{
                albumsModel.doPictureSetDesc(id,et.text.toString()).collectLatest {
                    Nologin()
                    if (it) {
                        piclist[pos].description = et.text.toString()
                        _story.text = if (piclist[pos].description.isNullOrEmpty()) "请编辑您的故事..." else piclist[pos].description
                        dialog.dismiss()
                    }
                }

            }

        }
        cancel.setOnClickListener { dialog.dismiss() }
    }

    private fun loadTags(pictureId: String) {
        lifecycleScope.launch {
            albumsModel.dotagpicturetags(pictureId).collectLatest {
                Nologin()
                // Results arrive asynchronously. If the user has swiped away since the request was
                // made, the item at pos has a different id and the result is dropped. For example,
                // tags requested for item A arrive while item B is shown and are ignored.
                if (piclist.getOrNull(pos)?.id != pictureId) return@collectLatest
                if(it.isEmpty())
                {
                    tags.clear()
                    tagadapter.setData(tags, true)
                }else{
                    tags.clear()
                    tags.addAll(it)
                    if (jurisdiction) {
                        // When editing is allowed, a synthetic entry with a fixed label and
                        // otherwise empty fields is appended as the last chip.
                        tags.add(GroupsList("", "", "删除标签", "", "", "", "", "", "", null, false, "", emptyList(), 0))
                    }
                    tagadapter.setData(tags, true)
                    // The delete listener is replaced on every non-empty load and captures the
                    // pictureId of that load. Entries whose id is null are ignored.
                    tagadapter.setDelListener { group: GroupsList ->
                        group.id?.let { DelTags(pictureId, it) }
                    }
                }
            }
        }
    }

    /**
     * A true result only shows a toast. The tags list and the strip stay as they are until the
     * next loadTags.
     */
    fun DelTags(pictureId: String, tagid: String) {
        lifecycleScope.launch{
            albumsModel.dotagremove(tagid,pictureId).collectLatest {
                Nologin()
                if(it)
                {
                    Toast.makeText(this@ShowPicturesActivity, "删除成功", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The server takes a list of ids, so the single id is wrapped in one. imageType is passed
     * through to saveFile, where it picks the folder and extension.
     */
    private fun downLoadPicture(id: String, imageType: String) {
        lifecycleScope.launch{
            val urls:ArrayList<String> = arrayListOf<String>()
            urls.add(0,id)
            // The first returned entry is used as the download URL; a failed request gives none. The
            // success toast is shown once the Glide request is submitted, not after the file is saved.
            albumsModel.dopicturedownloadPic(urls).collectLatest {
                Nologin()
                if (it.isEmpty()) return@collectLatest
                MyLog.Filter.loge(it[0])
                downloadFile(it[0],imageType)
                Toast.makeText(this@ShowPicturesActivity, "下载成功", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only a true result changes any local state.
     */
    private fun Set(id: String) {
        lifecycleScope.launch{
            albumsModel.dopicturesetCover(id).collectLatest {
                Nologin()
                if(it)
                {
                    // The local list is updated so that exactly one item, the picture that was
                    // sent, is flagged as cover.
                    for (i in piclist.indices) {
                        piclist[i].coverFlag = if (piclist[i].id == id) 1 else 0
                    }
                    // Re-reads the flag for pos, because the response may arrive after the user
                    // has moved to another item.
                    iv_set.text = if (piclist[pos].coverFlag == 1) "已设为封面" else "设为封面"
                    Toast.makeText(this@ShowPicturesActivity, "设置成功", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * asFile() makes Glide fetch the URL into its own cache and report the cached File.
     * onResourceReady copies that file out with saveFile. Returning false from both callbacks
     * leaves Glide's default handling in place. submit() starts the request without a view target.
     */
    fun downloadFile(url: String, mimeType: String) {

        Glide.with(this)
            .asFile()
            .load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean ): Boolean {
                    saveFile(this@ShowPicturesActivity, resource, mimeType)
                    return false
                }
            }).submit()
    }

    /**
     * Maps the key to a public folder and extension; for example, "video" gives Movies and ".mp4".
     * On Android Q and later, it inserts a MediaStore row marked pending, copies the file into it
     * and then clears the pending flag. Below Q it writes nothing and returns null.
     */
    fun saveFile(context: Context, file: File?, mimeType: String): Uri? {
        val relativeLocation: String
        val extension: String
        when (mimeType) {
            "image" -> {
                relativeLocation = Environment.DIRECTORY_PICTURES
                extension = ".jpg"
            }
            "audio" -> {
                relativeLocation = Environment.DIRECTORY_MUSIC
                extension = ".mp3"
            }
            "video" -> {
                relativeLocation = Environment.DIRECTORY_MOVIES
                extension = ".mp4"
            }
            "pdf" -> {
                relativeLocation = Environment.DIRECTORY_DOCUMENTS
                extension = ".pdf"
            }
            "gif" -> {
                relativeLocation = Environment.DIRECTORY_PICTURES
                extension = ".gif"
            }
            else -> {
                relativeLocation = Environment.DIRECTORY_PICTURES
                extension = ".jpg"
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            // The MIME type comes from the extension without its dot: ".mp4" becomes "mp4", which
            // maps to "video/mp4".
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1)))
            // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, hence the division
            // by 1000 on the first only.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis()/1000)
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, true)
            // The file is named from the current time, such as "file_<millis>.jpg".
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "file_" + System.currentTimeMillis() + extension)
            // The collection is chosen by substring of the key. Only keys containing image, video,
            // audio or pdf get a row; any other key gives a null uri and the method returns null.
            val uri: Uri? = when {
                mimeType.contains("image") -> {
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
                mimeType.contains("video") -> {
                    context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
                mimeType.contains("audio") -> {
                    context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
                mimeType.contains("pdf") -> {
                    context.contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                }
                else -> null
            }
            if (uri != null) {
                return try {
                    saveFileToStream(
                        contentResolver.openInputStream(Uri.fromFile(file))!!,
                        contentResolver.openOutputStream(uri)!!)
                    // The row's data is written before IS_PENDING is cleared, so other apps only
                    // see it once the copy is finished.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
                    context.contentResolver.update(uri, contentValues, null, null)
                    uri
                } catch (e: Throwable) {
                    null
                }
            }
            return null
        }

        return null
    }

    private fun saveFileToStream(inputStream: InputStream, outputStream: OutputStream) {
        // failures while copying are swallowed; only the input side rethrows
        inputStream.use { input -> runCatching { outputStream.use { fileOut ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int
                // Copies in 4 KiB chunks until read returns -1. Each write uses only the count
                // actually read, so a short last chunk is not padded.
                while (input.read(buffer).also { read = it } != -1) { fileOut.write(buffer, 0, read) }
                fileOut.flush()
            } }
        }
    }

    /**
     * Pauses the current page's video, if there is one and it is playing, then closes the screen.
     * Picture pages have no viewMap entry, so they go straight to finish().
     */
    override fun onBackPressed() {
        if (viewMap[pos] != null) {
            if (viewMap[pos]?.isPlaying!!) {
                viewMap[pos]?.pause()
            }
        }
        finish()
    }
    /**
     * Called first in every flow collector. When the model reports a lost login, it shows a toast,
     * opens LoginActivity and finishes this activity. It then returns normally, so the rest of the
     * collector still runs.
     */
    fun Nologin()
    {
        if(albumsModel.NoLogin())
        {
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
