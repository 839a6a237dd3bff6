/*
 * Shows one group's screen: its name, a horizontal strip of shared albums and, when a setting read
 * from the view model allows, a message list with an input bar and an emoji panel. onCreate reads
 * the group's name and id from the intent, then getIsShow waits for that setting and only then
 * binds the views and adapters and starts the loads. Each load collects a view-model flow, runs
 * Nologin first, and fills one of the shared lists (Albumslist, Memberlist, Messagelist) before
 * passing it to an adapter. Messages load only after the member list, so each message can take its
 * sender's phone from it. While messages are shown, they are polled again every three seconds
 * unless isGet is false, which it is while a screen opened from here is in front.
 */
package com.daltavan.cn.ui.groups

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.EmotionKeyboardSwitchHelper
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Friend
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.MessageInfo

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/*
群组详情页面
 */
@AndroidEntryPoint(AppCompatActivity::class)
class GroupDetailsActivity : Hilt_GroupDetailsActivity() {
    /**
     * Assigned in AddGroupAdpter, which runs before loadGroupAlbums, whose collector calls setData
     * on it.
     */
    lateinit var mAlbumsAdapter: GroupsAlbumsAdapter

    /**
     * Assigned in CreateMessageDao; the loadMessage collector calls setdata on it, so
     * CreateMessageDao must run before any message load.
     */
    lateinit var MessageAdapter: GroupMessageAdapter

    private var AlbumsView: RecyclerView? = null

    var Messageview: RecyclerView? = null

    private var GroupName: String? = null

    private var pop: PopupWindow? = null

    /**
     * Holds the fetched albums plus one trailing placeholder whose id is "-1"; the adapter's click
     * listener treats that entry as the add-album button.
     */
    var Albumslist: ArrayList<GroupsList> = arrayListOf()

    /**
     * Its size is compared with each fresh result to decide whether the list is rebuilt at all.
     */
    var Messagelist: ArrayList<MessageInfo> = arrayListOf()

   /**
    * Looked up by user id in loadMessage to copy a phone number onto each message; refilled on
    * each member-list result.
    */
   var Memberlist: ArrayList<Friend> = arrayListOf()

    /**
     * When null, every load and the send button do nothing, because each one is wrapped in
     * groupId?.let.
     */
    var groupId: String? = null

    private val groupsViewModel: GroupsViewModel by viewModels()

    /**
     * Set from the view model's settingcheck flow; decides whether the message section is visible,
     * whether messages load after the member list, and whether polling starts.
     */
    var IsShow = false

    private var mEmojiBtn :AppCompatImageView? = null
    private var mSendBtn :AppCompatImageView? = null
    private var mMsgEdt : EditText? = null
    private var mEmotionKeyboardSwitchHelper: EmotionKeyboardSwitchHelper? = null

