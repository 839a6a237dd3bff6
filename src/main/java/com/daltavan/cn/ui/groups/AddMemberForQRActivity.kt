/*
 * Shows the members and a combined avatar for a group opened through a QR code, with a button that
 * opens the group's details. onCreate reads the groupName and groupId extras, attaches a
 * GroupsMemberAdapter to the member list and, when groupId is present, calls init to collect the
 * view model's member flow into the adapter and the group image. The result is set once in
 * onCreate, before any member data arrives.
 */
package com.daltavan.cn.ui.groups

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavan.cn.ImageHead.view.SynthesizedImageView
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.vo.Friend
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 通过二维码进群
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AddMemberForQRActivity : Hilt_AddMemberForQRActivity() {
    /**
     * Assigned in onCreate before init runs, so the collector in init can always use it.
     */
    lateinit var frendsAdapter: GroupsMemberAdapter

    private val groupsViewModel: GroupsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member_for_qractivity)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        findViewById<AppCompatImageView>(R.id.friend_back).setOnClickListener {
            onBackPressed()
        }

        // If this extra is missing, no member list or image is loaded, and the add button passes a
        // null GroupId.
        val groupId = intent.getStringExtra("groupId")
        frendsAdapter = GroupsMemberAdapter(this)

        val linearLayoutManager2 = LinearLayoutManager(this@AddMemberForQRActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.memberView).layoutManager = linearLayoutManager2
        findViewById<RecyclerView>(R.id.memberView).adapter = frendsAdapter

        findViewById<TextView>(R.id.group_name).text =
            intent.getStringExtra("groupName")
        findViewById<Button>(R.id.btn_add).setOnClickListener {
            // Reads the lowercase groupName extra but forwards it under the capitalised keys
            // GroupName and GroupId that the details screen receives.
            startActivity(Intent(this, GroupDetailsActivity::class.java).putExtra("GroupName", intent.getStringExtra("groupName")).putExtra("GroupId", groupId))
        }
        groupId?.let {
            init(it)
        }
        // The Groups tab reloads its strip, which now holds the group just joined.
        setResult(RESULT_CANCELED, Intent().putExtra("changed", true))
    }

    private fun init(groupId: String) {
        lifecycleScope.launch {
            // collectLatest drops unfinished work for an older list when a newer one arrives; null
            // or empty lists leave the current list and image as they are.
            groupsViewModel.memberListForQR(groupId).collectLatest {
                if (it != null && it.isNotEmpty()) {
                    frendsAdapter.setData(it as ArrayList<Friend>, false)
                    // Members without an avatar are skipped, so three members with two avatars
                    // give a two-image picture.
                    val imgList = arrayListOf<String>()
                    it.forEach {
                        it.avatar?.let { it1 -> imgList.add(it1) }
                    }
                    // Exactly one avatar is loaded straight into the view by Glide; zero or
                    // several go through the synthesized 60 by 60 picture.
                    if (imgList.size == 1) {
                        Glide.with(this@AddMemberForQRActivity).load(imgList[0]).into(findViewById<SynthesizedImageView>(R.id.group_img))
                    } else {
                        findViewById<SynthesizedImageView>(R.id.group_img)
                            .displayImage(imgList)
                            .synthesizedWidthHeight(60, 60).load()
                    }
                }
            }
        }
    }
}
