/*
 * Runs the friend-list screen. It shows friends from a view model in a list that can be expanded
 * or collapsed, adds a friend by a mobile number typed in or picked from contacts, and removes a
 * friend after a confirmation step. Add and remove requests go to FriendModel. The screen reacts
 * through LiveData observers registered in onCreate, which show toasts, set the activity result,
 * open the login screen when the token is no longer valid, or open follow-up dialogs. Removal has
 * two steps: the remove icon stores friendId and asks the model about related FrameInfo, and the
 * answer decides which of two confirmation dialogs appears.
 */
package com.daltavan.cn.ui.act

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.BaseActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.AccountTxtView
import com.daltavan.cn.util.AnimationUtils
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vm.FriendModel
import com.daltavan.cn.vo.FrameInfo
import com.daltavan.cn.vo.Friend

import dagger.hilt.android.AndroidEntryPoint

import pub.devrel.easypermissions.EasyPermissions

/**
 * Hilt injects this activity through the Hilt_FriendActivity base, which the annotation's argument
 * places on top of BaseActivity. The EasyPermissions callbacks handle the contacts permission.
 */
@AndroidEntryPoint(BaseActivity::class)
class FriendActivity : Hilt_FriendActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * viewModels() scopes this FriendModel to the activity, so the model and its LiveData outlive
     * configuration changes.
     */
    private val viewModel: FriendModel by viewModels()

    /**
     * Created in onCreate and refilled through updateSource by the friend-list observer.
     */
    var adapter: FriendAdapter? = null

    /**
     * The add-friend dialog, built once by showAddDialog; later calls reuse it and only refill its
     * number field.
     */
    var d: Dialog? = null

    /**
     * Holds the current remove dialog, either the plain confirmation from showRemoveDialog or the
     * list dialog from showDialog, so a newer one can dismiss or replace it.
     */
    var deUnBindDialog: Dialog? = null

    /**
     * Id of the friend whose remove icon was tapped last. It is set before checkIsCoordination and
     * read by the confirm buttons, which clear it after calling removeFriend.
     */
    var friendId: String? = null

    // Reads the phone number of the contact picked from the contacts app
    private val selectContactLauncher = registerForActivityResult(SelectContactContract())
    { result ->
        if (result != null) {
            // Stays empty unless a number is found, and an empty value leads to the toast below
            // instead of the add dialog.
            var phoneNum = ""
            // The picked Uri points at one row of ContactsContract.Contacts, so this cursor
            // carries that contact's phone flag and id.
            val cursor = contentResolver.query(
                result,
                null,
                null,
                null,
                null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // HAS_PHONE_NUMBER is read as a string and compared with "1" below to decide
                    // whether the phone table is queried at all.
                    val hasPhone =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    val id =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    if (hasPhone == "1") {
                        // Numbers are stored in the Phone data table keyed by CONTACT_ID, not in
                        // the contact row itself.
                        val phones: Cursor? =
                            contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                null,
                                null
                            )
                        // Each row overwrites phoneNum, so a contact with several numbers ends up
                        // with the last one the cursor returns.
                        while (phones?.moveToNext() == true) {
                            phoneNum =
                                phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        }
                        phones?.close()
                    }
                }
                // Closed on every path once the query has returned a cursor, whether or not a row
                // was found.
                cursor.close()
            }
            // A null Uri skips this whole block, so a cancelled pick does nothing. A contact with
            // no number reaches the empty-number toast.
            if (phoneNum.isEmpty())
                ToastUtil.get()?.showCustom("手机号为空")
            else
                showAddDialog(phoneNum)
        }
    }

    /**
     * Makes the friend list visible when an animation on it starts, if it was not already. The end
     * and repeat callbacks do nothing.
     */
    private val animationCallback by lazy {
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (findViewById<RecyclerView>(R.id.friend_recycleView).visibility != View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.friend_recycleView).visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        }
    }

    /**
     * Shows the bottom-anchored confirmation used when the friend has no FrameInfo. Confirm sends
     * removeFriend for the stored friendId, and cancel clears it.
     */
    private fun showRemoveDialog() {
        // Kept in deUnBindDialog and re-shown while it holds this layout (showDialog builds its own
        // each time); its listeners read friendId at click time.
        if (deUnBindDialog?.findViewById<View>(R.id.frames) != null) deUnBindDialog = null
        // Setup runs only for a fresh dialog. An existing one keeps its listeners and is only
        // shown again if it is hidden.
        if (deUnBindDialog == null) {
            deUnBindDialog = Dialog(this@FriendActivity)
            deUnBindDialog?.setContentView(R.layout.layout_frame_dialog_confirm)
            deUnBindDialog?.window?.attributes?.gravity = Gravity.BOTTOM
            deUnBindDialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            deUnBindDialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the attributes back to the window is what applies the gravity and size
            // changes made above.
            deUnBindDialog?.window?.attributes = deUnBindDialog?.window?.attributes
            deUnBindDialog?.window?.setBackgroundDrawable(null)
            deUnBindDialog?.show()
            deUnBindDialog?.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)
                ?.text =
                getString(R.string.my_setting_friend_remove)
            deUnBindDialog?.window?.findViewById<TextView>(R.id.frame_dialog_confirm_ok)
                ?.setOnClickListener {
                    // With a null or empty id there is nothing to remove, so confirm only
                    // dismisses.
                    if (!friendId.isNullOrEmpty()) {
                        viewModel.removeFriend(friendId!!)
                        friendId = null
                    }
                    deUnBindDialog?.dismiss()
                }
            deUnBindDialog?.window?.findViewById<TextView>(R.id.frame_dialog_confirm_cancel)
                ?.setOnClickListener {
                    friendId = null
                    deUnBindDialog?.dismiss()
                }
            deUnBindDialog?.window?.findViewById<View>(R.id.frame_confirm_dialog)?.let {
                AnimationUtils.slideToUp(it)
            }
        } else {
            if (deUnBindDialog?.isShowing == false) deUnBindDialog?.show()
        }
    }

    /**
     * Read-only list for the removal dialog, showing the name of each FrameInfo linked to the
     * friend.
     */
    inner class FrameInfoAdapter(dataList: ArrayList<FrameInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var mInflater: LayoutInflater = LayoutInflater.from(this@FriendActivity)
        private var data: ArrayList<FrameInfo> = dataList

        inner class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var name: TextView = itemView.findViewById<View>(R.id.name) as TextView
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = mInflater.inflate(R.layout.albums_item, parent, false)
            return CardHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CardHolder).name.text = data[position].name
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    /**
     * Centered dialog used when the friend has FrameInfo entries: it lists their names and asks to
     * confirm removal. Any current remove dialog is dismissed and dropped first, so each call
     * builds a fresh dialog with the new list.
     */
    private fun showDialog(dataList: ArrayList<FrameInfo>) {
        deUnBindDialog?.dismiss()
        deUnBindDialog = null
        if (deUnBindDialog == null) {
            deUnBindDialog = Dialog(this@FriendActivity)
            deUnBindDialog?.setContentView(R.layout.layout_friend_remove_dialog)
            deUnBindDialog?.window?.attributes?.gravity = Gravity.CENTER
            deUnBindDialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            deUnBindDialog?.window?.attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            deUnBindDialog?.window?.attributes = deUnBindDialog?.window?.attributes
            deUnBindDialog?.window?.setBackgroundDrawable(null)
            deUnBindDialog?.show()
            val rv = deUnBindDialog?.window?.findViewById<RecyclerView>(R.id.frames)
            val personAlbumsAdapter = FrameInfoAdapter(dataList)
            val layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
            )
            // The layout_friend_remove_dialog layout is expected to hold a RecyclerView with id
            // frames. showRemoveDialog checks that same id to tell this dialog apart from its own.
            rv!!.layoutManager = layoutManager
            rv.adapter = personAlbumsAdapter

            deUnBindDialog?.window?.findViewById<TextView>(R.id.person_dialog_gender_ok)
                ?.setOnClickListener {
                    if (!friendId.isNullOrEmpty()) {
                        viewModel.removeFriend(friendId!!)
                        friendId = null
                    }
                    deUnBindDialog?.dismiss()
                }
            deUnBindDialog?.window?.findViewById<TextView>(R.id.person_dialog_gender_cancel)
                ?.setOnClickListener {
                    // Unlike the plain confirmation, cancel here only dismisses. friendId stays
                    // set until the next remove tap overwrites it.
                    deUnBindDialog?.dismiss()
                }
            // The slide-in runs only when the layout contains a frame_confirm_dialog view;
            // otherwise let is skipped.
            deUnBindDialog?.window?.findViewById<View>(R.id.frame_confirm_dialog)?.let {
                AnimationUtils.slideToUp(
                    it
                )
            }
        } else {
            if (deUnBindDialog?.isShowing == false) deUnBindDialog?.show()
        }
    }

    /**
     * Opens the add-friend dialog prefilled with phones after trimming it and removing spaces, so
     * " 138 1234 5678" becomes "13812345678". A call while the dialog is showing returns at once,
     * so a second trigger cannot replace what the user is typing.
     */
    private fun showAddDialog(phones: String) {
        if (d?.isShowing == true)
            return
        if (d == null) {
            d = Dialog(this@FriendActivity)
            d?.setContentView(R.layout.layout_friend_dialog_add)
            d?.window?.attributes?.gravity = Gravity.CENTER
            d?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            d?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            d?.window?.attributes = d?.window?.attributes
            d?.window?.setBackgroundDrawable(null)
            d?.show()
            var phone = d?.window?.findViewById<AccountTxtView>(R.id.friend_dialog_name_et)
            if (phone != null) phone.setText(phones.trim().replace(" ", ""))
            // The entered number must be non-empty and pass isMobile before addFriend is sent.
            // Only then does the dialog close; otherwise it stays open and shows a toast.
            d?.window?.findViewById<Button>(R.id.friend_add_ok)?.setOnClickListener {
                // Reads the phone property of the AccountTxtView rather than its raw text.
                val account = (phone?.phone).toString()
                if (account.isEmpty())
                    ToastUtil.get()?.showCustom("手机号码不能为空")
                else {
                    if (isMobile(account)) {
                        viewModel.addFriend(account)
                        d?.dismiss()
                    } else
                        ToastUtil.get()?.showCustom("手机号码格式错误")
                }
            }
            d?.window?.findViewById<Button>(R.id.friend_add_cancel)?.setOnClickListener {
                d?.dismiss()
            }
        } else {
            // Later calls keep the existing dialog and its listeners and only replace the number.
            var phone = d?.window?.findViewById<EditText>(R.id.friend_dialog_name_et)
            phone?.setText(phones.trim().replace(" ", ""))
            d?.show()
        }
    }

    /**
     * Shown when an add attempt returns NO_REG, and built anew on every call. Confirm asks the
     * model for invite content, which the inviteFriendLiveData observer then shares.
     */
    private fun showYaoqingDialog() {
        val dig = Dialog(this@FriendActivity)
        dig.setContentView(R.layout.layout_friendadd_dialog)
        dig.window?.attributes?.gravity = Gravity.CENTER
        dig.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dig.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dig.window?.attributes = dig.window?.attributes
        dig.window?.setBackgroundDrawable(null)
        dig.show()
        dig.window?.findViewById<AppCompatButton>(R.id.person_dialog_gender_ok)
            ?.setOnClickListener {
                viewModel.inviteFriend()
                dig.dismiss()
            }
        dig.window?.findViewById<AppCompatButton>(R.id.person_dialog_gender_cancel)
            ?.setOnClickListener {
                dig.dismiss()
            }
    }

    /**
     * Accepts exactly 11 digits starting with 1, because matches tests the whole string.
     * "13812345678" passes, while "+8613812345678" and "1381234567" fail. The list adapter also
     * uses it to decide whether to mask a number.
     */
    fun isMobile(mobiles: String): Boolean {
        val regex = "[1]\\d{10}"
        return mobiles.matches(regex.toRegex())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_friend)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        findViewById<AppCompatImageView>(R.id.friend_back).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.friend_add).setOnClickListener {
            showAddDialog("")
        }

        // Opening the screen with isPhone set goes straight to the add dialog, using the Phone
        // extra. A missing Phone extra gives an empty field.
        val isPhone = intent.getBooleanExtra("isPhone", false)
        if (isPhone) {
            showAddDialog(intent.getStringExtra("Phone") ?: "")
        }

        findViewById<RelativeLayout>(R.id.friend_add_contact).setOnClickListener {
            // If READ_CONTACTS is already granted, the picker opens at once. Otherwise the grant
            // arrives through onRequestPermissionsResult and onPermissionsGranted, which then open
            // the picker.
            if (EasyPermissions.hasPermissions(
                    applicationContext,
                    Manifest.permission.READ_CONTACTS
                )
            )
                selectContactLauncher.launch(null)
            else
                EasyPermissions.requestPermissions(
                    this,
                    "应用需要权限，请允许",
                    10001,
                    Manifest.permission.READ_CONTACTS
                )
        }

        findViewById<RelativeLayout>(R.id.friend_added).setOnClickListener {
            val recycleView = findViewById<RecyclerView>(R.id.friend_recycleView)
            // The list's tag records its state: "expand" or "close", with onCreate setting
            // "expand". Any other tag value counts as collapsed, so a tap expands the list.
            if (recycleView.tag?.toString() == "expand") {
                findViewById<AppCompatImageView>(R.id.friend_expand_ic).setImageResource(R.mipmap.ic_go)
                findViewById<RecyclerView>(R.id.friend_recycleView).tag = "close"
                // Fully qualified because the imported AnimationUtils is the app's own class, not
                // the Android one.
                val animation =
                    android.view.animation.AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_up)
                // fillAfter keeps the items at the animation's final frame. The RecyclerView
                // itself is never set to GONE when collapsing.
                animation.animation.fillAfter = true
                findViewById<RecyclerView>(R.id.friend_recycleView).layoutAnimation = animation
            } else {
                findViewById<AppCompatImageView>(R.id.friend_expand_ic).setImageResource(R.mipmap.ic_my_expand)
                findViewById<RecyclerView>(R.id.friend_recycleView).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.friend_recycleView).tag = "expand"
                val animation =
                    android.view.animation.AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
                animation.animation.fillAfter = true
                findViewById<RecyclerView>(R.id.friend_recycleView).layoutAnimation = animation
            }
            // Rebinding the items and scheduling the layout animation replays it on the children,
            // using the animation just chosen.
            findViewById<RecyclerView>(R.id.friend_recycleView).adapter?.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.friend_recycleView).scheduleLayoutAnimation()
        }

        // Add result: OK sets the result and shows a toast. An invalid token opens LoginActivity
        // and closes this screen. NO_REG offers the invite dialog. Any other code shows the server
        // message.
        viewModel.registerFriendAddLiveData().observe(this) {
            if (it.code == StatusCode.OK) {
                // The result code is RESULT_CANCELED, and the change is marked only by the
                // AddFriend extra set to true. The removal observer sets the same result.
                setResult(RESULT_CANCELED, Intent().putExtra("AddFriend", true))
                ToastUtil.get()?.showCustom("添加成功")
            } else if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                ToastUtil.get()?.showCustom("登录失效")
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else if (it.code == StatusCode.NO_REG) {
                showYaoqingDialog()
            } else {
                ToastUtil.get()?.showCustom(it.msg + "")
            }
        }

        viewModel.registerFriendRemoveLiveData().observe(this) {
            if (it.code == StatusCode.OK) {
                ToastUtil.get()?.showCustom("移除成功")
                setResult(RESULT_CANCELED, Intent().putExtra("AddFriend", true))
            } else if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                ToastUtil.get()?.showCustom("登录失效")
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                ToastUtil.get()?.showCustom(it.msg + "")
            }
        }

        // An OK response replaces the whole list, and a null data list empties it through
        // updateSource.
        viewModel.registerFriendListLiveData().observe(this) {
            if (it.code == StatusCode.OK) {
                adapter?.updateSource(it.data)
            } else if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                ToastUtil.get()?.showCustom("登录失效")
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                ToastUtil.get()?.showCustom("同步联系人失败:${it.msg}")
            }
        }

        // Non-OK invite responses are ignored. The share uses the launcher icon as its image, and
        // fields missing from data are passed on as null.
        viewModel.inviteFriendLiveData().observe(this) {
            if (it.code == StatusCode.OK) {
                val body = it.data
                val title = body?.title
                val desc = body?.desc
                val url = body?.shareUrl
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                WxUtils.shareUrl(url, title, bitmap, desc, 0)
            }
        }

        // Picks the remove dialog: no FrameInfo means the plain confirmation, otherwise the list
        // dialog. A non-OK response shows nothing and leaves friendId set.
        viewModel.registerFrameLiveData().observe(this) {
            if (it.code == StatusCode.OK) {
                if (it.data.isNullOrEmpty()) {
                    showRemoveDialog()
                } else {
                    showDialog(it.data as ArrayList<FrameInfo>)
                }
            }
        }

        // The list starts expanded and visible, matching the "expand" tag that the toggle reads.
        adapter = FriendAdapter()
        val layoutManager = LinearLayoutManager(applicationContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.friend_recycleView).adapter = adapter
        findViewById<RecyclerView>(R.id.friend_recycleView).layoutManager = layoutManager

        findViewById<AppCompatImageView>(R.id.friend_expand_ic).setImageResource(R.mipmap.ic_my_expand)
        findViewById<RecyclerView>(R.id.friend_recycleView).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.friend_recycleView).tag = "expand"
        findViewById<RecyclerView>(R.id.friend_recycleView).adapter?.notifyDataSetChanged()
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // READ_CONTACTS is the only permission this screen requests, under code 10001, so a grant
        // that includes it opens the picker.
        if (perms.contains(Manifest.permission.READ_CONTACTS)) {
            selectContactLauncher.launch(null)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        ToastUtil.get()?.showCustom(R.string.frame_qr_no_permission)
    }

    /**
     * Opens the system contact picker over ContactsContract.Contacts and returns the picked
     * contact's Uri. resultCode is not checked, and a cancelled pick with no intent yields null.
     */
    class SelectContactContract : ActivityResultContract<Unit?, Uri?>() {
        override fun createIntent(context: Context, input: Unit?): Intent {
            return Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }

    /**
     * Friend-list adapter that keeps its own copy of the data. updateSource replaces that copy in
     * full and redraws every row.
     */
    inner class FriendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val data: ArrayList<Friend> = ArrayList<Friend>()

        fun updateSource(d: List<Friend>?) {
            data.clear()
            if (null != d)
                data.addAll(d)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(this@FriendActivity.applicationContext)
            val itemView = inflater.inflate(R.layout.layout_friend_item, null)
            return ItemHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder as ItemHolder
            val name = data[position].name
            // Names longer than 8 characters are cut to their first 8 plus "...", so "ABCDEFGHIJ"
            // shows as "ABCDEFGH...". A null or empty name shows "--".
            if (name.isNullOrEmpty()) {
                item.friend_item_title.text = "--"
            } else if (name.length > 8) {
                item.friend_item_title.text = name.substring(0, 8) + "..."
            } else {
                item.friend_item_title.text = name
            }
            val phone = data[position].phone
            // An empty phone shows blank. Otherwise replaceRange over 3..6 is inclusive and
            // replaces four characters, so "13812345678" shows as "138****5678". Numbers that fail
            // isMobile are shown unchanged.
            if (phone.isNullOrEmpty())
                item.friend_item_phone.text = ""
            else {
                // Mask the middle digits of a mobile number
                item.friend_item_phone.text = if (isMobile(phone)) {
                    (phone.replaceRange(IntRange(3, 6), "****")).toString()
                } else {
                    phone
                }
            }
            // Glide shows the default head image while loading and when loading fails.
            val requestOptions =
                RequestOptions().priority(Priority.NORMAL).error(R.mipmap.ic_head_default)
                    .placeholder(R.mipmap.ic_head_default)
            Glide.with(this@FriendActivity).load(data[position].avatar).apply(requestOptions).into(
                item.friend_item_icon
            )
            // Tapping remove stores this friend's id and asks the model about linked FrameInfo.
            // The registerFrameLiveData observer then opens the matching dialog. A null id is sent
            // as an empty string.
            item.friend_item_remove.setOnClickListener {
                friendId = data[position].id
                viewModel.checkIsCoordination(friendId ?: "")
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var friend_item_title: AppCompatTextView =
                itemView.findViewById(R.id.friend_item_name)
            var friend_item_phone: AppCompatTextView =
                itemView.findViewById(R.id.friend_item_phone)
            var friend_item_icon: AppCompatImageView = itemView.findViewById(R.id.friend_icon)
            var friend_item_remove: AppCompatImageView =
                itemView.findViewById(R.id.friend_item_remove)
        }
    }
}
