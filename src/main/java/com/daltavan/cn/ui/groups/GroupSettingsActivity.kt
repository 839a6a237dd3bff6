/*
 * Shows and edits one group's settings, starting from the group name and id passed in the
 * launching intent. onCreate reads those extras and calls DoGroupInfo; each group-info result sets
 * creatorFlag and GroupName and then runs init. init labels and wires the views, builds the
 * five-column member grid and loads the members. creatorFlag decides whether the screen offers
 * disband or quit, allows renaming and adds the add and remove tiles. Every view-model result
 * except the report's first goes through Nologin, which sends the user to login when the view
 * model reports the session as lost.
 */
package com.daltavan.cn.ui.groups

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.LoginActivity
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Friend

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import pw.xiaohaozi.bubbleview.BubbleView

@AndroidEntryPoint(AppCompatActivity::class)
class GroupSettingsActivity :Hilt_GroupSettingsActivity() {

    /**
     * Starts as the intent extra, then is replaced by the name from each group-info result.
     */
    lateinit var  GroupName:String
    /**
     * Always non-null after onCreate, but every use still null-checks it.
     */
    var  groupId:String?=null
    /**
     * Stays false until the first group-info result arrives.
     */
    var  creatorFlag=false
    internal val groupsViewModel: GroupsViewModel by viewModels()
    lateinit var mAlbumsAdapter: GroupsPersonAdapter
    /**
     * Holds the most recently created member popup, so the next member tap can close it instead of
     * opening another.
     */
    var pop: PopupWindow? = null
    /**
     * Cleared and refilled on every member-list result, then handed to the adapter.
     */
    val Albumslist=ArrayList<Friend>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_settings)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // The double-bang throws if the launching intent lacks the "GroupName" extra; "GroupId" is
        // handled the same way below.
        GroupName= intent.getStringExtra("GroupName")!!
        groupId= intent.getStringExtra("GroupId")!!
        // No click listeners are set until the group-info flow emits, because init runs only from
        // that collector.
        DoGroupInfo()
    }

    internal fun init() {
        findViewById<TextView>(R.id.tv_group_name).text = GroupName
        findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.report).setOnClickListener {
            showGroupreport()
        }
        // Uses the creatorFlag value that DoGroupInfo set just before calling init.
        if(creatorFlag){
            findViewById<TextView>(R.id.group_disbands).text="解散此群"
        }else{
            findViewById<TextView>(R.id.group_disbands).text="退出群聊"
        }
        findViewById<TextView>(R.id.group_disbands).setOnClickListener {
            if(creatorFlag){
                showGroupBisband()
            }else{
                showgroupquit()
            }

        }
        //群名修改
        findViewById<TextView>(R.id.tv_group_name).setOnClickListener {
            // Renaming is offered only to the creator; for other users a tap on the name does
            // nothing.
            if(creatorFlag){
                showGroupRenameDialog(GroupName)
            }

        }
        //取消删除
        findViewById<TextView>(R.id.Confirm).setOnClickListener {
            // Leaves delete mode, which the remove tile turned on.
            mAlbumsAdapter.setDel(false)
            findViewById<TextView>(R.id.Confirm).visibility=View.GONE
        }
        //显示二维码
        findViewById<RelativeLayout>(R.id.qr_code).setOnClickListener {
            val intent = Intent(this,GroupQrCodeActivity::class.java)
            startActivity(intent.putExtra("groupName", GroupName).putExtra("groupId", groupId))
        }
        // Must run before GroupMemberList, because the member result calls setData on
        // mAlbumsAdapter.
        AddMemberAdapter()
        //成员列表
        GroupMemberList()
    }

    /**
     * Each call builds a fresh adapter, so every rerun of init rebinds the grid and its listeners.
     */
    private fun AddMemberAdapter(){
        mAlbumsAdapter = GroupsPersonAdapter(this@GroupSettingsActivity)
        //调整每行显示数量为5个
        val  gridLayoutManager=GridLayoutManager(this@GroupSettingsActivity,5)
        findViewById<RecyclerView>(R.id.listview).run {
            layoutManager = gridLayoutManager
        }
        findViewById<RecyclerView>(R.id.listview).run {
            adapter = mAlbumsAdapter
        }
        // Ids "1" and "2" match the placeholder tiles that GroupMemberList appends for the
        // creator.
        mAlbumsAdapter.msetItemListener { friend, view, i ->
            if(friend.id=="1"){
                var intent= Intent(this,GroupAddMemberActivity::class.java)
                intent.putExtra("groupId",groupId)
                // Request code 1 is what onActivityResult matches to reload the members.
                startActivityForResult(intent, 1)
            }else if(friend.id=="2"){
                mAlbumsAdapter.setDel(true)
                findViewById<TextView>(R.id.Confirm).visibility=View.VISIBLE
            }else{
                // A tap while a popup is open only closes it, so opening another member's card
                // takes a second tap.
                val have= pop != null && pop!!.isShowing
                if (have) {
                    pop!!.dismiss()
                } else {
                    // Gives the 1-based column, with the last column wrapping to 0. For example,
                    // i=0 gives 1, i=3 gives 4, and i=4 gives 0.
                    val positions=(i + 1) % 5
                    popupWindow(view, positions,friend)
                }
            }

        }
        // Members whose id is null are ignored here, so no remove request is sent for them.
        mAlbumsAdapter.setDelListener {
            it.id?.let { id -> GroupRemoveMember(id) }
        }
    }
    //移除群成员
    private fun GroupRemoveMember(userId: String) {
        // Nologin runs before the result is checked. A failure both shows a toast and reloads the
        // list.
        lifecycleScope.launch {
            groupId?.let {
                groupsViewModel.dogroupremoveMember(it,userId).collectLatest{ it->
                        Nologin()
                       if(it) {
                        MyLog.mToast("移除群成员成功", this@GroupSettingsActivity)
                    }else {
                        MyLog.mToast("移除群成员失败", this@GroupSettingsActivity)
                        // The adapter hid the member at once; the reload shows them again.
                        GroupMemberList()
                    }
                }
            }
        }
    }

    /**
     * A null or empty result leaves only the creator's two tiles, or nothing for other members.
     * The tiles always follow the real members, with the add tile first.
     */
    private fun GroupMemberList() {
        lifecycleScope.launch {
            groupId?.let {
                groupsViewModel.doGroupMemberList(it).collectLatest{ it->
                    Nologin()
                    Albumslist.clear()
                    if(!it .isNullOrEmpty()){
                        Albumslist.addAll(it)
                    }
                    if(creatorFlag){
                        // Placeholder entries built with ids "1" and "2", which the item listener
                        // treats as the add and remove tiles.
                        Albumslist.add(Friend("1"," ","1",null))
                        Albumslist.add(Friend("2"," ","2",null))
                    }
                    // Passes the current user id along with the list, so the adapter can treat
                    // that member differently.
                    mAlbumsAdapter.setData(Albumslist,groupsViewModel.GetUserId())
                }
            }


        }
    }


    /**
     * Called from onCreate and again after a rename, and each emission reruns init and reloads the
     * members.
     */
    internal fun DoGroupInfo() {
        lifecycleScope.launch {
            if (groupId != null) {
                groupsViewModel.dogroupinfo(groupId!!).collectLatest { it ->
                    Nologin()
                    // A null creatorFlag in the result counts as not creator.
                    creatorFlag = it.creatorFlag == true
                    // Kotlin's toString on a null name yields the text "null".
                    GroupName = it.name.toString()
                    init()
                }
            }
        }

    }
    //修改群名
    private fun showGroupRenameDialog(groupName: String) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.group_dialog_editgroupname)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of the screen width, so 15 pixels are divided by it. On a
        // 1080-pixel-wide screen this gives about 0.0139.
        params?.horizontalMargin= 15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes=params
        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.findViewById<EditText>(R.id.frame_add_dialog_name_et)?.setText(groupName)
        dialog.show()
        val btn_ok = dialog.window?.findViewById<Button>(R.id.frame_dialog_add_ok)
        btn_ok?.setOnClickListener {
            lifecycleScope.launch {
                // Reads the edit text when OK is tapped, so it sends whatever the user typed,
                // including an empty name.
                val newName= dialog.findViewById<EditText>(R.id.frame_add_dialog_name_et).text.toString()
                groupId?.let {
                    groupsViewModel.dogrouprename(it, newName).collectLatest { it ->
                        Nologin()
                        // A false result shows no toast, but the info is still reloaded and the
                        // dialog still closes.
                        if (it) MyLog.mToast("群组名修改成功", this@GroupSettingsActivity)
                        // Reloading reruns init, so the title, labels and grid pick up the new
                        // name.
                        DoGroupInfo()
                        dialog.dismiss()
                    }
                }
            }
        }
        val btn_cancel = dialog.window?.findViewById<Button>(R.id.frame_dialog_add_cancel)
        btn_cancel?.setOnClickListener {
            dialog.dismiss()
        }
    }



    //退出群
    private fun showgroupquit() {
        // On success, closes the dialog and returns to MainActivity with CLEAR_TOP. On failure the
        // dialog stays open and no message appears.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_frame_dialog_confirm)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.horizontalMargin=15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes=params
        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)?.text =
            "退出后所有共享照片将无法使用"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.text="确定"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.text="取消"
        dialog.show()
        val btn_ok = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)
        btn_ok?.setOnClickListener {
            lifecycleScope.launch {
                groupId?.let {
                    groupsViewModel.dogroupquit(it).collectLatest{
                        Nologin()
                        if(it) {
                            dialog.dismiss()
                            startActivity(Intent(this@GroupSettingsActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        }
                    }
                }
            }
        }
        val btn_cancel = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)
        btn_cancel?.setOnClickListener {
            dialog.dismiss()
        }
    }
    //解散群
    private fun showGroupBisband() {
        // Built like the quit dialog; only the title and the view-model call differ.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_frame_dialog_confirm)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.horizontalMargin= 15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes=params
        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)?.text =
            "群组解散后，所有信息将会消失"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.text="确定"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.text="取消"
        dialog.show()
        val btn_ok = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)
        btn_ok?.setOnClickListener {
            lifecycleScope.launch {
                groupId?.let {
                    groupsViewModel.dogroupdisband(it).collectLatest{
                        Nologin()
                        if(it) {
                            dialog.dismiss()
                            startActivity(Intent(this@GroupSettingsActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        }
                    }
                }
            }

        }
        val btn_cancel = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)
        btn_cancel?.setOnClickListener {
            dialog.dismiss()
        }
    }

    //举报
    private fun showGroupreport() {
        // Unlike the other actions, this one does not call Nologin, and the dialog closes whether
        // or not the report succeeded.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_frame_dialog_confirm)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.horizontalMargin= 15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes=params
        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)?.text =
            "确认举报该群"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.text="举报"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.text="取消"
        dialog.show()
        val btn_ok = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)
        btn_ok?.setOnClickListener {
            lifecycleScope.launch {
                groupId?.let {
                    groupsViewModel.dogroupreport(it).collectLatest {
                        if (it) MyLog.mToast("举报成功", this@GroupSettingsActivity)
                        dialog.dismiss()
                    }
                }
            }

        }
        val btn_cancel = dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)
        btn_cancel?.setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes the activity explicitly after the default back handling.
        finish()
    }
    fun popupWindow( v: View, position: Int,f:Friend) {
        // Each call creates a new popup and replaces the reference in pop, so only the newest
        // popup can be closed by the next tap.
        pop=android.widget.PopupWindow(this@GroupSettingsActivity)
        val view = LayoutInflater.from(this@GroupSettingsActivity).inflate(R.layout.person_detaila_dialog, null)
        // 设置PopupWindow的View
        pop!!.contentView = view

        var  location = pop!!.contentView.findViewById<View>(R.id.bubble) as BubbleView
        // Columns 1 to 3 put the arrow at the start edge, column 4 at 25%, and column 0 (the last
        // column) at 75%.
        when (position) {
            1, 2, 3 -> {
                location.setIndicatorLocation(BubbleView.IndicatorLocation.START)
            }
            4 -> {
                location.setIndicatorLocation(0.25f)
            }
            else -> {
                location.setIndicatorLocation(0.75f)
            }
        }
        var  name:TextView?=null
        var  phone:TextView?=null
        name = pop!!.contentView.findViewById<TextView>(R.id.name)
        phone = pop!!.contentView.findViewById<TextView>(R.id.phone)

        // Members without a name show "--".
        name?.text = when {
            f.name.isNullOrEmpty() -> {
                "--"
            }
            else -> {
                f.name
            }
        }

        // Numbers that pass isMobile have indices 3 to 6 inclusive masked. For example,
        // "13800001111" becomes "138****1111". Other non-empty values are shown unmasked and
        // without the label.
        phone?.text = when {
            f.phone.isNullOrEmpty() -> {
                ""
            }
            isMobile(f.phone ?: "") -> {
                "手机号码：" + f.phone?.replaceRange(3..6, "****")
            }
            else -> {
                f.phone
            }
        }

        pop!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        pop!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        pop!!.setBackgroundDrawable(getDrawable(R.color.purple_200))
        pop!!.showAsDropDown(v)
    }

    /**
     * Matches only whole strings of exactly 11 digits whose first digit is 1.
     */
    fun  isMobile( mobiles:String):Boolean
    {
        val p =  """[1]\d{10}"""
        return   mobiles.matches(p.toRegex())
    }

    /**
     * Reloads the members whenever request code 1 returns, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                GroupMemberList()
            }
        }
    }
    /**
     * Shows the "登录失效" toast, opens LoginActivity and finishes this activity when the view model
     * reports no login. The calling collector still runs the rest of its block afterwards.
     */
    fun Nologin() {
        if(groupsViewModel.NoLogin()){
            var toast = ToastUtil.get()
            toast?.showCustom( "登录失效" )
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }

    }
}
