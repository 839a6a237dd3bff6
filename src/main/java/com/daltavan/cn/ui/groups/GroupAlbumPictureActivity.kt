/*
 * Shows the pictures shared into one group album as a two-column grid. If the passed owner id
 * matches the current user, it also lets that user select pictures and cancel their sharing.
 * onCreate reads the album and group ids from the launching Intent and decides editing rights into
 * Canchange. It then wires the grid and buttons and calls loadPhoto, which collects the view
 * model's picture flow into the shared Photos list and hands it to the adapter. Selection lives on
 * each PictureDails item's isChecked and is read back through the adapter's GetIds. Returning from
 * the add or viewer screen, or a successful cancel, reloads the list.
 */
package com.daltavan.cn.ui.groups

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.ui.album.TagAdapter
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.PictureDails
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.ArrayList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class GroupAlbumPictureActivity : Hilt_GroupAlbumPictureActivity() {
    private var Time: String? = null
    private var name: String? = null
    private var albumId: String? = null
    private val albumsModel: AlbumsModel by viewModels()
    var userId:String = ""
    var groupId:String? = null
    /**
     * Set in onCreate: true only when the passed userId equals the model's current user id; it
     * gates the select-all button, the add button and the bottom action bar photo_dialog.
     */
    var Canchange = false

    private var albums_tagname_hlist: RecyclerView? = null
    private var albums_photo_gridview: RecyclerView? = null
    private var Albums_add_back: AppCompatImageView? = null
    lateinit var tagadapter:TagAdapter
    lateinit var madapter: GroupAlbumsPhotoAdapter
    private var btn_addshare: Button? = null
    var btn_all: Button? = null
    var albums_name: TextView? = null
    var showline: LinearLayout? = null
    var line_nophoto: LinearLayout? = null
    /**
     * Passed unchanged as the tag filter to every picture query; nothing in this class reassigns
     * it.
     */
    private var tagId = "0"
    var photo_dialog: LinearLayout? = null
    /**
     * Backing list for the grid; loadPhoto clears and refills it on each emission, and the whole
     * list is sent to the viewer screen.
     */
    var Photos=ArrayList<PictureDails>()
    var tags= ArrayList<GroupsList>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_album_picture)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        albums_tagname_hlist = findViewById(R.id.albums_tagname_hlist) //标签
        albums_photo_gridview = findViewById(R.id.albums_photo_gridview) //标签下的照片列表
        Albums_add_back = findViewById(R.id.Albums_add_back) //返回
        showline = findViewById(R.id.showline) //列表与名称
        line_nophoto = findViewById(R.id.line_nophoto)
        btn_all = findViewById(R.id.btn_all) //全选
        btn_addshare = findViewById(R.id.btn_addshare)
        photo_dialog=findViewById(R.id.photo_dialog)
        photo_dialog!!.setVisibility(View.GONE)
        //接收上个页面传过来的数据
        albumId = intent.getStringExtra("AlbumId")!!
        Time= intent.getStringExtra("Time")!!
        name= intent.getStringExtra("AlbumName")!!
        //传过来图组的所有者id
        groupId=intent.getStringExtra("groupId")!!
        userId=intent.getStringExtra("userId")!!
        if (userId==albumsModel.GetUserId()) {//判断 群主为当前用户 可编辑
            Canchange=true
            btn_all?.setVisibility(View.VISIBLE)
            photo_dialog?.visibility=View.GONE
            btn_addshare?.visibility=View.VISIBLE
        }else{
            Canchange=false
            btn_all?.setVisibility(View.GONE)
            photo_dialog?.setVisibility(View.GONE)
            btn_addshare?.setVisibility(View.GONE)
        }
        albums_name = findViewById(R.id.albums_name)
        albums_name!!.text=name
        findViewById<TextView>(R.id.albums_createtime).text=Time
        //点击返回
        Albums_add_back!!.setOnClickListener{ onBackPressed() }
        //添加
        findViewById<Button>(R.id.btn_addshare)!!.setOnClickListener{ v: View? ->
            val intent = Intent(this, AddSharePhotoActivity::class.java)
            intent.putExtra("AlbumId", albumId)
            intent.putExtra("Time",Time)
            intent.putExtra("AlbumName", name)
            intent.putExtra("shareTargetId",groupId)
            intent.putExtra("targetType","1")
            startActivityForResult(intent, 1)
        }
        loadGrid() //填充数据
        loadPhoto()
        //删除
        showToolsDialog()
        // The result is set before the user does anything, so the caller always receives
        // changed=true with result code 0 when this screen closes.
        setResult(0,Intent().putExtra("changed" ,true))
    }


    //照片列表九宫格
    private fun loadGrid() {
        madapter = GroupAlbumsPhotoAdapter(this)
        val manager: GridLayoutManager = GridLayoutManager(this,2)
        albums_photo_gridview!!.setLayoutManager(manager)
        albums_photo_gridview!!.addItemDecoration(SpaceItemDecoration(
            0, 0, 0, 0))
        albums_photo_gridview!!.setAdapter(madapter)
        // The viewer receives the tapped item's id, its position and all of Photos; request code 1
        // makes onActivityResult reload on return.
        madapter.setAlbumsphotoListener { ID: PictureDails, position: Int ->
            val intent = Intent(this@GroupAlbumPictureActivity, ShowPicturesActivity::class.java)
            intent.putExtra("ID", ID.id)
            intent.putExtra("position", position)
            intent.putParcelableArrayListExtra("List", Photos)
            intent.putExtra("userId", userId)
            startActivityForResult(intent, 1)
        }
        //框选
        madapter.setcheckBoxListener { ischecked: Boolean ->
            if (ischecked) {
                if (Canchange) {
                    photo_dialog!!.visibility = View.VISIBLE
                }
            }
            else {
                if (madapter.GetIds()!!.isEmpty()) {
                    photo_dialog!!.visibility = View.GONE
                }
            }
        }
        btn_all!!.setOnClickListener(View.OnClickListener {
            val list= ArrayList<PictureDails>()
            // The button's current label doubles as the toggle state. Both branches mark every
            // item in Photos and pass a new list holding the same objects to setData.
            if (btn_all!!.getText()=="全选")
            {
                btn_all!!.setText("取消全选")
                for (i in Photos.indices) {
                    val dails: PictureDails= Photos.get(i)
                    dails.isChecked = true
                    list.add(dails)
                }
                photo_dialog!!.visibility = View.VISIBLE
            }
            else {
                btn_all!!.setText("全选")
                for (i in Photos.indices) {
                    val dails: PictureDails = Photos.get(i)
                    dails.isChecked = false
                    list.add(dails)
                }
                photo_dialog!!.visibility = View.GONE
            }
            madapter.setData(list)
        })
    }
    fun loadPhoto(){
        // Runs in the activity's lifecycle scope; collectLatest cancels the previous block when a
        // new emission arrives, and nothing runs if albumId or groupId is null.
        lifecycleScope.launch{
            albumId?.let { id ->
                groupId?.let { gid ->
                    albumsModel.dolistPictureForGroupAndAlbumId(id, gid, tagId).collectLatest{
                        // The login check runs on each emission before any view is touched.
                        Nologin()
                        Photos.clear()
                        // A null or empty records list switches to the empty-state layout and
                        // hides the action bar, select-all button and album name.
                        if (!it.records.isNullOrEmpty()){
                            showline!!.visibility=View.VISIBLE
                            if (Canchange){
                                btn_all!!.visibility=View.VISIBLE
                            }
                            line_nophoto!!.visibility=View.GONE
                            albums_name!!.visibility=View.VISIBLE
                            Photos.addAll(it.records!!)
                        }else{
                            showline!!.visibility=View.GONE
                            photo_dialog!!.visibility=View.GONE
                            line_nophoto!!.visibility=View.VISIBLE
                            btn_all!!.visibility=View.GONE
                            albums_name!!.visibility=View.GONE
                        }
                        // Called in both branches, so an empty result also clears the grid.
                        madapter.setShareData(Photos,Canchange)
                    }
                }
            }
        }

    }
    private fun showToolsDialog() {
        val dialog_delshare = findViewById<LinearLayout>(R.id.dialog_delshare)
        // The click handler is attached only if the layout contains this view.
        if (dialog_delshare != null) {
            dialog_delshare.setOnClickListener(View.OnClickListener { v -> showconfirmDialog() })
        }
    }

    private fun showconfirmDialog() {
        val deletedialog = Dialog(this)
        deletedialog.setContentView(R.layout.layout_frame_dialog_confirm)
        val layoutParams = deletedialog.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of the window width, so dividing 15 by the width in
        // pixels gives roughly a 15 px margin; for example, 15 / 1080 ≈ 0.0139.
        layoutParams?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        deletedialog.window?.attributes = layoutParams
        deletedialog.window?.setBackgroundDrawable(null)
        val frame_confirm_dialog_title = deletedialog.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)
        frame_confirm_dialog_title?.text = "是否取消分享照片"
        val frame_dialog_confirm_ok = deletedialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)
        frame_dialog_confirm_ok?.text = "确定"
        deletedialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.text = "取消"
        deletedialog.show()
        deletedialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)
            ?.setOnClickListener { v: View? ->
                lifecycleScope.launch{
                    Nologin()
                    val list1:ArrayList<Long> = ArrayList()//群id集合
                    // groupId is parsed as a Long; a non-numeric value throws
                    // NumberFormatException inside the coroutine. The list holds at most this one
                    // group id.
                    groupId?.toLong()?.let { list1.add(it) }
                    // Cancels sharing for the ids the adapter reports as checked, passing "1", the
                    // same value sent as targetType to the add screen. Only a true result closes
                    // the dialog, hides the bar, reloads the grid and resets the select-all label.
                    // A false result leaves the dialog open.
                    albumsModel.dopicturecancelShare(madapter.GetIds()!!.toMutableList(),"1",list1).collectLatest {
                        if (it){
                            deletedialog.dismiss()
                            photo_dialog?.visibility = View.GONE
                            loadPhoto()
                            btn_all?.setText("全选")
                        }
                    }
                }
        }
        deletedialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)
            ?.setOnClickListener { v: View? -> deletedialog.dismiss() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 请求码requestCode为1时，更新图片列表
        if (requestCode == 1) {
            loadPhoto()
        }
    }

    fun Nologin(){
        // When the model reports no login, this shows a toast, opens the login screen and finishes
        // this activity. The caller's following code still runs afterwards.
        if (albumsModel.NoLogin()){
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }
    }

}
