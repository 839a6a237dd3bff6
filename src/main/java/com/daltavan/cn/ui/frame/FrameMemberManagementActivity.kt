/*
 * Lists the managers of the item whose ID comes in the launching Intent, lets the user remove one,
 * and opens FrameAddMemberActivity to add more. FrameModel loads the list and reports removal
 * results through two LiveData streams that onCreate observes. When a removal succeeds, or the add
 * screen reports a change, this activity sets its result to RESULT_CANCELED with a "changed" extra
 * of true, so its caller can tell that the list changed.
 */
package com.daltavan.cn.ui.frame

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.FrameController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class FrameMemberManagementActivity : Hilt_FrameMemberManagementActivity() {
    /**
     * Set in init from the "ID" extra, or left empty when the extra is absent; every fetch and
     * removal uses it.
     */
    private lateinit var ID: String

    private var launch: ActivityResultLauncher<Intent>? = null
    var madapter: FrameMemberAdapter? = null

    private val viewModel: FrameModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_member_management)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // init runs before madapter and launch are assigned; its add button reads launch only when
        // tapped, after onCreate has set it.
        init()

        madapter = FrameMemberAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val recyclerView = findViewById<RecyclerView>(R.id._frame_controller_list)
        recyclerView.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id._frame_controller_list).adapter = madapter
        // The adapter drops the row right after this call, before the server has answered.
        madapter?.setDelListener {
            viewModel.frameRemoveManager(ID, it.id)
        }

        // A response without data is ignored, so the rows already shown stay as they are.
        viewModel.registerManagerListObserver().observe(this) { res ->
            if (res?.data == null) return@observe
            madapter?.setData(res.data as ArrayList<FrameController>)
        }

        viewModel.registerResultObserver().observe(this) { res ->
            when (res.data) {
                FrameCategory.REMOVEMANAGER -> {
                    when (res.code) {
                        StatusCode.OK -> {
                            ToastUtil.get()?.showCustom("删除成功")
                            setResult(RESULT_CANCELED, Intent().putExtra("changed", true))

                        }
                        StatusCode.TOKEN_UNAVAILABLE -> {
                            ToastUtil.get()?.showCustom("登录失效")
                            val intent = Intent(this, LoginActivity::class.java)
                            // Opens the login screen without finishing this one.
                            startActivity(intent)
                        }
                        else -> {
                            res.msg?.let { ToastUtil.get()?.showCustom(it) }
                            // The adapter took the row out before the answer: show the members again.
                            viewModel.fetchFrameManagerList(ID)
                        }
                    }
                }
                else -> {}
            }
        }

        // Registered during onCreate, since the Activity Result API needs registration before the
        // activity starts. A "changed" result from the add screen is passed on to this activity's
        // caller and reloads the list.
        launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.getBooleanExtra("changed", false)?.let { bool: Boolean ->
                if (bool) {
                    setResult(RESULT_CANCELED, Intent().putExtra("changed", true))
                    viewModel.fetchFrameManagerList(ID)
                }
            }
        }
    }

    fun init() {
        // A missing extra becomes an empty string, which is still sent to fetchFrameManagerList.
        ID = intent.getStringExtra("ID") ?: ""
        viewModel.fetchFrameManagerList(ID)

        findViewById<AppCompatImageView>(R.id._back).setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id._addFriend).setOnClickListener {
            val intent = Intent(this, FrameAddMemberActivity::class.java)
            intent.putExtra("ID", ID)
            launch?.launch(intent)
        }
    }
}
