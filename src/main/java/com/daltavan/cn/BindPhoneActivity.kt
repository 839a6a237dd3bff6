/*
 * Binds a phone number to an account, using a code taken from the launching intent and a
 * verification code the user requests and types in. The send button checks the phone field and
 * asks EditPasswordModel for a code. On a 200 response it starts the shared CodeCountDownUtil1
 * countdown and disables itself. The listener registered in initView relabels the button on each
 * tick and re-enables it at the end. The login button needs both fields filled, calls
 * LoginModel.doout_wx_bind and opens MainActivity on success; any other response shows its message
 * as a toast.
 */
package com.daltavan.cn

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.daltavan.cn.util.AccountTxtView
import com.daltavan.cn.util.CodeCountDownUtil1
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.vm.EditPasswordModel
import com.daltavan.cn.vm.LoginModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class BindPhoneActivity : Hilt_BindPhoneActivity() {
    /**
     * Created lazily on first access and scoped to this activity; only the send flow uses this
     * model, and the bind flow uses loginModel.
     */
    private val editPasswordModel: EditPasswordModel by viewModels()
    private  val loginModel: LoginModel by viewModels()
    /**
     * Set in init; the click handlers and validators dereference these with !!, so init must run
     * before any click is handled.
     */
    private var  et_iphone:AccountTxtView? = null
    private var et_Verificationcode: EditText? = null

    companion object {
        /**
         * Countdown length in milliseconds: 60 * 1000 = 60000, or sixty seconds, passed to
         * CodeCountDownUtil1.start.
         */
        private const val COUNT_DOWN_TIME = 60 * 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_bangdingiphone)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // init fills the field references and wires both buttons; initView then matches the send
        // button to any running countdown and registers the tick listener.
        init ()
        initView()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown that the send button started once this activity is destroyed.
        CodeCountDownUtil1.cancel()
    }
    private fun initView () {
        // 如果正在倒计时，禁用按钮
        if (CodeCountDownUtil1.isCounting()) {
            // continueCount is called only while a countdown is already running; otherwise the
            // button just gets its default label.
            CodeCountDownUtil1.continueCount()
            findViewById<Button>(R.id.Button)?.isEnabled = false
        } else {
            findViewById<Button>(R.id.Button)?.text = "获取验证码"
        }
        // onTick receives the remaining seconds, so 42 shows "42 秒后重新获取"; onFinish restores the
        // label and the enabled state.
        CodeCountDownUtil1.setOnCountDownListener(object : CodeCountDownUtil1.OnCountDownListener {
            override fun onTick(seconds: Long) {
                // 更新按钮显示剩余时间
                findViewById<Button>(R.id.Button)?.text = "$seconds 秒后重新获取"
            }
            override fun onFinish() {
                // 倒计时结束，恢复按钮状态
                findViewById<Button?>(R.id.Button)?.isEnabled = true
                findViewById<Button>(R.id.Button)?.text = "获取验证码"
            }
        })
    }

    fun init () {
       // If the intent carries no "code" extra, the bind button does nothing after its checks
       // pass.
       var  bindcode: String? =intent.getStringExtra("code")
        et_iphone = findViewById(R.id.editTextTextPersonName)
        et_Verificationcode = findViewById(R.id.yanzma)

        var bt_send = findViewById<Button>(R.id.Button)

        // Isphone checks only that the field is not empty and shows its own toast when it is.
        bt_send!!.setOnClickListener {
                if (Isphone()) {
                    lifecycleScope.launch {
                        editPasswordModel.doSendcaptcha(
                            et_iphone!!.getPhone(),
                            "4"
                        ).collectLatest { rea ->
                            if (rea.code == 200) {
                                MyLog.Filter.mToast("发送验证码成功", this@BindPhoneActivity)
                                // A 200 code counts as success; the button stays disabled until
                                // the countdown's onFinish re-enables it.
                                CodeCountDownUtil1.start(COUNT_DOWN_TIME)
                                findViewById<Button>(R.id.Button).isEnabled = false
                            } else {
                                // Any other code shows the server message, or nothing at all when
                                // msg is null.
                                rea.msg?.let { MyLog.Filter.mToast(it, this@BindPhoneActivity) }
                            }
                        }
                    }
                }

        }

        var btn_login = findViewById<Button>(R.id.btn_login)
        btn_login!!.setOnClickListener {
            // Because of &&, a failing phone check skips the code check and its toast.
            if (Isphone() && Is_Verificationcode()) {
                    lifecycleScope.launch {
                        // A null bindcode skips the request silently, with no toast.
                        if (bindcode != null) {
                            loginModel.doout_wx_bind(et_iphone!!.getPhone(), bindcode,
                                et_Verificationcode!!.text.toString()).collectLatest { rea ->
                                if (rea.code == 200) {
                                    MyLog.Filter.mToast("绑定成功", this@BindPhoneActivity)
                                    //如果绑定成功则跳转主页
                                        val intent = Intent(this@BindPhoneActivity, MainActivity::class.java)
                                        // MainActivity is started on top of this screen; this
                                        // activity is not finished here.
                                        startActivity(intent)
                                } else {
                                    rea.msg?.let { it1 -> MyLog.Filter.mToast(it1, this@BindPhoneActivity) }
                                }
                            }
                        }
                    }
            }
        }
    }
    private  fun Isphone():Boolean {
        // Only emptiness is checked; the number's format is not validated here.
        if (et_iphone!!.getPhone().length==0) {
            MyLog.Filter.mToast("请输入手机号码" ,this)
            return  false
        }
        return  true
    }
    private  fun Is_Verificationcode ():Boolean{
        // Same emptiness check on the raw text, so input made only of spaces passes.
        if (et_Verificationcode!!.text.toString().length==0) {
            MyLog.Filter.mToast("请输入验证码" ,this)
            return  false
        }
        return  true
    }

}
