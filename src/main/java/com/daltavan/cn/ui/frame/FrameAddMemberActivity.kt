/*
 * Lets the user pick friends to add as managers of the frame whose id arrives in the "ID" extra.
 * On start, the view model fetches the candidates who do not yet manage that frame, and its
 * observer fills a checkbox list. Confirm sends the checked ids through frameAddManager. The add
 * button opens FriendActivity, and a result flagged AddFriend triggers a refetch. The result
 * observer closes the screen with a changed flag once the add succeeds.
 */
package com.daltavan.cn.ui.frame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.ui.groups.GroupsMemberAdapter
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Friend
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class FrameAddMemberActivity : Hilt_FrameAddMemberActivity()
{

    private val viewModel: FrameModel by viewModels()


    /**
     * Stays null until registerForActivityResult runs further down in onCreate; the add button can
     * only reach it on a click, which comes after that.
     */
    private var launch: ActivityResultLauncher<Intent>? = null
    lateinit var frendsAdapter : GroupsMemberAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_add_member)

        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        findViewById<Button>(R.id.btn_add).setOnClickListener {
            val intent = Intent(this, FriendActivity::class.java)
            intent.putExtra("ID", it.id)
            launch?.launch(intent)
        }
        val noDataLine = findViewById<LinearLayout>(R.id.line_nofriend)
        noDataLine.isVisible = false
       // The frame id must be passed as a string extra; if it is missing, the !! throws before any
       // fetch happens.
       val id = intent.getStringExtra("ID")!!
        findViewById<AppCompatImageView>(R.id.item_back).setOnClickListener {
            onBackPressed()
        }
        viewModel.fetchlistNotInFrameManager(id)
        findViewById<TextView>(R.id.Confirm).setOnClickListener{
            viewModel.frameAddManager(id,frendsAdapter.getIds())
        }
       frendsAdapter = GroupsMemberAdapter(this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.memberView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.memberView).adapter = frendsAdapter

        // Checking any box gives Confirm its active background. Unchecking restores the inactive
        // one only when no ids remain selected, so with two boxes checked, clearing one keeps
        // Confirm active.
        frendsAdapter.setcheckBoxListener {
            if (it){
                findViewById<TextView>(R.id.Confirm)?.setBackgroundResource(R.drawable.button_circle_shape)
            }else{
                if (frendsAdapter.getIds().isEmpty()){
                    findViewById<TextView>(R.id.Confirm)?.setBackgroundResource(R.drawable.button_circle_shape_down)
                }
            }
        }


        launch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // If the result has no intent or AddFriend is false, the list stays as it is;
            // otherwise the candidates for the same frame are fetched again.
            if (data?.getBooleanExtra("AddFriend", false) == true) {
                viewModel.fetchlistNotInFrameManager(id)
            }

        }

        viewModel.registerlistNotInFrameManagerObserver().observe(this){
            // Null data is ignored, so the adapter keeps whatever it showed before.
            if (it?.data == null) return@observe
           val list = it.data as ArrayList<Friend>
            frendsAdapter.setData(list,true)
        }

        viewModel.registerResultObserver().observe(this){
            // This observer also receives results for other operations; only ADDMANAGER outcomes
            // are acted on here.
            if (it.data == FrameCategory.ADDMANAGER){
                if (it.code == StatusCode.OK){
                    ToastUtil.get()?.showCustom("添加成功")
                    val intent = Intent()
                    intent.putExtra("changed", true)
                    // The caller gets RESULT_CANCELED and has to read the changed extra to learn
                    // that managers were added.
                    setResult(Activity.RESULT_CANCELED, intent)

                    finish()
                }else if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                    ToastUtil.get()?.showCustom("登录失效")
                    // Opens the login screen without finishing this one.
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    it.msg?.let { it1 -> ToastUtil.get()?.showCustom(it1) }

                }

            }

        }
    }



    /**
     * Leaving by back sets no result, so the caller gets no changed extra.
     */
    override fun onBackPressed() {
        finish()
    }


}
