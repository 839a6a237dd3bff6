/*
 * Lets the user pick friends who are not yet in a group and add them to it. onCreate reads the
 * group id from the launching intent, loads eligible friends through GroupsViewModel into
 * GroupsMemberAdapter, and switches between the list and an empty-state layout. Confirm sends the
 * adapter's selected ids to the view model and closes with result code 1. The add button opens
 * FriendActivity, and the list reloads when that screen reports an added friend. Each collected
 * response first runs the login check, which may open the login screen and close this one.
 */
package com.daltavan.cn.ui.groups

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Friend
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class GroupAddMemberActivity : Hilt_GroupAddMemberActivity() {
    private val groupsViewModel : GroupsViewModel by viewModels()
    /**
     * Assigned near the end of onCreate; the add button reads it only when clicked, after onCreate
     * has finished.
     */
    private var launch: ActivityResultLauncher<Intent>? = null
    lateinit var frendsAdapter: GroupsMemberAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_add_member)
        StatusBarUtil.setDarkMode(this)
        //设置状态栏全透明
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        findViewById<Button>(R.id.btn_add).setOnClickListener {
            val intent = Intent(this, FriendActivity::class.java)
            // Passes the clicked view's own id under the "ID" extra.
            intent.putExtra("ID", it.id) // 传递参数到目标Activity
            launch?.launch(intent)
        }
        val line_nofriend = findViewById<LinearLayout>(R.id.line_nofriend)!!
        line_nofriend.visibility=View.GONE
        // Throws if the launching intent has no "groupId" extra.
        var groupId = intent.getStringExtra("groupId")!!
        // 获取返回按钮视图，并设置点击事件
        val itemBack = findViewById<AppCompatImageView>(R.id.item_back)
        itemBack.setOnClickListener {
            onBackPressed()
        }
        val textView = findViewById<TextView>(R.id.Confirm)!!
        textView.setOnClickListener {
            lifecycleScope.launch {
                // frendsAdapter is only initialized further down in onCreate, but it is only read
                // here when Confirm is clicked, after setup is complete.
                val flow = groupsViewModel.dogroupaddMember(groupId, frendsAdapter.getIds().toList(), 0)
                // Every emission runs the login check, then sets result code 1 with an empty
                // intent and finishes.
                flow.collectLatest {
                    Nologin()
                    val intent = Intent()
                    setResult(1, intent)
                    finish()
                }
            }
        }
        frendsAdapter = GroupsMemberAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.memberView)!!.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.memberView)!!.adapter = frendsAdapter
        // Checking any box highlights Confirm. Unchecking dims it only when no ids remain, so with
        // two selected, unchecking one keeps the highlight.
        frendsAdapter.setcheckBoxListener { isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.Confirm)?.setBackgroundResource(R.drawable.button_circle_shape)
            } else if ( frendsAdapter.getIds().isEmpty() ) {
                findViewById<TextView>(R.id.Confirm)?.setBackgroundResource(R.drawable.button_circle_shape_down)
            }
        }
        loadListView(groupId)
        // Registered during onCreate, before the activity is started, as the Activity Result API
        // requires. A missing result intent or extra counts as false, so no reload happens.
        launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            val AddFriend = data?.getBooleanExtra("AddFriend", false) ?: false
            if (AddFriend) {
                loadListView(groupId)
            }
        }
    }

    /**
     * Null or empty results show the empty-state layout and hide the list. Otherwise the friends
     * are copied into a new list and handed to the adapter.
     */
    private fun loadListView(groupId: String){
        lifecycleScope.launch {
            val flow = groupsViewModel.dofriendlistNotInGroup(groupId)
            flow.collectLatest {
                Nologin()
                val list = ArrayList<Friend>()
                if (it.isNullOrEmpty()) {
                    val line_nofriend = findViewById<LinearLayout>(R.id.line_nofriend)!!
                    line_nofriend.visibility=View.VISIBLE
                    val memberView = findViewById<RecyclerView>(R.id.memberView)!!
                    memberView.visibility=View.GONE
                }else{
                    val line_nofriend = findViewById<LinearLayout>(R.id.line_nofriend)!!
                    line_nofriend.visibility=View.GONE
                    val memberView = findViewById<RecyclerView>(R.id.memberView)!!
                    memberView.visibility=View.VISIBLE
                    list.addAll(it)
                    frendsAdapter.setData(list, true)
                }
            }
        }
    }

    /**
     * Finishes without setting a result, so the caller receives the default cancelled code.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Runs first in every flow collector here. If the view model reports a lost login, it shows a
     * toast, opens LoginActivity and finishes this screen.
     */
    fun Nologin() {
        val NoLogin = groupsViewModel.NoLogin()
        if (NoLogin) {
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