    private var mEmojiVp: ViewPager? = null
    private var mEmojiFl : FrameLayout? = null
    private var mVpPointLl: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_details)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        mEmotionKeyboardSwitchHelper = EmotionKeyboardSwitchHelper.with(this)

        // The Albums tab hands the group over whole, as "data".
        GroupName = intent.getStringExtra("GroupName") ?: intent.getParcelableExtra<GroupsList>("data")?.name
        groupId = intent.getStringExtra("GroupId") ?: intent.getParcelableExtra<GroupsList>("data")?.id
        getIsShow()
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("changed", true));
    }

    /**
     * Called from the getIsShow collector, so it runs again on every value that flow emits. It
     * binds the header and the buttons, then sets up the message adapter before starting the
     * member-list load that leads to messages.
     */
    fun init(){
        val name = this.findViewById<TextView>(R.id.tv_groupsname)
        name!!.text = GroupName
        val back = this.findViewById<AppCompatImageView>(R.id.iv_back)
        back!!.setOnClickListener {
            onBackPressed()
        }

        val setting = this.findViewById<AppCompatImageView>(R.id.groups_set)
        setting!!.setOnClickListener {
            // Pauses polling while the settings screen is open; onActivityResult turns it back on.
            isGet = false
            val intent = Intent(this, GroupSettingsActivity::class.java)
                .putExtra("GroupName", GroupName)
                .putExtra("GroupId",groupId)
            startActivityForResult(intent,1)
        }
        /*添加相册*/
        val add = this.findViewById<AppCompatImageView>(R.id.groups_add_albums)
        add!!.setOnClickListener {
            isGet = false
            val intent = Intent(this,GroupAlbumsActivity::class.java)
            intent.putExtra("shareTargetId",groupId)
            intent.putExtra("targetType","1")
           startActivityForResult(intent,1)
        }
        //发送按钮
        val send = this.findViewById<AppCompatImageView>(R.id.groups_shuru)

        send!!.setOnClickListener {
            // The text to send is read inside DoGroupAddMsg, so nothing is sent when groupId is
            // null.
            groupId?.let { it1 -> DoGroupAddMsg(it1) }
        }
        //表情按钮
        val emoji = this.findViewById<AppCompatImageView>(R.id.groups_biaoqing)
        emoji!!.setOnClickListener {
        }
        // Both lists must be bound here, before CreateMessageDao, which dereferences Messageview
        // with !!.
        AlbumsView = this.findViewById(R.id.albumsview)!!
        Messageview = this.findViewById(R.id.Messageview)!!

        CreateMessageDao()
        // Passing false means the first message load does not scroll to the end, but does start
        // polling if IsShow is true.
        GroupMemberList(false)
    }

    /*绑定列表*/
    fun AddGroupAdpter(){
        mAlbumsAdapter = GroupsAlbumsAdapter( this)
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
        AlbumsView!!.layoutManager = manager
        AlbumsView!!.adapter = mAlbumsAdapter

        // The trailing "-1" entry opens the add-album screen; any other entry opens that album's
        // pictures with its id, share time, name and owner.
        mAlbumsAdapter.setsphotoListener {
            isGet = false
            if (it.id == "-1"){
                val intent = Intent(this,GroupAlbumsActivity::class.java)
                intent.putExtra("shareTargetId",groupId)
                intent.putExtra("targetType","1")
                startActivityForResult(intent,1)
            }else{
                val intent = Intent(this,GroupAlbumPictureActivity::class.java)
                intent.putExtra("AlbumId",it.albumId)
                intent.putExtra("Time",it.shareTime)
                intent.putExtra("AlbumName",it.name)
                intent.putExtra("groupId",groupId)
                intent.putExtra("userId",it.userId)
                startActivityForResult(intent, 1)
            }
        }
    }

    //获取是否显示群消息的设置
    fun getIsShow(){
        // Everything else on the screen is set up only after this setting arrives, since both the
        // layout and the message loads depend on IsShow.
        lifecycleScope.launch {
            groupsViewModel.settingcheck().collectLatest {
                Nologin()
                IsShow = it
                init()
                AddGroupAdpter()
                groupId?.let { it1 -> loadGroupAlbums(it1) }
                initView()
            }
        }
    }

    /**
     * Rebuilds the album strip from scratch on every emission, so repeated calls from
     * onActivityResult do not stack duplicates.
     */
    fun loadGroupAlbums(groupId: String){
        lifecycleScope.launch {
            groupsViewModel.doGroupAlbums(groupId).collectLatest {
                Nologin()

                Albumslist.clear()
                if (!it.isEmpty()){
                    Albumslist.addAll(it)
                }

                // Appended even when the server returns no albums. For example, 3 albums give a
                // list of 4 whose last item is the add tile, and 0 albums give just the tile.
                Albumslist.add(GroupsList("-1","","添加相册","","","","","","","",false,"", emptyList(),-1))

                mAlbumsAdapter.setData(Albumslist)
            }
        }
    }

    /*适配群消息页面*/
    fun CreateMessageDao(){
        // The current user's id is passed to the adapter, which can then tell the user's own
        // messages from the others'.
        val id = groupsViewModel.GetUserId()
        MessageAdapter = GroupMessageAdapter(this,id)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        Messageview!!.layoutManager = manager
        Messageview!!.adapter = MessageAdapter
        MessageAdapter.setdata(Messagelist)

       // A tap on a sender either closes the open popup or opens a new one under the tapped view,
       // so taps alternate between showing and hiding.
       MessageAdapter.setItemListener { name,Phone,v->

            if (pop != null && pop!!.isShowing) {
                pop!!.dismiss()
            } else {
                popupWindow(v,name,Phone)
            }
        }
    }

    /**
     * Builds a fresh PopupWindow on each call and keeps it in pop, so onDestroy and the next tap
     * can dismiss it.
     */
    fun popupWindow(v : View,names : String,phones : String) {
        pop = PopupWindow(this)
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.person_detail_dialog, null)
        pop!!.contentView = view
        val name = pop!!.contentView.findViewById<TextView>(R.id.name)
        val phone = pop!!.contentView.findViewById<TextView>(R.id.phone)
        name?.let {
            it.text = if(names.isEmpty()) "--" else names

        }

        phone?.let{
            // An empty phone shows nothing, and a non-mobile one shows as it is. A mobile one
            // keeps its first three and last four digits: 13812345678 shows as 138****5678, since
            // replaceRange(3..6) covers indices 3 to 6.
            it.text = if(phones.isEmpty()) "" else
                if (phones.let { it1 -> isMobile(it1) }) "手机号码："+phones.replaceRange(3..6,"****") else phones
        }

        pop!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        pop!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        pop!!.setBackgroundDrawable(this.getDrawable(R.color.purple_200))
        pop!!.showAsDropDown(v)
    }

    /**
     * True only for exactly 11 digits starting with 1; anything with spaces, a plus sign or
     * another length is shown unmasked.
     */
    fun isMobile(mobiles: String): Boolean {
        val telRegex = "[1]\\d{10}"
        return mobiles.matches(telRegex.toRegex())
    }

    /*获取群消息*/
   fun loadMessage(tag : Boolean){
        // tag is true after sending, which scrolls to the newest message. When false, this call
        // also keeps the polling loop going.
        lifecycleScope.launch {
            groupId?.let {id->
                groupsViewModel.doGroupMsg(id).collectLatest {
                    Nologin()

                    if (!it.isEmpty()){

                        // The list is rebuilt only when the count changes. If 5 messages are held
                        // and 5 come back, nothing is redrawn even if their contents differ.
                        if (Messagelist.size != it.size){
                            Messageview?.visibility = View.VISIBLE
                            this@GroupDetailsActivity.findViewById<LinearLayout>(R.id.rel_noxiaoxi).visibility = View.GONE

                            Messagelist.clear()

                            // For each message, every member is scanned; if several share the same
                            // id, the last match's phone wins, and with no match the message keeps
                            // its own phone.
                            for (msg in it){
                                for (mem in Memberlist){
                                    if (mem.id  == msg.userId){
                                        msg.phone = mem.phone
                                    }
                                }
                                Messagelist.add(msg)
                            }

                            MessageAdapter.setdata(Messagelist)
                            if (tag){
                                Messageview?.scrollToPosition(Messagelist.size - 1)
                            }
                        }
                    }
                    else{
                        Messageview?.visibility = View.GONE
                        this@GroupDetailsActivity.findViewById<LinearLayout>(R.id.rel_noxiaoxi).visibility = View.VISIBLE
                    }

                    // Only loads started with tag false schedule the next poll, so the reload
                    // after sending does not start a second polling chain.
                    if (!tag){
                        if (IsShow){
                            GetMyMessage()
                        }
                    }

                }
            }
        }
    }

    //发送群消息
    fun DoGroupAddMsg(groupId : String){
        val msg = this.findViewById<EditText>(R.id.et_message).text.toString()
        // Empty input only shows a hint; whitespace-only text counts as content and is sent.
        if (msg.length > 0){
                lifecycleScope.launch {
                    groupsViewModel.doGroupAddMsg(groupId,msg).collectLatest {
                        Nologin()

                        if (it){
                            this@GroupDetailsActivity.findViewById<EditText>(R.id.et_message).setText(null)
                            // The input is cleared on success either way, but the list reloads
                            // only when messages are shown.
                            if (IsShow){
                                loadMessage(true)
                            }

                        }else{
                            MyLog.Filter.mToast("发送失败",this@GroupDetailsActivity)
                        }


                    }
                }
        }else{
            MyLog.Filter.mToast("请输入聊天内容",this)
        }
    }


    /**
     * Runs for any request code and result, including a cancelled return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        groupId?.let { loadGroupAlbums(it) }
        // Polling, paused while the child screen was open, goes on at its next turn.
        isGet = true
        DoGroupInfo()
    }

    /**
     * Reloads the group from the server and puts its current name in the title, replacing the one
     * passed in the intent.
     */
    fun DoGroupInfo(){
        lifecycleScope.launch {
            groupId?.let { it1 ->
                groupsViewModel.dogroupinfo(it1).collectLatest {
                    Nologin()
                    this@GroupDetailsActivity.findViewById<TextView>(R.id.tv_groupsname).text = it.name
                }
            }
        }
    }

    /*获取群成员列表*/
    fun GroupMemberList(b : Boolean){
        lifecycleScope.launch {
            // Messages are requested only after a non-empty member list arrives; with an empty
            // list they are not loaded here and polling is not started.
            groupId?.let { id ->
                groupsViewModel.doGroupMemberList(id).collectLatest { it ->
                    Nologin()

                    Memberlist.clear()

                    if (!it.isEmpty()){
                        Memberlist.addAll(it)
                        if (IsShow){
                            loadMessage(b)
                        }
                    }

                }
            }
        }
    }

    override fun onDestroy() {
        pop?.dismiss()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Stops a pending poll from reloading once the screen is leaving.
        isGet = false
        finish()
    }

    fun initView(){
        mEmojiBtn = this.findViewById<AppCompatImageView>(R.id.groups_biaoqing)
        mSendBtn = this.findViewById<AppCompatImageView>(R.id.groups_shuru)
        mMsgEdt = this.findViewById<EditText>(R.id.et_message)

        mEmojiVp = this.findViewById(R.id.vp_emoji)
        mEmojiFl= this.findViewById(R.id.fl_emoji)
        mVpPointLl= this.findViewById(R.id.ll_point)


        // The heading, the message list and the input bar are shown or hidden together according
        // to the setting.
        if (IsShow) {
            this.findViewById<TextView>(R.id.message_text).visibility = View.VISIBLE
            Messageview?.visibility = View.VISIBLE
            this.findViewById<RelativeLayout>(R.id.rel).visibility = View.VISIBLE
        } else {
            this.findViewById<TextView>(R.id.message_text).visibility = View.GONE
            Messageview?.visibility = View.GONE
            this.findViewById<RelativeLayout>(R.id.rel).visibility = View.GONE
        }
        // Captured by the click lambda below, so the open state of the emoji panel lives only as
        // long as that listener.
        var isopen = false

       // Replaces the empty listener that init set on the same button.
       mEmojiBtn!!.setOnClickListener {
            if (isopen){
                mEmojiFl!!.visibility = View.GONE
                isopen = false
            }else{
                mEmojiFl!!.visibility = View.VISIBLE
                isopen = true
            }
       }

        initViewPager()

    }

    private fun initViewPager() {


        val emojiVpAdapter = EmojiVpAdapter(this)

        mEmojiVp?.adapter = emojiVpAdapter
        emojiVpAdapter.setOnEmojiClickListener(object : EmojiVpAdapter.OnEmojiClickListener {
            override fun onClick(e: String) {
                // The adapter reports "del" for its delete key, which is turned into a delete
                // key-down on the input so it behaves like the keyboard's backspace; any other
                // value is appended as text.
                if ("del" == e) {
                    val key = KeyEvent(0, 67)
                    mMsgEdt?.onKeyDown(67, key)
                } else {
                    mMsgEdt?.append(e)
                }
            }
        })

        mEmojiVp?.setCurrentItem(0)
        // Links the pager to the dot row in mVpPointLl, so the dots track the page being shown.
        mEmojiVp?.let { emojiVpAdapter.setupWithPagerPoint(it, mVpPointLl) }
    }

    /**
     * This gates polling. It is set false whenever another screen is opened, which pauses the
     * reloads, and set true again when that screen returns.
     */
    var isGet : Boolean = true

    //向后台请求最新消息
    fun GetMyMessage() {
        lifecycleScope.launch {
            // Polls for new messages every 3 seconds. A reload through loadMessage(false)
            // schedules the next one; while paused, the next turn is only waited for.
            delay(3000)
            // When paused, it only waits again; after three seconds it checks isGet once more.
            if (isGet){
                loadMessage(false)
            } else GetMyMessage()

        }
    }
    /**
     * Called first in every flow collector. If the view model reports the login as invalid, it
     * shows a notice, opens LoginActivity and finishes this screen.
     */
    fun Nologin(){
        if (groupsViewModel.NoLogin()){
            ToastUtil.get()?.showCustom("登录失效")
            this.startActivity(
                Intent(this,
                    LoginActivity::class.java)
            )
            finish()
        }
    }

}
