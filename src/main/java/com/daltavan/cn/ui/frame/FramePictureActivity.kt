/*
 * Shows a frame's shared photos grouped by owner and lets the user check photos, cancel their
 * sharing, or share more through GroupAlbumsActivity. A side drawer picks the background music and
 * the rotation interval. onCreate reads the extras, builds the outer adapter, then loadPhoto
 * collects groups from albumsModel and hands them to showPhotos. Photos holds those groups, the
 * select-all button flips their isChecked flags and re-sends them to madapter, and GetIds reads
 * the flags back. Map holds preview players and Map1 their play icons, and both are keyed by row
 * index. Back press stops the players and onDestroy releases them.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.content.Intent
import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SlidingDrawer
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.album.AlbumsPhotoAdapter
import com.daltavan.cn.ui.groups.GroupAlbumsActivity
import com.daltavan.cn.util.GsonUtil
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.BackgroundMusicInfo
import com.daltavan.cn.vo.FramePictureDails
import com.daltavan.cn.vo.Interval
import com.daltavan.cn.vo.PictureDails
import com.daltavan.cn.vo.Result
import com.daltavan.cn.vo.Voice

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class FramePictureActivity : Hilt_FramePictureActivity() {
    /**
     * Owner groups behind the outer list. The select-all toggle mutates them and passes them back
     * to madapter, and initMenu reads their owners to find the manager's avatar.
     */
    var Photos: ArrayList<FramePictureDails> = ArrayList()
    internal val albumsModel: AlbumsModel by viewModels()
    var line_nophoto: LinearLayout? = null
    private var albums_photo_gridview: RecyclerView? = null
    lateinit var madapter: FramePictureAdapter
    internal var btn_all: Button? = null
    var btn_calshare: Button? = null
    var id: String? = null
    var music: BackgroundMusicInfo? = null
    /**
     * True only when the managerFlag extra parses to 1; a missing or non-numeric value such as
     * "abc" gives false.
     */
    private var isMain = false //是否是创建人或管理员
    /**
     * Selected background voice id. It preselects a row in initMusic, changes on each tap, and the
     * value "0" hides the music icon on group rows.
     */
    var voiceId: String = ""
    /**
     * Selected interval type; it preselects a row in initInterval and is replaced by the tapped
     * row's type.
     */
    var timeInterval: String = ""
    /**
     * Preview player per voice, keyed by its index in music.voiceList, which is also the
     * MusicAdapter row position. Stop and release loops walk indices 0 until voiceList.size.
     */
    internal var Map: HashMap<Int, MediaPlayer> = HashMap()
    /**
     * Play/stop icon per MusicAdapter row position; each bind overwrites the entry, so it holds
     * the view bound last for that position.
     */
    private val Map1: HashMap<Int, ImageView> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_pictures)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        line_nophoto = findViewById(R.id.line_nophoto)
        line_nophoto?.visibility = View.GONE
        // Must run before loadPhoto, because madapter is lateinit and the loaded list is handed to
        // it.
        AddAdapter()
        // The caller has to pass an ID extra; without it the !! throws here and the activity never
        // starts.
        id = intent.getStringExtra("ID")!!
        timeInterval = intent.getStringExtra("timeInterval") ?: ""
        voiceId = intent.getStringExtra("voiceId") ?: ""
        isMain = (intent.getStringExtra("managerFlag") ?: "").toIntOrNull() == 1
        findViewById<TextView>(R.id.albums_name).text = intent.getStringExtra("Name") ?: ""
        loadPhoto()
    }

    //初始化
    private fun AddAdapter() {
        btn_all = findViewById(R.id.btn_all)
        btn_calshare = findViewById(R.id.btn_calshare)
        btn_calshare!!.setOnClickListener { showconfirmDialog() }
        findViewById<Button>(R.id.btn_addshare).setOnClickListener { v: View? ->
            val intent = Intent(this, GroupAlbumsActivity::class.java)
            intent.putExtra("shareTargetId", id)
            intent.putExtra("targetType", "2")
            // Request code 1 is the only one onActivityResult reacts to.
            startActivityForResult(intent, 1)
        }
        albums_photo_gridview = findViewById(R.id.albums_photo_gridview)
        madapter = FramePictureAdapter()
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        albums_photo_gridview!!.layoutManager = manager
        albums_photo_gridview!!.adapter = madapter
        findViewById<AppCompatImageView>(R.id.title_left_img).setOnClickListener { v: View? ->
            onBackPressed()
        }
        // The button's own text is the state. With "全选" every allowed group is checked: a
        // manager's are all groups, anyone else's only groups whose owner id equals the current
        // user id. Any other text unchecks every group, including other owners'. The pictures are
        // flagged in place, so the non-manager branch leaves them checked even without reassigning
        // pictureList.
        btn_all!!.setOnClickListener {
            if (btn_all!!.text == "全选") {
                btn_all!!.text = "取消全选"
                for (i in Photos.indices) {
                    val dailsList = ArrayList<PictureDails>()
                    if (isMain) {
                        // A group whose pictureList is null throws here.
                        for (j in Photos[i].pictureList!!.indices) {
                            val dails = Photos[i].pictureList!![j]
                            dails.isChecked = true
                            dailsList.add(dails)
                        }
                        Photos[i].pictureList = dailsList
                    } else {
                        if (Photos[i].owner?.id == albumsModel.GetUserId()) {
                            for (j in Photos[i].pictureList!!.indices) {
                                val dails = Photos[i].pictureList!![j]
                                dails.isChecked = true
                                dailsList.add(dails)
                            }
                        }
                    }
                }
                btn_calshare!!.visibility = View.VISIBLE
            } else {
                btn_all!!.text = "全选"
                for (i in Photos.indices) {
                    val dailsList = ArrayList<PictureDails>()
                    for (j in Photos[i].pictureList!!.indices) {
                        val dails = Photos[i].pictureList!![j]
                        dails.isChecked = false
                        dailsList.add(dails)
                    }
                    Photos[i].pictureList = dailsList
                }
                btn_calshare!!.visibility = View.GONE
            }
            // Rebinding rebuilds each row's grid, so the checkbox states redraw.
            madapter.setData(Photos)
        }
    }

    //照片列表
    internal fun loadPhoto() {
        lifecycleScope.launch {
            // With a null id nothing is requested and the list stays empty.
            id?.let {
                albumsModel.doFramePictures(it).collectLatest { list ->
                    // An empty or failed load arrives as an empty list.
                    showPhotos(this@FramePictureActivity, list)
                }
            }
        }
    }

    //取消分享确认框
    private fun showconfirmDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_frame_dialog_confirm)
        // 设置窗口大小、位置
        val dialogWindow: Window? = dialog.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of screen width, so 15 px on a 1080 px wide screen gives
        // about 0.0139.
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        dialogWindow?.attributes = lp
        // Clearing the window background leaves only the layout's own background visible.
        dialog.window?.setBackgroundDrawable(null)
        val title = dialog.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)
        title?.text = "是否取消分享照片"
        val btnOk = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)
        btnOk?.text = "确定"
        val btInfoModify = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)
        btInfoModify?.text = "取消"
        dialog.show()
        // The buttons are looked up through the dialog window after show(), once the content view
        // is attached.
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.setOnClickListener {
            lifecycleScope.launch {
                // The checked photos leave the frame through resource/picture/cancelShare. On
                // success the dialog closes and the list reloads. On error the dialog stays open.
                ConfirmDialogCoroutine(this@FramePictureActivity, dialog).execute()
            }
        }
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)
            ?.setOnClickListener { dialog.dismiss() }
    }

    /**
     * [activity返回结果]
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the share screen reloads the photos, whatever its result code. The reply
        // uses code 0, which equals Activity.RESULT_CANCELED, so a caller has to read the changed
        // extra rather than the code.
        if (requestCode == 1) {
            val backIntent = Intent()
            loadPhoto()
            setResult(0, backIntent.putExtra("changed", true))
        }
    }

    //照片列表item
    inner class FramePictureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val mCtx: FramePictureActivity
        private val mInflater: LayoutInflater
        private var msetItemListener: ((View?, FramePictureDails) -> Unit)? = null
        /**
         * Holds the same group objects as the list passed to setData, so the checks made in the
         * nested grids show up in GetIds and in Photos.
         */
        internal var mFriendsList: ArrayList<FramePictureDails> = ArrayList()
        fun setItemListener(setItemListener: (View?, FramePictureDails) -> Unit) {
            msetItemListener = setItemListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CardHolder(mInflater.inflate(R.layout.frame_picture_item, parent, false))
        }

        /**
         * One row per owner group: name, avatar, a two-column grid of that owner's pictures, and a
         * music icon. A new GridLayoutManager and AlbumsPhotoAdapter are made on every bind, so
         * nothing carries over between recycled rows.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holders = holder as CardHolder
            // A null or empty owner name shows as "--".
            holders.person_name.text = if (mFriendsList[position].owner?.name.isNullOrEmpty()) {
                "--"
            } else {
                mFriendsList[position].owner?.name
            }
            val ro = RequestOptions().priority(com.bumptech.glide.Priority.NORMAL).error(R.mipmap.ic_head_default).placeholder(R.mipmap.ic_head_default)
            Glide.with(mCtx).load(mFriendsList[position].owner?.avatar).apply(ro).into(holders.imageView)
            val manager = GridLayoutManager(this@FramePictureActivity, 2)
            holders.rel_picture.layoutManager = manager
            val albumsPhotoAdapter = AlbumsPhotoAdapter(mCtx)
            holders.rel_picture.adapter = albumsPhotoAdapter
            // pictureList must be a non-null ArrayList; a null list fails the cast here.
            albumsPhotoAdapter.setData(mFriendsList[position].pictureList as ArrayList<PictureDails>)
            // setType gets true for a manager or for a group the current user owns, and false for
            // everyone else's group.
            if (isMain) {
                albumsPhotoAdapter.setType(true)
            } else {
                if (mFriendsList[position].owner?.id == albumsModel.GetUserId()) {
                    albumsPhotoAdapter.setType(true)
                } else {
                    albumsPhotoAdapter.setType(false)
                }
            }
            // The icon appears only on a group whose owner has managerFlag 1 while voiceId is not
            // "0". An empty voiceId still shows it.
            if (mFriendsList[position].owner?.managerFlag == 1 && voiceId != "0") {
                holders.music.visibility = View.VISIBLE
            } else {
                holders.music.visibility = View.GONE
            }
            albumsPhotoAdapter.setAlbumsphotoListener(PictureClickListener(this@FramePictureActivity, this, position))
            // Any checkbox change resets the select-all text and shows cancel-share only while
            // GetIds finds at least one checked picture across all groups.
            albumsPhotoAdapter.setcheckBoxListener {
                btn_all!!.text = "全选"
                btn_calshare!!.visibility = if (GetIds().size > 0) View.VISIBLE else View.GONE
            }
        }

        fun isMobile(mobiles: String): Boolean {
            val regex = "[1]\\d{10}".toRegex()
            return regex.matches(mobiles)
        }

        /**
         * mFriendsList is cleared before the copy, so passing mFriendsList itself would leave it
         * empty.
         */
        fun setData(mGroupsList: ArrayList<FramePictureDails>) {
            mFriendsList.clear()
            mFriendsList.addAll(mGroupsList)
            notifyDataSetChanged()
        }

        /**
         * Ids come out in group order, then picture order, and pictures with a null id are
         * skipped.
         */
        fun GetIds(): List<Long> {
            val ids: MutableList<Long> = ArrayList()
            for (photoGroup in mFriendsList) {
                for (i in photoGroup.pictureList!!.indices) {
                    if (photoGroup.pictureList!![i].isChecked) {
                        photoGroup.pictureList!![i].id?.toLong()?.let { ids.add(it) }
                    }
                }
            }
            return ids
        }

        override fun getItemCount(): Int {
            return mFriendsList.size
        }

        inner class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imageView: CircleImageView = itemView.findViewById(R.id.imageView)
            var person_name: TextView = itemView.findViewById(R.id.person_name)
            var rel_picture: RecyclerView = itemView.findViewById(R.id.rel_picture)
            var music: ImageView = itemView.findViewById(R.id.music)
        }

        init {
            mCtx = this@FramePictureActivity
            mInflater = LayoutInflater.from(mCtx)
        }
    }

    /**
     * [返回时停止正在播放的音乐并退出]
     */
    override fun onBackPressed() {
        // With no music loaded the loop is skipped and the activity just finishes. Players are
        // stopped, not released; release waits for onDestroy.
        val size: Int? = music?.voiceList?.size
        if (size != null) {
            for (i in 0 until size) {
                val mediaPlayer = Map[i]
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
            }
        }
        // finish() is called directly, so the stop loop always runs before the activity closes.
        finish()
    }

    /**
     * [弹出提示框未登录]
     */
    fun Nologin() {
        // Only when albumsModel.NoLogin() reports true does the user get the toast and the login
        // screen, and this activity closes.
        if (albumsModel.NoLogin()) {
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    //侧滑菜单
    fun initMenu() {
        // The drawer is hidden for non-managers, but initData still runs and the tabs are still
        // wired for them.
        if (isMain) {
            findViewById<SlidingDrawer>(R.id.sd).visibility = View.VISIBLE
        } else {
            findViewById<SlidingDrawer>(R.id.sd).visibility = View.GONE
        }
        initData()
        val Rotation_time = findViewById<LinearLayout>(R.id.Rotation_time)
        val background_music = findViewById<LinearLayout>(R.id.background_music)
        val background_music_img = findViewById<ImageView>(R.id.background_music_img)
        val Rotation_time_img = findViewById<ImageView>(R.id.Rotation_time_img)
        val head = findViewById<CircleImageView>(R.id.head)
        // Every group with a managerFlag 1 owner starts an avatar load into the same view, so the
        // last such group's avatar is the one shown.
        for (dails in Photos) {
            if (dails.owner?.managerFlag == 1) {
                val ro = RequestOptions().priority(com.bumptech.glide.Priority.NORMAL).error(R.mipmap.ic_head_default).placeholder(R.mipmap.ic_head_default)
                Glide.with(this).load(dails.owner?.avatar).apply(ro).into(head)
            }
        }

        // The tag marks the active tab: "search" is active, so the music tab starts active and
        // rotation time inactive.
        background_music.tag = "search"
        Rotation_time.tag = "nosearch"
        // Acts only when rotation time is inactive. It swaps tags, icons and backgrounds, fills
        // the shared list with intervals, and pauses any playing preview.
        Rotation_time.setOnClickListener {
            if (Rotation_time.tag == "nosearch") {
                background_music.tag = "nosearch"
                Rotation_time.tag = "search"
                background_music_img.visibility = View.GONE
                Rotation_time_img.visibility = View.VISIBLE
                background_music.background = getDrawable(R.color.menu_bg)
                Rotation_time.background = getDrawable(R.color.white)
                initInterval()
                var size: Int? = music?.voiceList?.size
                if (size != null) {
                    for (i in 0 until size) {
                        val mediaPlayer = Map[i]
                        if (mediaPlayer != null && mediaPlayer.isPlaying) {
                            mediaPlayer.pause()
                        }
                    }
                }
            }
        }
        // Switching back rebuilds the music list; previews paused by the rotation tab stay paused.
        background_music.setOnClickListener {
            if (background_music.tag == "nosearch") {
                background_music.tag = "search"
                Rotation_time.tag = "nosearch"
                background_music_img.visibility = View.VISIBLE
                Rotation_time_img.visibility = View.GONE
                background_music.background = getDrawable(R.color.white)
                Rotation_time.background = getDrawable(R.color.menu_bg)
                initMusic()
            }
        }
    }

    //数据
    private fun initData() {
        lifecycleScope.launch {
            albumsModel.doListDefaultVoice().collectLatest {
                // The music list is drawn as soon as the data arrives, because the music tab is
                // the default one. Each voice gets its preview player.
                loadMusicVoices(this@FramePictureActivity, it)
            }
        }
    }

    //背景音乐
    internal fun initMusic() {
        // Each call makes a new MusicAdapter, so its played-row index starts again at -1 whenever
        // the tab opens.
        val mysearch = findViewById<RecyclerView>(R.id.mysearch)
        val adapter = MusicAdapter(this)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mysearch.layoutManager = manager
        mysearch.adapter = adapter
        // A list not loaded yet, or a failed load, shows no rows. voiceId preselects the matching
        // row.
        adapter.setData(ArrayList(music?.voiceList ?: emptyList()), voiceId)
        // voiceId is stored before the setting is sent, so reopening the tab preselects the tapped
        // voice.
        adapter.setItemListener {
            voiceId = it.id.toString()
            lifecycleScope.launch {
                collectVoiceSetting(this@FramePictureActivity, it)
            }
        }
    }

    //轮播时间
    private fun initInterval() {
        val mysearch = findViewById<RecyclerView>(R.id.mysearch)
        val adapter = RotationtimeAdapter(this)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mysearch.layoutManager = manager
        mysearch.adapter = adapter
        // A null music or interval list shows no rows; timeInterval preselects the matching row.
        adapter.setData(ArrayList(music?.interval ?: emptyList()), timeInterval)
        adapter.setItemListener {
            // The tapped row's type is kept as a string so it compares with the value the list was
            // preselected with.
            timeInterval = it.type.toString()
            lifecycleScope.launch {
                collectIntervalSetting(this@FramePictureActivity, it)
            }
        }
    }

    //背景音乐
    inner class MusicAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var mCtx: Context
        private var mInflater: LayoutInflater
        private var mDataList: ArrayList<Voice> = ArrayList()
        private var voiceid: String = ""
        /**
         * Row last tapped for playback, -1 for none; a bind shows the stop icon only on that row.
         */
        private var music: Int = -1
        private var msetItemListener: ((Voice) -> Unit)? = null
        fun setItemListener(setItemListener: (Voice) -> Unit) {
            msetItemListener = setItemListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CardHolder(mInflater.inflate(R.layout.background_music_item, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holders = holder as CardHolder
            holders.music_name.text = mDataList[position].title
            holders.artist.text = "-" + mDataList[position].artist
            // Only the row whose id equals voiceid gets the selection mark.
            if (voiceid == mDataList[position].id) {
                holders.search_img.visibility = View.VISIBLE
            } else {
                holders.search_img.visibility = View.GONE
            }
            // The first row shows only its title: artist, cover and play icon are hidden.
            if (position == 0) {
                holders.artist.visibility = View.GONE
                holders.music_bg.visibility = View.GONE
                holders.music_img.visibility = View.GONE
            } else {
                holders.artist.visibility = View.VISIBLE
                holders.music_bg.visibility = View.VISIBLE
                holders.music_img.visibility = View.VISIBLE
            }
            // The listener runs first, saving the choice in the activity. Then this row becomes
            // the marked one and every row is redrawn.
            holders.music_name.setOnClickListener {
                msetItemListener?.invoke(mDataList[position])
                voiceid = mDataList[position].id.toString()
                notifyDataSetChanged()
            }
            Glide.with(mCtx).load(mDataList[position].cover).into(holders.music_bg)
            // Registers this row's icon so the play handler can switch icons on other rows without
            // rebinding.
            Map1[position] = holders.music_img
            if (music == position) {
                Map1[position]?.setImageDrawable(mCtx.getDrawable(R.drawable.music_stop))
            } else {
                Map1[position]?.setImageDrawable(mCtx.getDrawable(R.mipmap.music_start))
            }
            // Every playing preview is paused, including the tapped one, and only a tapped preview
            // that was not playing starts. Example: with row 2 playing, a tap on row 3 pauses 2
            // and starts 3, and a second tap on row 3 pauses it.
            holders.rel.setOnClickListener {
                music = position
                for (i in mDataList.indices) {
                    val mediaPlayer = Map[i]
                    if (mediaPlayer != null && mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                        Map1[i]?.setImageDrawable(mCtx.getDrawable(R.mipmap.music_start))
                    } else {
                        if (i == position) {
                            Map[i]?.start()
                            Map1[i]?.setImageDrawable(mCtx.getDrawable(R.drawable.music_stop))
                        } else {
                            Map1[i]?.setImageDrawable(mCtx.getDrawable(R.mipmap.music_start))
                        }
                    }
                }
            }
        }

        fun getVoiceid(): String {
            return voiceid
        }

        fun setVoiceid(voiceid: String) {
            this.voiceid = voiceid
        }

        fun getMusic(): Int {
            return music
        }

        fun setMusic(music: Int) {
            this.music = music
        }

        /**
         * Replaces the rows and the marked id but keeps the played-row index.
         */
        fun setData(list: ArrayList<Voice>, voiceid: String) {
            mDataList.clear()
            mDataList.addAll(list)
            this.voiceid = voiceid
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return mDataList.size
        }

        inner class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var search_img: ImageView = itemView.findViewById(R.id.search_img)
            var music_bg: ImageView = itemView.findViewById(R.id.music_bg)
            var music_name: TextView = itemView.findViewById(R.id.music_name)
            var artist: TextView = itemView.findViewById(R.id.artist)
            var rel: RelativeLayout = itemView.findViewById(R.id.rel)
            var music_img: ImageView = itemView.findViewById(R.id.music_img)
        }

        init {
            mCtx = ctx
            mInflater = LayoutInflater.from(ctx)
        }
    }

    /**
     * [界面销毁]
     */
    override fun onDestroy() {
        super.onDestroy()
        // The loop is bounded by voiceList.size, so with no music loaded no player is stopped or
        // released.
        val size: Int? = music?.voiceList?.size
        if (size != null) {
            for (i in 0 until size) {
                // stop() comes before release(); the released players stay in Map afterwards.
                Map[i]?.stop()
                Map[i]?.release()
            }
        }
    }
}
