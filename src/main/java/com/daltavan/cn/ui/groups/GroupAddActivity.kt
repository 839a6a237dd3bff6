/*
 * Lets the user create a group chat by picking friends from a list. onCreate binds the views,
 * reads the moduleId extra, installs a GroupsFrendsAdapter in a vertical RecyclerView, and then
 * calls loadListView. loadListView collects the friend flow from GroupsViewModel and shows either
 * the list or an empty placeholder. Returning from FriendActivity reloads the list. The confirm
 * button sends the name field, the adapter's selected ids and moduleId to dogroupCreate. Every
 * flow emission first passes through Nologin, which sends the user to the login screen when the
 * view model reports no login.
 */
package com.daltavan.cn.ui.groups

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Friend
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class GroupAddActivity : Hilt_GroupAddActivity() {
    private var btn_back: AppCompatImageView? = null
    private var btn_ok: AppCompatImageView? = null
    private var et_albumsname: EditText? = null
    /**
     * Assigned in onCreate, so it is always set before AddGroups can read it.
     */
    lateinit var moduleId: String
    var listview: RecyclerView? = null
    private val groupsViewModel by viewModels<GroupsViewModel>()
    var line_nofriend: LinearLayout? = null
    lateinit var frendsAdapter: GroupsFrendsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_add)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        line_nofriend = findViewById(R.id.line_nofriend)
        // The placeholder stays hidden until the first friend list arrives.
        line_nofriend!!.visibility = View.GONE
        et_albumsname = findViewById(R.id.et_albumsname)
        btn_back = findViewById(R.id.btn_back)
        btn_ok = findViewById(R.id.btn_ok)
        listview = findViewById(R.id.listview)
        moduleId = intent.getStringExtra("moduleId").toString()
        findViewById<RelativeLayout>(R.id.add_frend).setOnClickListener {
            val intent = Intent(this@GroupAddActivity, FriendActivity::class.java)
            // Request code 1 is the value onActivityResult checks before reloading the friends.
            startActivityForResult(intent, 1)
        }
        btn_back?.setOnClickListener { v: View? -> onBackPressed() }
        btn_ok?.setOnClickListener { v: View? ->
            AddGroups()
        }
        frendsAdapter = GroupsFrendsAdapter(this)
        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        listview!!.layoutManager = linearLayoutManager
        listview!!.adapter = frendsAdapter
        loadListView()
    }

    /**
     * Each call launches a new collection in lifecycleScope, so the work is tied to this
     * activity's lifecycle.
     */
    private fun loadListView() {
        lifecycleScope.launch {
            groupsViewModel.dofrendList().collectLatest { friends ->
                Nologin()

                // A fresh list is always passed to the adapter, so null or empty friend data
                // becomes an empty adapter, not stale rows.
                val mList = ArrayList<Friend>()
                // Show the placeholder instead of the list when there are no friends
                if (friends.isNullOrEmpty()) {
                    line_nofriend!!.visibility = View.VISIBLE
                    listview!!.visibility = View.GONE
                } else {
                    line_nofriend!!.visibility = View.GONE
                    listview!!.visibility = View.VISIBLE
                    mList.addAll(friends)
                }
                frendsAdapter.setData(mList)
            }
        }
    }

    private fun AddGroups() {
        // A request is sent only when at least one friend is selected; with zero ids, the user
        // gets a toast and nothing is sent.
        if (frendsAdapter.getIds().size > 0) {
            lifecycleScope.launch {
                groupsViewModel.dogroupCreate(et_albumsname?.text.toString(), frendsAdapter.getIds().toList(), moduleId)
                    .collectLatest { complete ->
                        Nologin()
                        if (complete) {
                            // The AddGroup extra is set before finish so the caller receives it
                            // with the result.
                            setResult(RESULT_CANCELED, Intent().putExtra("AddGroup", true))
                            MyLog.Filter.mToast("群聊创建成功", this@GroupAddActivity)
                            finish()
                        } else {
                            MyLog.Filter.mToast("群聊创建失败", this@GroupAddActivity)
                        }
                    }
            }
        } else {
            MyLog.Filter.mToast("成员不能为空", this)
        }
    }

    /**
     * Any result code from the friend screen triggers a reload, and the returned data is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            loadListView()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * When NoLogin is true, this shows a toast, opens LoginActivity and finishes the screen, but
     * the calling handler still runs the rest of its block.
     */
    fun Nologin() {
        if (groupsViewModel.NoLogin()) {
            val toast = ToastUtil.get()
            toast?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
