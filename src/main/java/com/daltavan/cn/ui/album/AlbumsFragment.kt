/*
 * Shows the user's albums in a two-column grid, with a row of shop tabs above it whose first entry
 * is a personal album with shopId "0". Data comes from AlbumsModel flows that are collected in
 * lifecycleScope and passed to handler objects (AlbumsLoadHandler, GridDataHandler, the share
 * handlers and others). Those handlers call back into the internal members here, such as Addshop,
 * loadgridViewData and showGroupsToshareDialog. The shopId field is the shared state: picking a
 * tab sets it and reloads the grid, and it decides the type flag sent to the photo screen. Create,
 * rename, delete and share each open a Dialog whose OK button starts a helper object in
 * lifecycleScope.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.groups.GroupDetailsActivity
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.GroupsList

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class AlbumsFragment : Hilt_AlbumsFragment() {
    /**
     * Scoped to this fragment through viewModels(), so every load and share call below goes
     * through the same model instance.
     */
    internal val  albumsModel :AlbumsModel by viewModels()
    lateinit var mRootView:View
    lateinit var adapter: ShopListAdapter
    lateinit var madapter: AlbumsListAdapter
    lateinit var shareadapter:GroupsToShareAdapter
    /**
     * "0" selects the personal album. loadgridViewData skips the request entirely while this is
     * null.
     */
    var shopId :String? = "0"
    var gridview: RecyclerView?=null
    var rel_noablum: RelativeLayout?=null
    var rel_nobuy: RelativeLayout?=null
    var line_nophoto: LinearLayout?=null
    /**
     * Ids of the share targets ticked in the group/frame share dialog. It is cleared each time
     * that dialog opens, so earlier selections never carry over.
     */
    val shareIds=ArrayList<Long>()
    var GroupsView: RecyclerView?=null
    /**
     * Share targets listed by showGroupsToshareDialog; this class only reads it when building that
     * dialog.
     */
    var mList :ArrayList<GroupsList> = ArrayList<GroupsList>()
    /**
     * Launcher for the photo screen, set in onViewCreated; its result callback decides whether the
     * grid is reloaded.
     */
    private var launch: ActivityResultLauncher<Intent>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the Fragment adds the returned view itself. mRootView is
        // kept for the later findViewById and context calls.
        val view=inflater.inflate(R.layout.fragment_albums, container, false)
        mRootView=view
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only launches a coroutine, so Addshop runs later when the shop list arrives, after
        // the views below have been looked up.
        loadData()
        mRootView.findViewById<RelativeLayout>(R.id.search).setOnClickListener {
            val intent = Intent(mRootView.context, SerchActivity::class.java)
            startActivity(intent)
        }
        rel_noablum=mRootView.findViewById(R.id.rel_noablum)
        rel_nobuy=mRootView.findViewById(R.id.rel_nobuy)
        line_nophoto=mRootView.findViewById(R.id.line_nophoto)
        // All three empty-state views start hidden until loaded data decides which one applies.
        rel_noablum!!.visibility=View.GONE
        rel_nobuy!!.visibility=View.GONE
        line_nophoto!!.visibility=View.GONE
        mRootView.findViewById<LinearLayout>(R.id.btn_new).setOnClickListener {
            showAddAlbumDialog()
        }
        gridview= mRootView.findViewById(R.id.gridview)
        AddAdapter()
        // Resets the selection to the personal album so the grid and the photo screen's type flag
        // start from shopId "0".
        shopId="0"
        DoUserDetails()
        // Only a result Intent carrying "changed" = true reloads the grid. A result with no data,
        // such as a cancel, compares null to true and does nothing.
        launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.data?.getBooleanExtra("changed",false)==true){
                loadgridViewData()
            }
        }
    }

    private fun DoUserDetails() {
        lifecycleScope.launch {
            // collectLatest cancels a still-running handler call when the flow emits a newer
            // value.
            albumsModel.doUserDetails().collectLatest (UserDetailsHandler(this@AlbumsFragment)::invoke)
        }

    }

    /**
     * Sets up the album grid with two columns and wires the per-item actions. The rename and
     * delete listeners ignore items whose albumId or name is null, and share ignores a null
     * albumId.
     */
    private fun AddAdapter() {
        madapter = AlbumsListAdapter(mRootView.context)
        gridview!!.layoutManager=GridLayoutManager(mRootView.context,2)
        gridview!!.addItemDecoration(SpaceItemDecoration(10,10,20,10))
        gridview!!.adapter=madapter
        madapter.setEditNameListener {
            val albumId = it.albumId
            val name = it.name
            if (albumId != null && name != null) {
                showToolsDialog(albumId,name)
            }
        }
        madapter.setAlbumsDelListener {
            val albumId = it.albumId
            val name = it.name
            if (albumId != null && name != null) {
                showconfirmDialog(albumId,name)
            }
        }
        madapter.setAlbumsshareListener {
            val albumId = it.albumId
            if (albumId != null) {
                showshareDialog(albumId)
            }
        }
        madapter.setAlbumsphotoListener {
            var intent=Intent(mRootView.context,AlbumsPhotoShowActivity::class.java)
            intent.putExtra("albumId",it.albumId)
            intent.putExtra("createTime",it.createTime)
            intent.putExtra("name",it.name)
            // The photo screen gets type true only for the personal album; every shop album gets
            // false.
            if (shopId=="0"){
                intent.putExtra("type",true)
            }else{
                intent.putExtra("type",false)
            }
            // Uses the result launcher rather than startActivity so a "changed" result can trigger
            // loadgridViewData.
            launch?.launch(intent)

        }
        madapter.setGroupListener {
            var intent=Intent(mRootView.context,GroupDetailsActivity::class.java)
            // Only the target id and name are filled in; the remaining GroupsList fields are null,
            // false, an empty list or 0.
            intent.putExtra("data",GroupsList(it.targetId,null,it.targetName,null,null,null,null,null,null,null,false,null,emptyList(),0))
            startActivity(intent)
        }
    }

    /**
     * Reads shopId when the coroutine runs, so a tab tap must set shopId before calling this. The
     * second argument is always "0".
     */
    internal fun loadgridViewData() {
        lifecycleScope.launch {
            shopId?.let {
                albumsModel.doalbumsList(it,"0").collectLatest (GridDataHandler(this@AlbumsFragment)::invoke)
            }
        }
    }

    /**
     * Seeds the tab list with the personal album entry (shopId "0", styte 1) so it sits first.
     * AlbumsLoadHandler receives this list together with the shop-list results.
     */
    private  fun loadData() {
        val DataList = ArrayList<AlbumsNamesModel>()
        val model= AlbumsNamesModel()
        model.shopName="个人相册"
        model.styte=1
        model.shopId="0"
        DataList.add(model)
        lifecycleScope.launch {
            albumsModel.doshopList().collectLatest (AlbumsLoadHandler(this@AlbumsFragment,DataList)::invoke)
        }

    }

    /**
     * list_siz becomes the grid span count. With three tabs and list_siz 3, the tabs fill a single
     * row of three columns.
     */
    internal fun Addshop(list_siz: Int, DataList: java.util.ArrayList<AlbumsNamesModel>) {
        val list: RecyclerView = mRootView.findViewById(R.id.albums_h_list)
        list.layoutManager = GridLayoutManager(mRootView.context, list_siz)
        list.addItemDecoration(SpaceItemDecoration(20,20,20,10))
        adapter = ShopListAdapter(mRootView.context)
        list.adapter = adapter
        adapter.setData(DataList)
        // Tapping a tab shows the new-album button only for the personal album. It then stores the
        // tab's shopId before reloading, so the grid loads that shop.
        adapter.setEditNameListener {
          //显示新建相册按钮
            if(it.shopId=="0"){
                mRootView.findViewById<LinearLayout>(R.id.btn_new).visibility=View.VISIBLE
            }else{//隐藏新建相册按钮
                mRootView.findViewById<LinearLayout>(R.id.btn_new).visibility=View.GONE
            }
            shopId=it.shopId
            loadgridViewData()
        }
    }

    /**
     * Rename reuses the create-album layout with the current name filled in. ToolsRename receives
     * the EditText, the album id and the dialog, and reads the edited name when OK is pressed.
     */
    private fun showToolsDialog(albumsId:String,albumsName:String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_albums_dialog_addxiangc)
        val window = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        // Clearing the window background lets the layout's own background and shape show without
        // the default dialog frame.
        window?.setBackgroundDrawable(null)
        dialog.show()
        val et_name=dialog.findViewById<EditText>(R.id.frame_add_dialog_name_et)
        et_name.setText(albumsName)
        // The listener is set after show() because the window's views are looked up after the
        // dialog is displayed.
        window?.findViewById<Button>(R.id.frame_dialog_add_ok)?.setOnClickListener {
         lifecycleScope.launch {
             ToolsRename(this@AlbumsFragment,et_name,albumsId,dialog).execute()
         }
        }
        window?.findViewById<Button>(R.id.frame_dialog_add_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }
    private fun showAddAlbumDialog() {

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_albums_dialog_addxiangc)
        //获取Dialog的窗体
        val window = dialog.window
        //设置Dialog的宽高
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //为窗体设置属性
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(null)
        //显示Dialog
        dialog.show()
        // Same layout as rename, so the title is replaced with the new-album string and the name
        // field starts empty.
        dialog.findViewById<TextView>(R.id.frame_add_dialog_title).text=mRootView.context.getString(R.string.albums_new)
        val et_name=dialog.findViewById<EditText>(R.id.frame_add_dialog_name_et)
        window?.findViewById<Button>(R.id.frame_dialog_add_ok)?.setOnClickListener {
            lifecycleScope.launch {

                // AddAlbumHandler is invoked directly with the launched coroutine's scope as its
                // argument.
                AddAlbumHandler(this@AlbumsFragment,et_name,dialog)(this)
            }

        }
        window?.findViewById<Button>(R.id.frame_dialog_add_cancel)?.setOnClickListener {
            dialog.dismiss()
        }

    }
    /**
     * Delete confirmation appears as a full-width bottom sheet. Its texts are set before show(),
     * and deletion happens only when OK launches ConfirmDelete.
     */
    private fun showconfirmDialog(id:String,albumsName:String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_frame_dialog_confirm)
        val window = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(null)
        window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)?.text="删除后照片无法恢复"
        window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.text="删除"
        window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.text="取消"
        dialog.show()
        window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.setOnClickListener {
            lifecycleScope.launch {
                ConfirmDelete(this@AlbumsFragment,albumsName,id,dialog).execute()
            }
            }
        window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }
    /**
     * Share sheet with three targets: group chats (targetType "1"), frames (targetType "2") and
     * ShareAlbumToWx. Each option closes the sheet right after starting its work. The group and
     * frame options open a second dialog once their lists load.
     */
    private fun showshareDialog(id:String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_albums_dialog_fengx)
        val window = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of screen width, so 15 px is divided by the width; on a
        // 1080 px screen that gives about 0.0139.
        layoutParams?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(null)
        dialog.show()
        window?.findViewById<LinearLayout>(R.id.albums_share_group)?.setOnClickListener {
            loadGroupsToShareData(id,"群聊","1")
            dialog.dismiss()
        }
        window?.findViewById<LinearLayout>(R.id.albums_share_fames)?.setOnClickListener {
            loadframeToShareData(id,"相框","2")
            dialog.dismiss()
        }
        window?.findViewById<LinearLayout>(R.id.albums_share_friends)?.setOnClickListener {
            lifecycleScope.launch {
                ShareAlbumToWx(this@AlbumsFragment,id).execute()
            }
            dialog.dismiss()
        }
    }

    /**
     * Called once the share targets are loaded into mList. Checking a box adds the id as a Long
     * and unchecking removes it. An id string that is not numeric makes toLong() throw
     * NumberFormatException.
     */
    internal fun showGroupsToshareDialog(albumId:String,sharename:String,targetType:String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_aibums_dialog_grouptoshare)
        val window = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(null)
        shareIds.clear()
        GroupsView = window?.findViewById(R.id.group_list)
        shareadapter = GroupsToShareAdapter(mRootView.context)
        val layoutManager = LinearLayoutManager(mRootView.context, LinearLayoutManager.VERTICAL, false)
        GroupsView!!.layoutManager=layoutManager
        GroupsView!!.adapter=shareadapter
        shareadapter.SetData(mList)
        shareadapter.setcheckBoxListener {
                c,id->
            if(c){
                shareIds.add(id.toLong())
            }else{
                shareIds.remove(id.toLong())
            }
        }
        window?.findViewById<TextView>(R.id.share_title)?.setText("分享到"+sharename)
        dialog.show()
        window?.findViewById<Button>(R.id.dialog_add_ok)?.setOnClickListener {
            // Sharing starts only when at least one target is ticked; otherwise a toast names the
            // kind of target to pick.
            if (!shareIds.isEmpty()) {
                lifecycleScope.launch {
                    GroupsToshareDialogShare(this@AlbumsFragment,albumId, targetType,dialog).execute()
                }
            } else {
                MyLog.mToast("请选择需要分享的"+sharename, mRootView.context)
            }
        }
        window?.findViewById<Button>(R.id.dialog_add_cancel)?.setOnClickListener { dialog.dismiss() }
    }

    private fun loadGroupsToShareData(albumId:String,sharename:String,targetType:String) {
        lifecycleScope.launch {
            // Group list for sharing is handed to GroupsShareHandler together with the album id,
            // the display name and targetType "1".
            albumsModel.doGrouplistForShare().collectLatest (GroupsShareHandler(this@AlbumsFragment,albumId,sharename,targetType)::invoke)
        }
    }

    private fun loadframeToShareData(albumId:String,sharename:String,targetType:String) {
        lifecycleScope.launch {
            // Same flow as the group share, but for bound frames, with targetType "2".
            albumsModel.doframebindingList().collectLatest (FrameShareHandler(this@AlbumsFragment,albumId,sharename,targetType)::invoke)
        }
    }

    /**
     * Short toast on the root view's context, available to the internal helper classes.
     */
    internal fun mToast(name: String) {
        Toast.makeText(mRootView.context,
            name, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only when the model reports the login is no longer valid does this show a toast and open
     * LoginActivity. The fragment itself stays in place.
     */
    fun Nologin(){
        if (albumsModel.NoLogin()){
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(mRootView.context, LoginActivity::class.java))
        }


    }
}
