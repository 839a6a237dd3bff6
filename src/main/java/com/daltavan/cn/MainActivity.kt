/*
 * The activity runs a four-tab main screen and a camera-to-album flow. A tab click resets all tab
 * icons, highlights one and puts a new fragment into the frame container. The camera button asks
 * for permissions, refreshes the cached quota and starts TakePhotoContract. A returned photo's
 * size is subtracted from availableSpace; if any space remains, a dialog lists albumsList, which
 * AlbumsModel fills with a placeholder at index 0 followed by the server's albums. Picking an
 * album records the photo path in MMKV under the album id and opens AlbumsPhotoShowActivity with
 * request code 2, which onActivityResult handles by starting this activity again on the current
 * tab.
 */
package com.daltavan.cn

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.ui.album.AlbumsFragment
import com.daltavan.cn.ui.frame.FrameFragment
import com.daltavan.cn.ui.groups.GroupsFragment
import com.daltavan.cn.ui.my.MyFragment
import com.daltavan.cn.util.FileUtils
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.Picture
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), View.OnClickListener {
    /**
     * One instance per tab, in tab order. replace() removes each of these from the transaction
     * before adding a new instance.
     */
    var mFragments = ArrayList<Fragment>()
    var fragmentsUpdateFlag = booleanArrayOf(true, true, true, true)
    private var mAdapter: FragmentPagerAdapter? = null
    /**
     * Registered during construction because result launchers must exist before the activity
     * starts. The callback gets null on cancel. Example: with availableSpace 5,000,000 and a
     * 3,000,000 file, 2,000,000 remains and the dialog opens; a 6,000,000 file leaves -1,000,000
     * and shows a toast instead. The reduced value stays until the next server refresh.
     */
    private val takePhotoLauncher = registerForActivityResult(TakePhotoContract()) {
        if (it != null) {
            val path: String? = FileUtils.getImageUrlWithAuthority(this, it!!)
            // A null path counts as zero size on the next line, so the quota is left unchanged.
            val filelength: Long? = path?.let { FileUtils.getFileSizes(it) }
            availableSpace -= filelength ?: 0L
            if (availableSpace > 0) {
                path?.let { showAlbumsNameListDialog(it) }
            } else {
                ToastUtil.get()?.showCustom("亲~您的空间已用完，请购买空间哦")
            }
        }
    }
    /**
     * Index of the current tab. It is read from the "Item" extra at start, updated by onClick, and
     * passed back in when onActivityResult starts this activity again.
     */
    var item = 0
    /**
     * The album list and the quota are both loaded asynchronously. Until their first responses
     * arrive, albumsList is empty and availableSpace is 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        StatusBarUtil.setPaddingTop(this, findViewById<RelativeLayout>(R.id.container))
        loadalbumsListDate()
        initDatas()
        initEvents()
        getAvailableSpace()
    }

    private fun initDatas() {
        mFragments = ArrayList()
        mFragments.add(GroupsFragment())
        mFragments.add(AlbumsFragment())
        mFragments.add(FrameFragment())
        mFragments.add(MyFragment())
        // Defaults to the first tab when the extra is absent.
        item = intent.getIntExtra("Item", 0)
        selectTab(item)
        findViewById<ImageView>(R.id.camera).setOnClickListener {
            val rxPermissions = RxPermissions(this)
            // The callback runs after the user answers. The quota refresh it starts is
            // asynchronous, so the launcher may subtract from the older value. Only the CAMERA
            // permission decides whether the camera opens; the storage grants are not checked.
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe { granted ->
                getAvailableSpace()
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    takePhotoLauncher.launch(Unit)
                }
            }
        }
    }

    /**
     * Puts every tab into its unselected look. onClick calls this before selectTab so that only
     * one tab is highlighted.
     */
    private fun resetImgs() {
        findViewById<ImageView>(R.id.id_tab_img1).setImageResource(R.drawable.groups)
        findViewById<TextView>(R.id.id_tab_title1).setTextColor(getColor(R.color.hui))
        findViewById<ImageView>(R.id.id_tab_img2).setImageResource(R.drawable.frame)
        findViewById<TextView>(R.id.id_tab_title2).setTextColor(getColor(R.color.hui))
        findViewById<ImageView>(R.id.id_tab_img3).setImageResource(R.drawable.albums)
        findViewById<TextView>(R.id.id_tab_title3).setTextColor(getColor(R.color.hui))
        findViewById<ImageView>(R.id.id_tab_img4).setImageResource(R.drawable.my)
        findViewById<TextView>(R.id.id_tab_title4).setTextColor(getColor(R.color.hui))
    }

    /**
     * Highlights tab i and swaps in its fragment. An index outside 0..3 changes no icon, and
     * replace then commits an empty transaction.
     */
    private fun selectTab(i: Int) {
        when (i) {
            0 -> {
                findViewById<ImageView>(R.id.id_tab_img1).setImageResource(R.drawable.group_selected)
                findViewById<TextView>(R.id.id_tab_title1).setTextColor(getColor(R.color.red))
            }
            1 -> {
                findViewById<ImageView>(R.id.id_tab_img2).setImageResource(R.drawable.frame_selected)
                findViewById<TextView>(R.id.id_tab_title2).setTextColor(getColor(R.color.red))
            }

            2 -> {
                findViewById<ImageView>(R.id.id_tab_img3).setImageResource(R.drawable.albums_selected)
                findViewById<TextView>(R.id.id_tab_title3).setTextColor(getColor(R.color.red))
            }
            3 -> {
                findViewById<ImageView>(R.id.id_tab_img4).setImageResource(R.drawable.my_selected)
                findViewById<TextView>(R.id.id_tab_title4).setTextColor(getColor(R.color.red))
            }
        }
        replace(i)
    }

    private fun initEvents() {
        findViewById<LinearLayout>(R.id.id_tab1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.id_tab2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.id_tab3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.id_tab4).setOnClickListener(this)
    }

    /**
     * Each call builds a new fragment instance, so a tab's fragment state is not kept across
     * switches. commit() is asynchronous, so the swap happens on a later frame.
     */
    private fun replace(tab: Int) {
        val ft = supportFragmentManager.beginTransaction()
        when (tab) {
            0 -> {
                val mainFragment = GroupsFragment()
                for (child in mFragments) {
                    ft.remove(child)
                }
                ft.replace(R.id.frame, mainFragment).show(mainFragment)
            }
            1 -> {
                val mainFragment = AlbumsFragment()
                for (child in mFragments) {
                    ft.remove(child)
                }
                ft.replace(R.id.frame, mainFragment).show(mainFragment)
            }
            2 -> {
                val frameFragment = FrameFragment()
                for (child in mFragments) {
                    ft.remove(child)
                }
                ft.replace(R.id.frame, frameFragment).show(frameFragment)
            }
            3 -> {
                val myFragment = MyFragment()
                for (child in mFragments) {
                    ft.remove(child)
                }
                ft.replace(R.id.frame, myFragment).show(myFragment)
            }
        }
        ft.commit()
    }

    /**
     * Maps each tab layout's id to its index; clicks from any other view only reset the icons.
     */
    override fun onClick(v: View?) {
        resetImgs()
        when (v!!.id) {
            R.id.id_tab1 -> {
                item = 0
                selectTab(0)
            }
            R.id.id_tab2 -> {
                item = 1
                selectTab(1)
            }
            R.id.id_tab3 -> {
                item = 2
                selectTab(2)
            }
            R.id.id_tab4 -> {
                item = 3
                selectTab(3)
            }
        }
    }

    /**
     * Cached remaining quota, compared directly against file sizes. It starts at 0, is overwritten
     * by each server response and is lowered locally after each photo.
     */
    private var availableSpace = 0L
    private fun getAvailableSpace() {

        // Every call launches another collector. An emission with a null availableSpace keeps the
        // previous value.
        lifecycleScope.launch {
            albumsModel.getAvailableSpace("0").collectLatest { info ->
                info.availableSpace?.let {
                    availableSpace = info.availableSpace!!
                }
            }
        }

    }


    /**
     * The uri is stored between createIntent and parseResult, so both must run on the same
     * contract instance, as the launcher ensures. On Android Q and later the output target is a
     * new MediaStore row under DCIM; on earlier versions it is a FileProvider uri, using the
     * packageName.provider authority, for a file in the external cache dir.
     */
    class TakePhotoContract : ActivityResultContract<Unit, Uri?>() {
        private var uri: Uri? = null
        override fun createIntent(context: Context, input: Unit): Intent {
            // The millisecond timestamp makes names distinct for captures taken at different
            // times.
            val filename = "IMG_${System.currentTimeMillis()}.jpg"
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = contentValuesOf(
                    MediaStore.MediaColumns.DISPLAY_NAME to filename,
                    MediaStore.MediaColumns.MIME_TYPE to "image/jpeg",
                    MediaStore.MediaColumns.RELATIVE_PATH to Environment.DIRECTORY_DCIM
                )
                // ContentResolver.insert may return null, in which case the camera gets no output
                // uri.
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    File(context.externalCacheDir, "/$filename")
                )
            }
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                MediaStore.EXTRA_OUTPUT,
                uri
            )
        }


        /**
         * Gives back the stored uri only on RESULT_OK; any other result yields null, which the
         * launcher callback ignores.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) =
            uri.takeIf { resultCode == Activity.RESULT_OK }

    }

    /**
     * Request code 2 comes from the album screen opened in showAlbumsNameListDialog. For any
     * result code, the activity starts itself again with the current tab index.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("Item", item)
            startActivity(intent)

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Back presses are ignored on the main screen.
    override fun onBackPressed() {
    }

    /**
     * Set only while the album picker dialog is built. loadalbumsListDate pushes fresh data into
     * this adapter when one exists.
     */
    var GroupsView: RecyclerView? = null
    var adapter: AlbumsNameAdapter? = null
    var albumsList = ArrayList<AlbumsInfo>()
    private val albumsModel by viewModels<AlbumsModel>()
    /**
     * Each emission clears the list, puts the placeholder at index 0 and then appends the server's
     * records. A null or empty records field leaves only the placeholder. The picker's item
     * listener relies on index 0 always being that placeholder.
     */
    internal fun loadalbumsListDate() {
        lifecycleScope.launch {
            albumsModel.doalbumsList("0", "0").collectLatest { resp ->
                albumsList!!.clear()
                val defaltInfo = AlbumsInfo.Error.error()
                defaltInfo.name = "新建相册"
                albumsList!!.add(defaltInfo)
                resp.records?.let {
                    if (it.isNotEmpty()) {
                        resp.records?.forEach {
                            albumsList!!.add(it)
                        }
                    }
                }
                adapter?.SetData(albumsList!!)


            }
        }
    }

    /**
     * The adapter is bound to the current albumsList first and then refreshed by a new load. This
     * shows cached albums at once and updates them when the response arrives.
     */
    private fun showAlbumsNameListDialog(url: String) {
        var dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_aibums_dialog_grouptoshare)
        dialog.window?.let {
            val attrs = it.attributes
            attrs.gravity = Gravity.CENTER
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = attrs
            it.setBackgroundDrawable(null)
        }
        GroupsView = dialog.window?.findViewById<RecyclerView>(R.id.group_list)
        adapter = AlbumsNameAdapter(this)
        var layoutManager1 = LinearLayoutManager(this)
        layoutManager1.orientation = RecyclerView.VERTICAL
        GroupsView!!.layoutManager = layoutManager1
        GroupsView!!.adapter = adapter
        adapter!!.SetData(albumsList)
        loadalbumsListDate()
        // The first entry creates a new album.
        adapter!!.setItemListener {
            // Selecting index 0 opens the create dialog. On success, that dialog reloads the list,
            // which refreshes this picker through the shared adapter field.
            if (it == 0) {
                showAddAlbumDialog()
            }
        }
        dialog.window?.findViewById<TextView>(R.id.share_title)?.setText("保存至相册")
        dialog?.show()
        dialog.window?.findViewById<Button>(R.id.dialog_add_ok)?.setOnClickListener {
            // The album the adapter holds as selected; null means nothing was chosen, which shows
            // a toast and keeps the dialog open.
            var item = adapter!!.GetData()
            item?.let {
                // A missing albumId stores the path under an empty-string key.
                putSet(url, it.albumId ?: "")
                val intent1 = Intent(this, AlbumsPhotoShowActivity::class.java)
                intent1.putExtra("albumId", item.albumId)
                intent1.putExtra("createTime", item.createTime)
                intent1.putExtra("name", item.name)
                intent1.putExtra("type", true)
                // Request code 2 is what onActivityResult matches to start this activity again.
                startActivityForResult(intent1, 2)
                dialog.dismiss()
            } ?: run {
                ToastUtil.get()?.showCustom("请选择相册")
            }
        }
        dialog.window?.findViewById<Button>(R.id.dialog_add_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Returns null when nothing has been stored under the key.
     */
    fun getSet(key: String): MutableSet<String>? {
        val kv = MMKV.defaultMMKV()
        val sets = kv.decodeStringSet(key)
        return sets
    }

    // Adds the photo path to the set stored under the album id.
    private fun putSet(url: String, albumId: String) {
        val kv = MMKV.defaultMMKV()
        // The stored set is copied into a new mutable set before the path is added. Saving the
        // same path twice keeps a single entry.
        val sets = mutableSetOf<String>();
        getSet(albumId)?.let {
            sets.addAll(it)
        }
        sets.add(url)
        kv.encode(albumId, sets)
    }

    /**
     * The new album is created with empty picture and user lists. On code 200 the dialog closes
     * and the album list reloads, so an open picker shows the new album after the placeholder. For
     * any other code, the text from getMessage is shown if it is non-null.
     */
    private fun showAddAlbumDialog() {
        var dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_albums_dialog_addxiangc)
        dialog.window?.let {
            val attrs = it.attributes
            attrs.gravity = Gravity.CENTER
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = attrs
            it?.setBackgroundDrawable(null)
        }
        dialog?.show()
        dialog.findViewById<TextView>(R.id.frame_add_dialog_title)?.text = getString(R.string.albums_new)
        var frame_add_dialog_cancel: Button? = null
        var frame_add_dialog_ok: Button? = null
        var frame_add_dialog_name_et: EditText? = null
        frame_add_dialog_name_et = dialog.findViewById(R.id.frame_add_dialog_name_et)
        frame_add_dialog_ok = dialog.window?.findViewById(R.id.frame_dialog_add_ok) as Button?
        frame_add_dialog_ok?.setOnClickListener {
            lifecycleScope.launch {
                val ids = ArrayList<Picture>()
                // An empty name skips the request and only shows a toast.
                if (frame_add_dialog_name_et?.text.toString().length > 0) {
                    val userids = ArrayList<String>()
                    albumsModel?.doAlbumCreate(frame_add_dialog_name_et?.text.toString(), ids, userids)?.collectLatest { resp ->
                        when (resp.code) {
                            200 -> {
                                ToastUtil.get()?.showCustom("创建成功")
                                dialog?.dismiss()
                                loadalbumsListDate()
                            }
                            else -> {
                                val error: String? = getMessage(resp)
                                error?.let {
                                    ToastUtil.get()?.showCustom(it)
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.get()?.showCustom("请输入相册名称")
                }
            }

        }
        frame_add_dialog_cancel = dialog.window?.findViewById(R.id.frame_dialog_add_cancel) as Button?
        frame_add_dialog_cancel?.setOnClickListener {

            dialog?.dismiss()

        }
    }
}
