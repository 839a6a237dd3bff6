/*
 * Shows one frame's details from the intent extras (name, code, bind date), draws a QR code for
 * it, and lists its controllers in a horizontal list that FrameModel fetches by the ID extra. The
 * managerFlag extra decides whether the user is the main manager. A main manager gets an extra add
 * tile that opens member management, plus an unbind action; anyone else gets a leave action
 * instead. Confirming in the bottom dialog calls unbindFrame or ExistFrameManager. One observer
 * turns either outcome into a toast, a login redirect, or a "changed" result extra before
 * finishing. When member management returns changed=true, the list is fetched again.
 */
package com.daltavan.cn.ui.frame

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.AnimationUtils
import com.daltavan.cn.util.EncodingUtils
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.FrameController
import com.daltavan.cn.vo.Resource

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class FrameDetailsActivity : Hilt_FrameDetailsActivity() {
    /**
     * Shared by every observer and request in this screen; scoped to the activity by viewModels().
     */
    private val viewModel:FrameModel by viewModels();
    var madapter:FrameControllerAdapter?=null;
    var pop:PopupWindow?=null;
    private var deBindDialog:Dialog?=null;
    /**
     * Set from the ID extra when the unbind button is pressed and cleared on cancel; the confirm
     * button sends a request only while it is non-empty.
     */
    private var unBindFrameId:String?=null;
    /**
     * Decides three things: the button label, whether the "-1" add tile is appended, and which
     * request the confirm button sends.
     */
    private var isMain:Boolean = false
    /**
     * Launches member management; its result decides whether the controller list is refetched.
     */
    private var launch:ActivityResultLauncher<Intent>?=null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_details)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // A single observer serves both the unbind and the leave request. The data field says
        // which request answered: UNBIND takes the first branch and any other value takes the
        // second. The two branches differ only in toast text.
        viewModel.registerResultObserver().observe(this) { resource ->
            if(resource.data==FrameCategory.UNBIND) {
                if(resource.code== StatusCode.OK) {
                    ToastUtil.get()?.showCustom("解绑成功")
                    // The result code is 0 in every branch, so the outcome travels only in the
                    // "changed" extra.
                    setResult(0,Intent().putExtra("changed",true))
                    finish()
                }else if(resource.code== StatusCode.TOKEN_UNAVAILABLE){
                    ToastUtil.get()?.showCustom("登录失效")
                    val intent = Intent(this, LoginActivity::class.java)
                    // The login screen is started, but this activity is not finished and no result
                    // is set.
                    startActivity(intent)
                }else {
                    setResult(0,Intent().putExtra("changed",false))
                    resource.msg?.let {
                        ToastUtil.get()?.showCustom(it)
                    }
                }
            }else {
                if (resource.code == StatusCode.OK) {
                    ToastUtil.get()?.showCustom("退出成功")
                    setResult(0,Intent().putExtra("changed",true))
                    finish()
                }else if(resource.code== StatusCode.TOKEN_UNAVAILABLE){
                    ToastUtil.get()?.showCustom("登录失效")
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                }else {
                    setResult(0,Intent().putExtra("changed",false))
                    resource.msg?.let {
                        ToastUtil.get()?.showCustom(it)
                    }
                }
            }
        }
        madapter= FrameControllerAdapter(this);
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id._frame_controller_list).layoutManager = layoutManager;
        val space = SpaceItemDecoration(0,20,0,0);
        findViewById<RecyclerView>(R.id._frame_controller_list).addItemDecoration(space);
        findViewById<RecyclerView>(R.id._frame_controller_list).adapter = madapter;
        // An item whose id is "-1" is the synthetic add tile appended below; every other item
        // toggles a details popup anchored to the tapped view.
        madapter!!.setItemListener { v, f ->
            if(f.id=="-1"){
                //添加头像
                val intent = Intent(this, FrameMemberManagementActivity::class.java)
                intent.putExtra("ID",this.intent.getStringExtra("ID")?:"")
                launch?.launch(intent)
            }else {
                if (pop != null && pop!!.isShowing) {
                    pop!!.dismiss();
                } else {
                    popupWindow(v, f)
                }
            }
        }
        val valueObserver = { resourceComId:Resource<List<FrameController>> ->
            if(!(resourceComId?.data==null&&(resourceComId?.data?.size==0))) {
                // A fresh list is built on each emission; a null data field yields an empty list
                // before the add tile is considered.
                val list = ArrayList<FrameController>();
                resourceComId?.data?.let { list.addAll(it) };
                // isMain is already set here, because init assigns it before it starts the first
                // fetch.
                if(isMain){
                    list.add(FrameController("-1",null,null,null,null,null))
                }
                madapter?.setData(list);
            }
            Unit
        }
        viewModel.registerManagerListObserver().observe(this,valueObserver);
        // registerForActivityResult must be called before the activity is started, which is why it
        // runs in onCreate. The item listener reads launch only on a click, by which time it is
        // assigned.
        launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data;
            if(data?.getBooleanExtra("changed",false)==true){
                viewModel.fetchFrameManagerList(intent.getStringExtra("ID")?:"");
            }
        }
        // Runs after all observers are attached, so the first fetch result is delivered to them.
        init();
    }

    @SuppressLint("SetTextI18n")
    fun popupWindow(v:View,f:FrameController){
        // Every call builds a new PopupWindow and replaces the previous reference; only the latest
        // one can be dismissed by the toggle above.
        pop = PopupWindow(this)
        val view =
            LayoutInflater.from(this).inflate(R.layout.person_detaila_dialog,
                null);
        pop!!.setContentView(view);
        pop!!.contentView.findViewById<TextView>(R.id.name)?.text = if(f.name.isNullOrEmpty())"--" else f.name
        // A matching number has indices 3 through 6 masked, so "13812345678" becomes
        // "138****5678". A non-empty phone that fails the check is shown unchanged, and a missing
        // one shows as empty.
        pop!!.contentView.findViewById<TextView>(R.id.phone)?.text = if(f.phone.isNullOrEmpty())"" else if(isMobile(f.phone?:"")) "手机号码："+ f.phone?.replaceRange(3..6,"****") else f.phone
        pop!!.width = WindowManager.LayoutParams.WRAP_CONTENT;
        pop!!.height = WindowManager.LayoutParams.WRAP_CONTENT;
        pop!!.setBackgroundDrawable(this.getDrawable(R.color.purple_200));
        pop!!.showAsDropDown(v);
    }

    /**
     * Regex.matches requires the whole string to match, so the input must be exactly 11 digits and
     * begin with 1.
     */
    fun isMobile(mobiles: String): Boolean {
        val regex = "[1]\\d{10}" //验证手机号

        return Regex(regex).matches(mobiles)
    }

    @SuppressLint("SetTextI18n")
    fun init(){
        // Only a flag that parses to the integer 1 counts as main; a missing, empty or non-numeric
        // flag gives false.
        isMain = (this.intent.getStringExtra("managerFlag")?:"").toIntOrNull()==1
        if(isMain){
            findViewById<Button>(R.id._unbind).text= "解除绑定"

        }else{
            findViewById<Button>(R.id._unbind).text= "取消关联"
        }
        viewModel.fetchFrameManagerList(intent.getStringExtra("ID")?:"")
        findViewById<TextView>(R.id._frame_name).text = intent.getStringExtra("Name")
        findViewById<TextView>(R.id._cid).text = "相框编码：${intent.getStringExtra("Cid")}"
        findViewById<TextView>(R.id._create_time).text ="绑定日期："+this.intent.getStringExtra("createTime")
        findViewById<ImageView>(R.id._copy).setOnClickListener {
            val clipboard : ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager;
            // A missing Cid copies an empty string.
            val clip : ClipData = ClipData.newPlainText("Label", intent.getStringExtra("Cid")?:"");
            clipboard.setPrimaryClip(clip);
            ToastUtil.get()?.showCustom("已复制到剪切板");
        }
        // The QR payload is a small JSON object holding the frame code and a type field; it is
        // rendered as a 600 by 600 bitmap.
        val content = "{\"CID\":\""+intent.getStringExtra("Cid")+"\",\"type\":\"bind_frame\"}"
        val qrcode =EncodingUtils.createQRCode(
            content,
            600,
            600,
            null
        )
        findViewById<ImageView>(R.id._QR_code).setImageBitmap(qrcode)
        findViewById<AppCompatImageView>(R.id._back).setOnClickListener { onBackPressed(); }
        findViewById<Button>(R.id._unbind).setOnClickListener {
            unBindFrameId = intent.getStringExtra("ID")
            showUnBindDialog()
        }
    }

    /**
     * Finishes without setting a result, so any result set earlier by a failed request is what the
     * caller receives.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun showUnBindDialog() {
        // The dialog and its listeners are built once and reused on later presses. The slide-up
        // animation runs only on that first creation.
        if(deBindDialog==null){
            deBindDialog= Dialog(this)
            deBindDialog?.setContentView(R.layout.layout_frame_dialog_confirm)
            val window=deBindDialog?.window
            val attributes=window?.attributes
            attributes?.gravity=Gravity.BOTTOM
            attributes?.height= ViewGroup.LayoutParams.WRAP_CONTENT
            attributes?.width= ViewGroup.LayoutParams.MATCH_PARENT
            // horizontalMargin is a fraction of the screen width, so 15 pixels on a
            // 1080-pixel-wide screen gives about 0.0139.
            attributes?.horizontalMargin=15f / resources.displayMetrics.widthPixels
            deBindDialog?.window?.attributes=attributes
            deBindDialog?.window?.setBackgroundDrawable(null)
            deBindDialog?.show()
            deBindDialog?.window?.findViewById<TextView>(R.id.frame_dialog_confirm_ok)?.setOnClickListener {
                // unBindFrameId is not cleared after confirming; the next press of the unbind
                // button sets it again anyway.
                if(!unBindFrameId.isNullOrEmpty()){
                    if(isMain) {
                        viewModel.unbindFrame(unBindFrameId!!)
                    }else{
                        viewModel.ExistFrameManager(unBindFrameId!!)
                    }
                }
                deBindDialog?.dismiss()
            }
            deBindDialog?.window?.findViewById<TextView>(R.id.frame_dialog_confirm_cancel)?.setOnClickListener {
                unBindFrameId=null;
                deBindDialog?.dismiss()
            }
            deBindDialog?.window?.findViewById<View>(R.id.frame_confirm_dialog)
                ?.let { it1 -> AnimationUtils.slideToUp(it1) }
        }else {
            // Avoids calling show on a dialog that is already visible.
            if(deBindDialog?.isShowing==false){
                deBindDialog?.show()
            }
        }
    }
}
