/*
 * Drives the sign-up screen: it collects a phone number, SMS code, password and agreement tick,
 * checks them, and calls RegisterModel to request a code or register. A code request starts a
 * 60-second countdown kept in CodeCountDownUtil1, which rewrites the code button's label.
 * Registration sends the password through MD5Util three times and collects the returned flow. A
 * 200 code opens LoginActivity and closes this screen; any other code shows the server message.
 */
package com.daltavan.cn

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.daltavan.cn.ui.act.AboutActivity
import com.daltavan.cn.util.AccountTxtView
import com.daltavan.cn.util.CodeCountDownUtil1
import com.daltavan.cn.util.MD5Util
import com.daltavan.cn.util.PwdUtil
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.vm.RegisterModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The Hilt_RegistrationActivity superclass comes from this annotation, and it lets viewModels
 * obtain the injected RegisterModel.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RegistrationActivity : Hilt_RegistrationActivity() {
    /**
     * isSelected on this button records whether the password is shown as plain text.
     */
    private var rb_Password: Button? = null
     /**
      * isSelected on this button is the agreement tick that IsRegistration reads.
      */
     private var rb_xieyi: Button? = null
    var btn_Verificationcode:Button?=null
    var et_iphone: AccountTxtView?=null
    var et_Verificationcode: EditText?=null
    var et_Password: EditText?=null

    private var btn_Registration: Button? = null

    private  var tv_back:TextView ?= null
    private var text: TextView? = null
    private var text01: TextView? = null
    /**
     * The ViewModel is scoped to this activity, so it survives configuration changes.
     */
    private val registerModel by viewModels<RegisterModel>()

    companion object {
        // 60 * 1000 = 60000 milliseconds, the 60-second wait passed to CodeCountDownUtil1.start.
        private const val COUNT_DOWN_TIME = 60 * 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.layout_zhuce)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener { finish() }
        init()
        initView()
    }

    /**
     * Cancels the countdown and restores the button so the listener set in initView stops driving
     * this screen's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        btn_Verificationcode?.isEnabled=true
        btn_Verificationcode?.text="获取验证码"
        CodeCountDownUtil1.cancel()
    }
    private fun initView() {
        // If a countdown is still running, it is resumed and the button stays disabled so no
        // second code can be requested early.
        if (CodeCountDownUtil1.isCounting()) {
            CodeCountDownUtil1.continueCount()
            btn_Verificationcode?.isEnabled=false
        } else {
            btn_Verificationcode?.text="获取验证码"
        }

        // 设置倒计时监听
        CodeCountDownUtil1.setOnCountDownListener(object : CodeCountDownUtil1.OnCountDownListener {
            override fun onTick(seconds: Long) {
                btn_Verificationcode?.text="$seconds 秒后重新获取"
            }

            override fun onFinish() {
                btn_Verificationcode?.isEnabled=true
                btn_Verificationcode?.text="获取验证码"
            }
        })
    }
    private fun init() {
        et_iphone = findViewById(R.id.et_iphone)  //手机号
        // These casts throw at startup if an id is missing or has another view type.
        btn_Verificationcode = findViewById<View>(R.id.btn_Verificationcode) as Button  //获取验证码
        et_Verificationcode = findViewById<View>(R.id.et_Verificationcode) as EditText  //验证码
        et_Password = findViewById<View>(R.id.et_Password) as EditText  //密码
        rb_Password = findViewById<View>(R.id.rb_Password) as Button  //显示密码
        rb_xieyi = findViewById<View>(R.id.rb_xieyi) as Button  //同意协议
        text = findViewById<View>(R.id.text) as TextView  //用户协议
        text01 = findViewById<View>(R.id.text01) as TextView  //隐私政策
        tv_back = findViewById<View>(R.id.tv_back) as TextView  //返回登录
        btn_Registration = findViewById<View>(R.id.btn_Registration) as Button  //注册
        //直接登入
        tv_back!!.setOnClickListener {
            // Opens login without finish(), so this screen stays on the back stack.
            val intent = Intent(this@RegistrationActivity,
                LoginActivity::class.java)
            startActivity(intent)
        }

        btn_Registration!!.setOnClickListener { //判断
            // On failure, each check shows its own toast, so nothing more is needed here.
            val isRegistration = IsRegistration()
            if (isRegistration) {
                lifecycleScope.launch {
                    // 密码连续做三次 MD5 后提交
                    val md5 = MD5Util.encrypt(et_Password!!.text.toString())
                    if (md5 != null) {
                        val md51 = MD5Util.encrypt(md5)
                        if (md51 != null) {
                            val md52 = MD5Util.encrypt(md51)
                            if (md52 != null) {
                                // The phone number is passed as both the first and the fourth
                                // argument.
                                val startedPasswordStateFlow = registerModel.doRegister(
                                    et_iphone!!.phone, et_Verificationcode!!.text.toString(),
                                    md52, et_iphone!!.phone)
                                // Handles every value the flow emits; only code 200 counts as
                                // success.
                                startedPasswordStateFlow.collectLatest {
                                    if (it.code == 200) {
                                        mToast("注册成功")
                                        val intent =
                                            Intent(this@RegistrationActivity, LoginActivity::class.java)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        it.msg?.let { msg -> mToast(msg) }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        btn_Verificationcode!!.setOnClickListener {  // 发送验证码
            val verificationcode = IsVerificationcode()
            if (verificationcode) {
                lifecycleScope.launch {
                    // Goes through IsVerificationcode first, so the request runs only when a phone
                    // number has been entered.
                    val startSendcaptcha = registerModel.doSendcaptcha(et_iphone!!.phone, "1")
                    startSendcaptcha.collectLatest {
                        if (it.code == 200) {
                            mToast("发送验证码成功 ")
                            // The countdown starts only after the server accepts the request; the
                            // button stays disabled until onFinish.
                            CodeCountDownUtil1.start(COUNT_DOWN_TIME)
                            btn_Verificationcode?.isEnabled=false
                        } else {
                            it.msg?.let { msg -> mToast(msg) }
                        }
                    }
                }
            }
        }
        // Tapping anywhere in this row toggles visibility; the selected state and the input type
        // change together.
        findViewById<LinearLayout>(R.id.mylayout)!!.setOnClickListener {
            if (rb_Password!!.isSelected) {
                rb_Password!!.isSelected = false
                rb_Password!!.setBackgroundResource(R.drawable.login_pos_close)
                et_Password!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                rb_Password!!.isSelected = true
                rb_Password!!.setBackgroundResource(R.drawable.login_pos_open)
                et_Password!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }

        val viewById = findViewById<LinearLayout>(R.id.linear_xieyi)
        // The row and the box run the same toggle, so a tap on either flips the agreement state.
        viewById!!.setOnClickListener {
            if (rb_xieyi!!.isSelected) {
                rb_xieyi!!.isSelected = false
                rb_xieyi!!.setBackgroundResource(R.drawable.login_rb_false)
            } else {
                rb_xieyi!!.isSelected = true
                rb_xieyi!!.setBackgroundResource(R.drawable.login_rb_true)
            }
        }
        // A direct tap on the box also flips the agreement state.
        rb_xieyi!!.setOnClickListener {
            if (rb_xieyi!!.isSelected) {
                rb_xieyi!!.isSelected = false
                rb_xieyi!!.setBackgroundResource(R.drawable.login_rb_false)
            } else {
                rb_xieyi!!.isSelected = true
                rb_xieyi!!.setBackgroundResource(R.drawable.login_rb_true)
            }
        }
          //用户协议
        findViewById<TextView>(R.id.text).setOnClickListener {
            // Tag 4 opens the user agreement page in AboutActivity.
            startActivity(Intent(this@RegistrationActivity,
                AboutActivity::class.java).putExtra("Tag", 4))
        }
        findViewById<TextView>(R.id.text01).setOnClickListener {
            // Tag 2 opens the privacy page, the same page IsRegistration opens when the box is
            // unticked.
            startActivity(Intent(this@RegistrationActivity,
                AboutActivity::class.java).putExtra("Tag", 2))
        }
    }

    /**
     * 判断是否符合注册条件
     */
    private fun IsRegistration(): Boolean {
        // Checks run in order: phone, password, code, then agreement, and only the first failure
        // is reported. Example: with both phone and password empty, only the phone toast appears.
        if (!IsVerificationcode()) {
            return false
        }
        if (!Iset_Password()) {
            return false
        }

        if (!Iet_Verificationcode()) {
            return false
        }

        if (rb_xieyi!!.isSelected) {
            return true
        } else {
            // An unticked agreement blocks registration and opens the Tag 2 page.
            mToast("请勾选用户协议与隐私政策")
            val intent = Intent(this@RegistrationActivity,
                AboutActivity::class.java)
            intent.putExtra("Tag", 2)
            startActivity(intent)
        }
        return false
    }
    /**
     * Only checks that the phone is non-empty. Both the code button and registration use it.
     */
    private fun IsVerificationcode(): Boolean {
        if (et_iphone!!.phone.isEmpty()) {
            mToast("请输入手机号码")
            return false
        }
        return true
    }
    /**
     * Tests only for an empty code; length and format are left to the server.
     */
    private fun Iet_Verificationcode(): Boolean {
        if (et_Verificationcode!!.text.toString().isEmpty()) {
            mToast("请输入验证码")
            return false
        }
        return true
    }
    /**
     * Returns true only when the password is non-empty and PwdUtil.ispsd accepts it. Otherwise it
     * shows a toast and falls through to false.
     */
    private fun Iset_Password(): Boolean {
        if (et_Password!!.text.toString().isEmpty()) {
            mToast("请输入密码")
        } else {
            if (PwdUtil.ispsd(et_Password!!.text.toString())) {
                return true
            } else {
                mToast("密码格式错误")
            }
        }
        return false
    }

    /**
     * Shows a short toast centred on screen, used for every message here.
     */
    fun mToast(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
