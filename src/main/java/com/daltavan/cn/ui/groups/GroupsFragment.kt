/*
 * Shows the user's groups as a horizontal strip and, in a card stack, the selected group's photos
 * followed by eight bundled images. At startup it also checks membership expiry and app updates.
 * The selected index `position` and `groupId` are shared state: `loadGroup` and a tap in the strip
 * pick a group, rebind the join and album buttons, store its avatars in MMKV and fetch its photos.
 * The single result launcher brings results back from the add-group, details, album and scan
 * screens, which can trigger a reload or act on a scanned code. Each server response first passes
 * through `Nologin`, and the user's choice to dismiss a dialog is kept in the "Vip" and "News"
 * preferences.
 */
package com.daltavan.cn.ui.groups

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.StackView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.ui.act.VipDetailsActivity
import com.daltavan.cn.ui.frame.QrCodeActivity
import com.daltavan.cn.util.APKVersionCodeUtils
import com.daltavan.cn.util.TimeUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.Util
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.Heard
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt-injected fragment; both view models come from `viewModels()`, so they are scoped to this
 * fragment.
 */
@AndroidEntryPoint(Fragment::class)
class GroupsFragment : Hilt_GroupsFragment() {
    /**
     * Horizontal group strip, found in onViewCreated; AddAdapter dereferences it with `!!`, so it
     * must run after that lookup.
     */
    private var GroupsView: RecyclerView? = null
    private var add_group: LinearLayout? = null
    /**
     * stackView and imageAdapter are assigned by initData, which addImage calls at the end of
     * onViewCreated.
     */
    lateinit var stackView: StackView
    lateinit var imageAdapter: ImageAdapter
    lateinit var mRootView: View
    /**
     * Created by AddAdapter; loadGroup's collector hands it the list through SetData, so
     * AddAdapter must run first.
     */
    lateinit var mGroupsCircleImgAdapter: GroupsCircleImgAdapter
    /**
     * Drawable ids of the eight bundled photos, shown after the server photos in the stack.
     */
    var myImage = ArrayList<Int>()
    /**
     * One launcher serves every screen whose result this fragment handles; it is null until
     * registered in onViewCreated, so each caller uses `?.`.
     */
    var launch: ActivityResultLauncher<Intent>? = null
    private val albumsModel: AlbumsModel by viewModels()
    private val groupsViewModel: GroupsViewModel by viewModels()
    /**
     * Index of the selected group in `list`, kept across reloads so loadGroup can select the same
     * slot again.
     */
    var position = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mRootView = inflater.inflate(R.layout.fragment_group, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GroupsView = mRootView.findViewById(R.id.group_h_list)
        add_group = mRootView.findViewById(R.id.add_group)
        add_group?.setOnClickListener {
            // Takes the values "0", "1" or "2". Example: two groups plus the trailing add entry
            // give size 3, so (3 + 1) % 3 = 1 and "1" is sent.
            val moduleId = ((list.size + 1) % 3).toString()
            launch?.launch(Intent(mRootView.context, GroupAddActivity::class.java).putExtra("moduleId",moduleId))
        }
        // AddAdapter must come before loadGroup, because loadGroup's collector fills
        // mGroupsCircleImgAdapter.
        AddAdapter()
        loadGroup()
        dolatest()
        DoUserDetails()
        // Registered after the click listeners above are set, which is fine because those
        // listeners only use it when tapped.
        launch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data: Intent? = result.data
            // When the screen finishes without a result intent, data is null, both flags are null
            // and nothing reloads.
            val changed: Boolean? = data?.getBooleanExtra("changed", false)
            val addGroup: Boolean? = data?.getBooleanExtra("AddGroup", false)
            if (changed == true) {
                loadGroup()
            }
            if (addGroup == true) {
                // Before the reload, size - 1 is the slot of the trailing add entry. Example: 3
                // groups plus the add entry give position 3. After the reload the list holds 4
                // groups, 4 > 3 + 1 is false, so the else branch keeps position 3, the last group.
                position = list.size - 1;
                loadGroup()
            }
            // A scanned code is handled after any reload triggered above.
            val qrinfo = data?.getStringExtra("qrInfo");
            if (!qrinfo.isNullOrEmpty()) {
                // Text that is no JSON (a web link, say) counts as a code of no type. A "group"
                // code needs both "data" and "groupName", a "userInfo" code needs "data", and any
                // other type is ignored.
                val infoJson = try { JSONObject(qrinfo) } catch (e: JSONException) { JSONObject() }
                if (infoJson.has("type")) {
                    if (infoJson.getString("type") == "group" && infoJson.has("data") && infoJson.has("groupName")) {
                        val groupId = infoJson.getString("data");
                        val groupName = infoJson.getString("groupName");
                        add(groupId, groupName);
                    } else if (infoJson.getString("type") == "userInfo") {
                        // For "userInfo" the data value is sent on as a phone number, with isPhone
                        // set to true.
                        val phone = infoJson.getString("data");
                        startActivity(
                            Intent(
                                activity,
                                FriendActivity::class.java
                            ).putExtra("isPhone", true).putExtra("Phone", phone)
                        )
                    }
                }
            }
        }
        // The scanner is opened through the launcher so that its "qrInfo" result reaches the
        // callback above.
        requireView().findViewById<AppCompatImageView>(R.id.tool_scan).setOnClickListener {
            launch?.launch(Intent(activity, QrCodeActivity::class.java))
        }
        // Until a group is loaded groupId is empty and there is no group to add to. AddAlbum
        // replaces this listener once a selection is made.
        requireView().findViewById<LinearLayout>(R.id.add_album).setOnClickListener {
            if (groupId.isNotEmpty()) launch?.launch(
                Intent(mRootView.context, GroupAlbumsActivity::class.java).putExtra(
                    "shareTargetId", groupId
                ).putExtra("targetType", "1")
            )
        }
        // Runs last; it fills myImage and creates the stack adapter that dogroupheartShapedPhoto
        // later refreshes.
        addImage()
    }

    /**
     * Adds the current user, as a one-element list of Long ids, to the scanned group. On true it
     * opens AddMemberForQRActivity through the launcher, so its result can reload the strip. On
     * false it opens the group details with a plain startActivity, whose result is not handled.
     */
    private fun add(groupId: String, groupName: String) {
        lifecycleScope.launch {
            groupsViewModel.dogroupaddMember(
                groupId, listOf(groupsViewModel.GetUserId().toLong()), 1
            ).collectLatest {
                if (it) {

                    launch?.launch(
                        Intent(
                            activity,
                            AddMemberForQRActivity::class.java
                        ).putExtra("groupId", groupId).putExtra("groupName", groupName)
                    )
                } else {
                    startActivity(
                        Intent(
                            mRootView.context,
                            GroupDetailsActivity::class.java
                        ).putExtra("GroupName", groupName).putExtra("GroupId", groupId)
                    )
                }
            }
        }
    }


    fun addImage() {
        // Cleared first so that a repeat call does not duplicate the eight entries.
        myImage.clear()
        myImage.apply {
            add(R.drawable.photo1)
            add(R.drawable.photo2)
            add(R.drawable.photo3)
            add(R.drawable.photo4)
            add(R.drawable.photo5)
            add(R.drawable.photo6)
            add(R.drawable.photo7)
            add(R.drawable.photo8)
        }
        initData()
    }

    /**
     * Removing the in and out animations makes cards change without a transition.
     */
    private fun initData() {
        stackView = mRootView.findViewById<StackView>(R.id.stackview);
        stackView.setOutAnimation(null)
        stackView.setInAnimation(null)
        requireView().findViewById<StackView>(R.id.stackview).setAnimateFirstView(true)
        imageAdapter = ImageAdapter()
        stackView.adapter = imageAdapter

    }


    /**
     * `TimeUtil.getMyTime(endTime)` is treated as a count of days left. With vipFlag "1", a
     * negative value means expired and 0 to 7 means expiring soon; 8 or more shows nothing. With
     * vipFlag "0", only the expired case is handled. Other flags, or a null endTime, do nothing.
     * The dialog appears while "MyVip" is true, which is the default; otherwise the Util banner
     * shows the same notice. Example: 3 days with the flag still true opens the dialog with 3.
     */
    private fun DoUserDetails() {
        lifecycleScope.launch {
            albumsModel.doUserDetails().collectLatest {
                // Checked first on every emission; the rest of the handler still runs after the
                // login screen is started.
                Nologin()
                if (it.vipFlag == "1") {
                    val MyTime = it.endTime?.let { it1 -> TimeUtil.getMyTime(it1) }

                    if (MyTime != null) {
                        if (MyTime.toInt() < 0) {
                            val sharedPreferences: SharedPreferences =
                                mRootView.context.getSharedPreferences("Vip", 0)
                            val flag = sharedPreferences.getBoolean("MyVip", true)
                            if (flag) {
                                showVipDialog(MyTime)
                            } else {
                                requireView().findViewById<Util>(R.id.util).visibility = View.VISIBLE
                                requireView().findViewById<Util>(R.id.util)
                                    .setText("您的个人空间已到期,e享会帮您保存30天数据,请及时续费。如过期未办理，您将无法继续享受e享为您提供的会员存储服务。")
                                requireView().findViewById<Util>(R.id.util).setSelected(true)
                            }
                        } else if (MyTime.toInt() < 8) {
                            val sharedPreferences: SharedPreferences =
                                mRootView.context.getSharedPreferences("Vip", 0)
                            val flag = sharedPreferences.getBoolean("MyVip", true)
                            if (flag) {
                                showVipDialog(MyTime)
                            } else {
                                requireView().findViewById<Util>(R.id.util).visibility = View.VISIBLE
                                requireView().findViewById<Util>(R.id.util)
                                    .setText("您的会员即将到期，剩余" + MyTime + "天" + ",到期后e享相册会为您延长30天的存储使用期限，请您及时续费。如过期未办理，您将无法继续享受e享为您提供的会员存储服务。")
                                requireView().findViewById<Util>(R.id.util).setSelected(true)
                            }
                        }
                    }
                } else if (it.vipFlag == "0") {
                    val MyTime = it.endTime?.let { it1 -> TimeUtil.getMyTime(it1) }
                    if (MyTime != null) {
                        if (MyTime.toInt() < 0) {
                            val sharedPreferences: SharedPreferences =
                                mRootView.context.getSharedPreferences("Vip", 0)
                            val flag = sharedPreferences.getBoolean("MyVip", true)
                            if (flag) {
                                showVipDialog(MyTime)
                            } else {
                                requireView().findViewById<Util>(R.id.util).visibility = View.VISIBLE
                                requireView().findViewById<Util>(R.id.util)
                                    .setText("您的个人空间已到期,e享会帮您保存30天数据,请及时续费。如过期未办理，您将无法继续享受e享为您提供的会员存储服务。")
                                requireView().findViewById<Util>(R.id.util).setSelected(true)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Tapping an item either opens the add screen or makes that group the selection.
     */
    private fun AddAdapter() {
        mGroupsCircleImgAdapter = GroupsCircleImgAdapter(mRootView.context)
        val manager = LinearLayoutManager(mRootView.context, LinearLayoutManager.HORIZONTAL, false)
        GroupsView!!.layoutManager = manager
        GroupsView!!.adapter = mGroupsCircleImgAdapter
        GroupsView!!.setItemViewCacheSize(position)
        mGroupsCircleImgAdapter.setcirclesphotoListener { position ->
            this@GroupsFragment.position = position
            // The "-100" entry is the trailing "add group" item
            if (list[this@GroupsFragment.position].id == "-100") {
                val moduleId = ((list.size + 1) % 3).toString()
                launch?.launch(  Intent(mRootView.context, GroupAddActivity::class.java).putExtra("moduleId",moduleId))
            } else {
                // Same order as in loadGroup: groupId must be set before putSet and
                // dogroupheartShapedPhoto, because the photo request reads the field.
                groups(list[this@GroupsFragment.position])
                AddAlbum(list[this@GroupsFragment.position])
                groupId = list[this@GroupsFragment.position].id.toString()
                putSet(
                    groupId, list[this@GroupsFragment.position].avatars as ArrayList<String>
                )
                dogroupheartShapedPhoto()
            }
        }
    }

    /**
     * Compares versions with plain inequality, so any difference from the installed version name
     * counts, even an older server version. The URL is saved before the dialog, whose button reads
     * it when tapped. The dialog appears only while the "News" flag is true and both the
     * description and the version are non-null.
     */
    fun dolatest() {
        lifecycleScope.launch {
            groupsViewModel.dolatest().collectLatest {
                Nologin()
                if (it.version != APKVersionCodeUtils.getVerName(mRootView.context)) {
                    downloadUrl = it.downloadUrl
                    val sharedPreferences: SharedPreferences =
                        mRootView.context.getSharedPreferences("News", 0)
                    val flag = sharedPreferences.getBoolean("News", true)
                    if (flag) {
                        if (it.description != null && it.version != null) {
                            showGengxinDialog(
                                it.description, it.version
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Server groups followed by one trailing "-100" entry; the strip adapter receives this list
     * through SetData.
     */
    var list = ArrayList<GroupsList>();
    fun loadGroup() {
        lifecycleScope.launch {
            groupsViewModel.dogrouplistForIndex().collectLatest {
                Nologin()
                // Cleared on every emission. An empty response leaves only the add entry, while
                // groupId and the shown photos stay as they were.
                list.clear()
                if (!it.isEmpty()) {
                    list.addAll(it)
                    // Position 0 selects the first group. A position below size - 1 is kept.
                    // Anything else is clamped to the last group. Example: position 4 with 3
                    // groups becomes 2, and position 2 with 3 groups also lands in the else branch
                    // and stays 2.
                    when {
                        position == 0 -> {
                            list[0].isChecked = true
                        }
                        list.size > position + 1 -> {
                            list[position].isChecked = true
                        }
                        else -> {
                            position = list.size - 1
                            list[position].isChecked = true
                        }
                    }
                    groups(list[position])
                    AddAlbum(list[position])
                    // Must be set before dogroupheartShapedPhoto, which reads this field.
                    groupId = list[position].id.toString()
                    putSet(
                        groupId, list[position].avatars as ArrayList<String>
                    )
                    dogroupheartShapedPhoto()
                }
                // Trailing entry that opens the add-group screen
                list.add(
                    GroupsList(
                        "-100",
                        "",
                        "添加群聊",
                        "",
                        "",
                        "",
                        "",
                        "", "", "",false, "没有图片",
                        emptyList(), -1
                    )
                )
                mGroupsCircleImgAdapter.SetData(list)
            }
        }
    }

    /**
     * Photos of the selected group; refilled by dogroupheartShapedPhoto and read by ImageAdapter.
     */
    var picUrllist = ArrayList<Heard>()
    var groupId: String = ""
    /**
     * Cancelling the previous job stops a slow response for an earlier group from overwriting the
     * photos of a newer selection.
     */
    private var photoJob: Job? = null
    fun dogroupheartShapedPhoto() {
        photoJob?.cancel()
        photoJob = lifecycleScope.launch {
            groupsViewModel.dogroupheartShapedPhoto(groupId).collectLatest {
                Nologin()
                picUrllist.clear()
                // A null or empty result still triggers a refresh, so the stack then shows only
                // the bundled images.
                if (it.isNullOrEmpty()) {
                    imageAdapter.notifyDataSetChanged()
                } else {
                    picUrllist.addAll(it)
                    imageAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The view model decides whether the session has ended. Callers are not stopped, so the code
     * after this call still runs.
     */
    fun Nologin() {
        if (groupsViewModel.NoLogin()) {
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(mRootView.context, LoginActivity::class.java))
        }
    }

    /**
     * Server photos come first, then the bundled drawables. With more than 29 server photos only
     * those are counted. Examples: 30 photos give 30 items, 29 give 37, and none give 8.
     */
    inner class ImageAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return if (picUrllist.size > 29) picUrllist.size else picUrllist.size + myImage.size
        }

        override fun getItem(position: Int): Any {
            // Positions past the last server photo map into myImage after subtracting
            // picUrllist.size. Example: with 3 photos, position 5 returns myImage[2].
            return if (position > picUrllist.size - 1) {
                myImage.get(position - picUrllist.size)
            } else {
                picUrllist.get(position)
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = LayoutInflater.from(mRootView.context)
                .inflate(R.layout.group_card_item, parent, false)
            val imageView = view.findViewById<RoundedImageView>(R.id.user_imageview)
            val vision_img = view.findViewById<ImageView>(R.id.visio_img)
            if (position > picUrllist.size - 1) {
                val requestOptions =
                    RequestOptions().priority(Priority.NORMAL).error(R.drawable.nophoto)
                        .placeholder(R.drawable.nophoto)
                Glide.with(mRootView.context).load(myImage[position - picUrllist.size])
                    .apply(requestOptions).into(imageView)
                vision_img.visibility = View.GONE

            } else {
                val requestOptions =
                    RequestOptions().priority(Priority.NORMAL).error(R.drawable.nophoto)
                        .placeholder(R.drawable.nophoto)
                Glide.with(mRootView.context).load(picUrllist[position].url)
                    .apply(requestOptions).into(imageView)
                // A resourceFlag of 2 shows the visio_img overlay; any other value hides it.
                if (picUrllist[position].resourceFlag == 2) {
                    vision_img.visibility = View.VISIBLE
                } else {
                    vision_img.visibility = View.GONE
                }
            }
            // Passes the tapped position and both lists, so the next screen can map positions the
            // same way getItem does.
            imageView.setOnClickListener {
                startActivity(
                    Intent(
                        mRootView.context, ShowPicturesListActivity::class.java
                    ).putExtra("position", position).putExtra("UrlList", picUrllist as Serializable)
                        .putExtra("myImage", myImage as Serializable)
                )
            }
            return view
        }
    }


    /**
     * Rebinds join_group to capture this group. The screen opens through the launcher, so a
     * "changed" result reloads the strip.
     */
    fun groups(g: GroupsList) {
        requireView().findViewById<LinearLayout>(R.id.join_group).setOnClickListener {

            launch?.launch(
                Intent(
                    mRootView.context,
                    GroupDetailsActivity::class.java
                ).putExtra("GroupName", g.name).putExtra("GroupId", g.id)
            )
        }
    }

    /**
     * Copying into a HashSet drops duplicate avatars and loses their order. The set is stored
     * under the group id in the default MMKV, replacing any earlier value for that key.
     */
    fun putSet(
        Userkey: String, set: ArrayList<String>
    ) {
        val mmkv = MMKV.defaultMMKV()
        val nameSet = HashSet<String>()
        for (i in set.indices) nameSet.add(set[i])
        mmkv.encode(Userkey, nameSet)
    }

    /**
     * Replaces the listener from onViewCreated. It reads the groupId field when tapped, so it
     * follows whichever group was selected last.
     */
    fun AddAlbum(g: GroupsList) {
        mRootView.findViewById<LinearLayout>(R.id.add_album).setOnClickListener {
            launch?.launch(
                Intent(mRootView.context, GroupAlbumsActivity::class.java).putExtra(
                    "shareTargetId", groupId
                ).putExtra("targetType", "1")
            )
        }
    }

    /**
     * Zero or more days left means expiring soon; a negative value means already expired. The
     * dialog is centred, sized to its content and cannot be closed by touching outside it. The
     * window background is set to null so that only the layout draws.
     */
    fun showVipDialog(DayNum: Long) {
        val dialog = Dialog(requireContext())
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.layout_frame_dialog_vip)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setBackgroundDrawable(null)
        dialog.show()
        val vip_text = dialog.window?.findViewById(R.id.vip_text) as TextView?
        val vip_text1 = dialog.window?.findViewById(R.id.vip_text1) as TextView?
        val vip_text2 = dialog.window?.findViewById(R.id.vip_text2) as TextView?
        val day = dialog.window?.findViewById(R.id.day) as TextView?

        if (DayNum >= 0) {
            var spannableString = SpannableString("还剩" + DayNum + "天");
            // The span covers only index 2, the first character after "还剩". DayNum reaches here
            // only as 0 to 7, a single digit, so exactly the number is coloured. Example: "还剩5天"
            // colours "5". 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#EA5455")), 2, 3, 33);
            day?.visibility = View.VISIBLE
            day?.setText(spannableString)
            vip_text?.setText("您的会员即将到期")
            vip_text1?.setText("到期后e享相册会为您延长30天的存储使用期限，请您及时续费。")
            vip_text2?.setText("如过期未办理，您将无法继续享受e享为您提供的会员存储服务。")
        } else {
            day?.visibility = View.GONE
            vip_text?.setText("您的会员已到期")
            vip_text1?.setText("")
            vip_text2?.setText("e享相册会为您延长30天的存储使用期限，请您及时续费。如过期未办理，您将无法继续享受e享为您提供的会员存储服务。")
        }
        // Buying does not change "MyVip", so the dialog appears again the next time the membership
        // is checked.
        dialog.window?.findViewById<Button>(R.id.btn_buy)?.setOnClickListener {
            startActivity(
                Intent(mRootView.context, VipDetailsActivity::class.java)
            )
            dialog.dismiss()
        }
        // Writes "MyVip" false with a synchronous commit, so later checks show the banner instead
        // of the dialog. It then shows the same banner text that DoUserDetails would show.
        dialog.window?.findViewById<TextView>(R.id.cancel)?.setOnClickListener {
            val sharedPreferences: SharedPreferences =
                mRootView.context.getSharedPreferences("Vip", 0);
            val editor = sharedPreferences.edit();
            editor.putBoolean("MyVip", false);
            editor.commit()
            dialog.dismiss()
            if (DayNum >= 0) {
                requireView().findViewById<Util>(R.id.util).visibility = View.VISIBLE
                requireView().findViewById<Util>(R.id.util)
                    .setText("您的会员即将到期，剩余" + DayNum + "天" + ",到期后e享相册会为您延长30天的存储使用期限，请您及时续费。如过期未办理，您将无法继续享受e享为您提供的会员存储服务。")
                requireView().findViewById<Util>(R.id.util).setSelected(true)
            } else {
                requireView().findViewById<Util>(R.id.util).visibility = View.VISIBLE
                requireView().findViewById<Util>(R.id.util)
                    .setText("您的个人空间已到期,e享会帮您保存30天数据,请及时续费。如过期未办理，您将无法继续享受e享为您提供的会员存储服务。")
                requireView().findViewById<Util>(R.id.util).setSelected(true)
            }
        }
    }

    /**
     * Set by dolatest before the update dialog opens, and read when its button is tapped.
     */
    var downloadUrl: String? = ""
    fun showGengxinDialog(description: String?, version: String?) {
        val dialog = Dialog(requireContext())
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.layout_banben_dialog)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setBackgroundDrawable(null)
        dialog.show()
        val vision = dialog.window?.findViewById(R.id.vision) as TextView?
        vision?.setText(version)
        val textView = dialog.window?.findViewById(R.id.text) as TextView?
        textView?.setText(description)
        dialog.window?.findViewById<Button>(R.id.btn)?.setOnClickListener {
            // If no app can open the URL, the exception is caught and the dialog stays open.
            val uri: Uri = Uri.parse(downloadUrl)
            val intent = Intent(
                "android.intent.action.VIEW",
                uri
            )
            try {
                mRootView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }
        // "News" is not tied to a version, so after this the update dialog is never shown again,
        // even for later versions.
        dialog.window?.findViewById<TextView>(R.id.cancel)?.setOnClickListener {
            val sharedPreferences: SharedPreferences =
                mRootView.context.getSharedPreferences("News", 0);
            val editor = sharedPreferences.edit();
            editor.putBoolean("News", false);
            editor.commit()
            dialog.dismiss()
        }

    }

}
