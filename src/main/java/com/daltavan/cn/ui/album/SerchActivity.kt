/*
 * Searches albums and photos by a tag keyword and lets the user share the chosen album or photos
 * to a chat app, to group chats or to bound photo frames. onCreate binds the views, hides every
 * result section, builds the two grid adapters and then wires the clicks. The search button starts
 * two independent AlbumsModel flows whose results refill albumsList and myPhotos and switch
 * section visibility. The integer tag records which share button opened the bottom share dialog,
 * and every later share call branches on it. Group or frame targets are loaded into mList and
 * shown in a centered dialog whose checkboxes collect IDs into shareIds.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.PictureDails

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class SerchActivity:Hilt_SerchActivity() {
    lateinit var line_nophoto: LinearLayout
    private val albumsModel: AlbumsModel by viewModels()
    lateinit var search_edit_album: AppCompatEditText
    lateinit var btn_all: Button
    lateinit var tv_album: TextView
    lateinit var tv_photo: TextView
    lateinit var album_list: RecyclerView
    lateinit var photo_list: RecyclerView
    lateinit var Albumsadapter: AlbumAdapter
    lateinit var madapter: AlbumsPhotoAdapter
    /**
     * Photo search results; select-all sets isChecked on these items in place, and the same list
     * is handed to the photo adapter and to ShowPicturesActivity.
     */
    var myPhotos = ArrayList<PictureDails>()
    var albumsList = ArrayList<AlbumsInfo>()
    lateinit var line1: LinearLayout
    lateinit var shareAlbums: Button
    lateinit var sharePhoto: Button
    /**
     * Set to 1 by the album share button and 2 by the photo share button; both share dialogs treat
     * any value other than 1 as a photo share.
     */
    var tag = 0
    /**
     * Target IDs ticked in the centered share dialog; cleared each time that dialog is built, so a
     * new dialog starts with no targets.
     */
    private val shareIds = ArrayList<Long>()
    lateinit var shareadapter: GroupsToShareAdapter
    private var Tag =false
    /**
     * Share targets for the centered dialog, used for both group chats and frames; each load
     * clears it first, so an empty result leaves it empty.
     */
    var mList = ArrayList<GroupsList>()
    var GroupsView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_serch)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)


        line_nophoto = findViewById(R.id.line_nophoto)
        line1 = findViewById(R.id.line1)
        shareAlbums = findViewById(R.id.share2)
        sharePhoto = findViewById(R.id.share1)
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener { onBackPressed() }
        btn_all = findViewById(R.id.btn_all)
        search_edit_album = findViewById(R.id.search_edit_album)
        album_list = findViewById(R.id.album_list)
        photo_list = findViewById(R.id.photo_list)
        tv_photo = findViewById(R.id.tv_photo)
        tv_album = findViewById(R.id.tv_album)
        // All result sections stay hidden until a search returns; the adapters are built before
        // mEditTextchang because its share listeners read the lateinit Albumsadapter and madapter.
        tv_album.visibility = View.GONE
        album_list.visibility = View.GONE
        tv_photo.visibility = View.GONE
        photo_list.visibility = View.GONE
        btn_all.visibility = View.GONE
        lAlbums()
        lPicture()
        mEditTextchang()
    }
    /**
     * Wires select-all, search and the two share buttons; it must run after lAlbums and lPicture
     * have assigned the adapters.
     */
    fun mEditTextchang() {
        btn_all.setOnClickListener {
            val list = java.util.ArrayList<PictureDails>()
            // The button label toggles between the select-all and deselect-all texts, and the
            // current label decides whether every photo is checked or unchecked.
            if (btn_all.text == "全选") {
                btn_all.text = "取消全选"
                for (i in myPhotos.indices) {
                    myPhotos[i].isChecked = true
                    list.add(myPhotos[i])
                }
            } else {
                btn_all.text = "全选"
                for (i in myPhotos.indices) {
                    myPhotos[i].isChecked = false
                    list.add(myPhotos[i])
                }
            }
            // Rebuilds the photo adapter over myPhotos so the changed isChecked flags are drawn.
            lPicture()
        }
        findViewById<TextView>(R.id.search).setOnClickListener {
            // Both searches use the same text and run as separate coroutines, so album and photo
            // results can arrive in either order.
            loadAlbums(search_edit_album.text.toString())
            loadPicture(search_edit_album.text.toString())
        }
        shareAlbums.setOnClickListener {
            tag =1
            // A null album ID means no album is selected, so a toast is shown instead of the share
            // dialog.
            if (Albumsadapter.GetalbumId()==null)
                ToastUtil.get()?.showCustom("亲~请选择要分享的相册哦~")
            else
                showAlbumshareDialog()
        }
        sharePhoto.setOnClickListener {
            tag =2
            if (madapter.GetIds().isNullOrEmpty())
                ToastUtil.get()?.showCustom("亲~请选择要分享的照片哦~")
            else
                showAlbumshareDialog()
        }
    }

    private fun loadAlbums(s: String) {

        lifecycleScope.launch {
            // Nologin runs before any rendering; on an empty result the album section is hidden,
            // yet line1 is made visible in both branches.
            albumsModel.dotagpageAlbumVoLikeTagName(s).collectLatest {
                Nologin()
                if (it.isNullOrEmpty()){
                    line1.visibility = View.VISIBLE
                    tv_album.visibility = View.GONE
                    album_list.visibility =View.GONE
                    shareAlbums.visibility = View.GONE
                    Tag =true
                }else{
                    albumsList.clear()
                    it.forEach {
                        albumsList.add(it)
                    }
                    // The result is copied into albumsList before setDate; for example, three
                    // albums give a header count of three.
                    Albumsadapter.setDate(albumsList)
                    tv_album.visibility = View.VISIBLE
                    album_list.visibility =View.VISIBLE
                    shareAlbums.visibility = View.VISIBLE
                    line1.visibility = View.VISIBLE
                    tv_album.text ="共为您搜索到"+it.size+"个相册"
                    Tag=false
                }
            }
        }
    }
    /**
     * Unlike the album search, this handler does not call Nologin before updating the views.
     */
    private fun loadPicture(s: String) {
        lifecycleScope.launch {
            albumsModel.dotagpagePictureLikeTagName(s).collectLatest {
                if (it.isNullOrEmpty()){
                    tv_photo.visibility = View.GONE
                    photo_list.visibility = View.GONE
                    btn_all.visibility = View.GONE
                    // line1 is hidden only when the album list is also hidden, so it stays when
                    // albums were found.
                    if (album_list.visibility != View.VISIBLE) line1.visibility = View.GONE
                    line_nophoto.visibility = View.VISIBLE
                    sharePhoto.visibility = View.GONE
                }else{
                    myPhotos.clear()
                    it.forEach {
                        myPhotos.add(it)
                    }
                    sharePhoto.visibility = View.VISIBLE
                    photo_list.visibility = View.VISIBLE
                    tv_photo.visibility = View.VISIBLE
                    btn_all.visibility = View.VISIBLE
                    line_nophoto.visibility = View.GONE
                    tv_photo.text ="共为您搜索到"+it.size+"张照片"
                    // Each non-empty result rebuilds the adapter and layout manager through
                    // lPicture rather than updating the existing adapter.
                    lPicture()
                }
            }
        }
    }

    /**
     * Replaces madapter with a fresh two-column grid adapter on every call, so GetIds later reads
     * the selection from the newest adapter. A photo click passes its URL, position, a true
     * jurisdiction flag and the whole myPhotos list, which must therefore hold Parcelable items.
     */
    internal fun lPicture() {
        madapter = AlbumsPhotoAdapter(this)
        val manager = GridLayoutManager(this, 2)
        photo_list.layoutManager = manager
        photo_list.adapter = madapter
        madapter.setData(myPhotos)
        madapter.setAlbumsphotoListener { albumPhotoDetailVo, position ->
            val intent = Intent(this, ShowPicturesActivity::class.java)
            intent.putExtra("URL", albumPhotoDetailVo.url)
            intent.putExtra("position", position)
            intent.putExtra("jurisdiction", true)
            intent.putParcelableArrayListExtra("List", myPhotos)
            startActivity(intent)
        }
    }

    /**
     * Runs once from onCreate, so the item decoration is added only once; an album click opens
     * AlbumsPhotoShowActivity with its ID, creation time and name.
     */
    private fun lAlbums() {
        Albumsadapter = AlbumAdapter(this)
        val manager = GridLayoutManager(this, 2)
        album_list.layoutManager = manager
        album_list.addItemDecoration(SpaceItemDecoration(0, 0, 0, 0));
        album_list.adapter = Albumsadapter
        //设置监听事件
        Albumsadapter.setAlbumListener { item ->
            val intent = Intent(this, AlbumsPhotoShowActivity::class.java)
            intent.putExtra("albumId", item.albumId)
            intent.putExtra("createTime", item.createTime)
            intent.putExtra("name", item.name)
            startActivity(intent)
        }
    }

    /**
     * Shows a full-width dialog anchored to the bottom with three options. The group and frame
     * options load targets and close this dialog, while the chat-app option shares directly,
     * branching on tag.
     */
    private fun showAlbumshareDialog(){
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_albums_dialog_fengx)
        val window: Window? = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        dialog.window?.setBackgroundDrawable(null)
        dialog.show()
        // This dialog closes right away; the target dialog appears later only if the loaded list
        // is not empty.
        dialog.window?.findViewById<LinearLayout>(R.id.albums_share_group)?.setOnClickListener {
            loadGroupsToShareData("群聊","1")
            dialog.dismiss()
        }
        dialog.window?.findViewById<LinearLayout>(R.id.albums_share_fames)?.setOnClickListener{
            loadframeToShareData("相框","2")
            dialog.dismiss()
        }
        dialog.window?.findViewById<LinearLayout>(R.id.albums_share_friends)?.setOnClickListener{
            if (tag==1) {
                //分享相册
                lifecycleScope.launch {
                    // If no album is selected the let block is skipped and nothing is shared; an
                    // empty shareUrl shows the toast for an album without photos.
                    Albumsadapter.GetalbumId()?.let { albumId ->
                        albumsModel.shareAlbumToWx(albumId).collectLatest {
                            Nologin()
                            val share = it.shareUrl
                            if (share.isNullOrEmpty()){
                                ToastUtil.get()?.showCustom("该相册暂无照片")
                            }else{
                                // The response description becomes the summary text of the shared
                                // link.
                                val no = it.desc
                                val bmp = BitmapFactory.decodeResource(this@SerchActivity.resources, R.mipmap.ic_launcher)
                                WxUtils.shareUrl(share, "e享相册", bmp, no, 1)
                            }
                        }
                    }
                }
            }
            else{
                // 分享出去 照片Id 照片名字
                lifecycleScope.launch {
                    // Sends the selected photo IDs with an empty second argument; this branch
                    // neither calls Nologin nor checks the returned URL before sharing.
                    albumsModel.doSharePictureToWx(madapter.GetIds().toList(),"").collectLatest {
                        val url = it.shareUrl
                        val bmp = BitmapFactory.decodeResource(this@SerchActivity.resources, R.mipmap.ic_launcher)
                        WxUtils.shareUrl(url, "e享相册", bmp,"", 1)
                    }

                }

            }
            // Dismissed immediately after the coroutine is launched, before any share result
            // arrives.
            dialog.dismiss()
        }
    }






    /**
     * Builds a centered dialog listing mList with a new adapter and cleared shareIds. On confirm
     * it sends either the selected album or the selected photos together with targetType and the
     * ticked IDs; callers pass "1" for groups and "2" for frames.
     */
    internal fun showGroupsToshareDialog(sharename:String,targetType: String){
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.fragment_aibums_dialog_grouptoshare)
        val window: Window? = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
        dialog.window?.setBackgroundDrawable(null)
        GroupsView = dialog.window?.findViewById(R.id.group_list)
        shareIds.clear()
        shareadapter = GroupsToShareAdapter(this)
        val manager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false
            )
        GroupsView!!.layoutManager = manager
        GroupsView!!.adapter = shareadapter
        shareadapter.SetData(mList)
        GroupsView!!.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        // i is the checkbox state; ticking an item adds its ID converted with toLong, and
        // unticking removes one matching entry, so ticking 7 and then unticking it leaves shareIds
        // empty.
        shareadapter.setcheckBoxListener { i, id ->
            if (i){
                shareIds.add(id.toLong())
            }else{
                shareIds.remove(id.toLong())
            }
        }

        // The title is the fixed prefix followed by the sharename passed by the caller.
        dialog.window?.findViewById<TextView>(R.id.share_title)?.text = "分享到$sharename"
        dialog.show()
        dialog.window?.findViewById<Button>(R.id.dialog_add_ok)?.setOnClickListener {
            if (tag==1) {
                lifecycleScope.launch {
                    Albumsadapter.GetalbumId()?.let { it1 ->
                        albumsModel.doAlbumShare(
                            it1, targetType, shareIds.toList()
                        ).collectLatest {
                            Nologin()
                            if (it){
                                MyLog.Filter.mToast("分享成功", this@SerchActivity)
                                dialog.dismiss()
                            }else{
                                MyLog.Filter.mToast("分享失败", this@SerchActivity)
                            }
                        }
                    }
                }
            } else{
                lifecycleScope.launch {
                    albumsModel.dopictureshare(madapter.GetIds().toList(), targetType, shareIds.toList()).collectLatest {
                        Nologin()
                        if (it){
                            MyLog.Filter.mToast("分享成功", this@SerchActivity)
                            dialog.dismiss()
                        }else{
                            MyLog.Filter.mToast("分享失败", this@SerchActivity)
                        }
                    }
                }
            }
            // The dialog stays open until the share result arrives; it closes only on success.

        }


        // Cancelling sends nothing; the ticked IDs stay in shareIds until the next dialog clears
        // them.
        dialog.window?.findViewById<Button>(R.id.dialog_add_cancel)?.setOnClickListener {
            dialog.dismiss()
        }

  }


    /**
     * Each emission clears mList; an empty list shows a toast, otherwise the targets are stored
     * and a new dialog opens, so every emission produces its own dialog.
     */
    private fun loadGroupsToShareData(sharename: String,targetType: String) {
        lifecycleScope.launch {
            albumsModel.doGrouplistForShare().collectLatest {
                Nologin()
                mList.clear()
                if (it.isNullOrEmpty()){
                    ToastUtil.get()?.showCustom(" 亲~您还没有创建群聊哦~")
                }else{
                    mList.addAll(it)
                    showGroupsToshareDialog(sharename,targetType)
                }


            }
        }


    }
    /**
     * Same flow as the group loader, but it fetches bound frames and shows a different toast when
     * none exist.
     */
    private fun loadframeToShareData(sharename: String,targetType: String) {
        lifecycleScope.launch {
            albumsModel.doframebindingList().collectLatest {

                Nologin()
                mList.clear()
                if (it.isNullOrEmpty()){
                    ToastUtil.get()?.showCustom("亲~您还没有绑定相框哦~")

                }else{
                    mList.addAll(it)
                    showGroupsToshareDialog(sharename,targetType)

                }
            }
        }


    }

    /**
     * Finishes directly instead of using the default back handling.
     */
    override fun onBackPressed() {
       finish()
    }
    /**
     * When the model reports an expired session, this shows a toast, opens LoginActivity and
     * finishes. The caller's code still runs after it returns, because it does not stop the
     * caller.
     */
    fun Nologin() {
        if (albumsModel.NoLogin()) {
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
