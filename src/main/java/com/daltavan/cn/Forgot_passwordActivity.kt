/*
 * Runs a password-reset screen: the user enters a phone number, requests a verification code, then
 * submits a new password twice together with the code. onCreate binds the views and click handlers
 * in init, then initView attaches the CodeCountDownUtil2 timer to the code button. Both requests
 * go through EditPasswordModel. Their results arrive as flows collected in lifecycleScope, and
 * code 200 counts as success. The timer is held outside the activity, so onDestroy cancels it.
 */
package com.daltavan.cn

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.daltavan.cn.util.AccountTxtView
import com.daltavan.cn.util.CodeCountDownUtil2
import com.daltavan.cn.util.MD5Util
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.vm.EditPasswordModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class Forgot_passwordActivity : Hilt_Forgot_passwordActivity() {
    /**
     * 当前修改密码界面
     *
     */
    private var rb_Password: Button? = null
    /**
     * The views are null until init looks them up. The click handlers dereference them with !!, so
     * the handlers rely on onCreate having run init first.
     */
    var et_Password: EditText? = null//密码
    private var et_Password1: EditText? = null//验证密码
    var et_iphone: AccountTxtView? = null//电话号码
    var et_Verificationcode: EditText? = null//验证码
    var btn_Verificationcode: Button? = null//获取验证码按钮
    private var btn_submit: Button? = null//提交按钮

    /**
     * viewModels() creates the model lazily on first access and scopes it to this activity.
     */
    val editPasswordModel: EditPasswordModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_password)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        val back = findViewById<AppCompatImageView>(R.id.btn_back)
        back.setOnClickListener {
            finish()
        }
        /**
         * 初始控件
         */
        init()
        // initView must follow init because it reaches the code button through safe calls. Run
        // earlier, it would silently skip restoring the button's disabled state.
        initView()
    }

    companion object {
        /**
         * Passed to CodeCountDownUtil2.start only after the server confirms that a code was sent.
         */
        private const val COUNT_DOWN_TIME = 60000L  //获取验证码倒计时时间
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer lives in CodeCountDownUtil2, not in the activity, and its listener references
        // this screen's button, so it is cancelled when the screen is destroyed.
        CodeCountDownUtil2.cancel()  //回收计时器
    }

    private fun initView() {
        // If a countdown is still running, it is resumed and the button stays disabled, so no new
        // code can be requested until onFinish re-enables it.
        if (CodeCountDownUtil2.isCounting()) {
            CodeCountDownUtil2.continueCount()
            btn_Verificationcode?.isEnabled = false
        } else {
            btn_Verificationcode?.text = "获取验证码"
        }
        // Each tick rewrites the button label with the remaining seconds. onFinish restores both
        // the label and the enabled state.
        CodeCountDownUtil2.setOnCountDownListener(object : CodeCountDownUtil2.OnCountDownListener {
            override fun onTick(seconds: Long) {
                btn_Verificationcode?.text = "$seconds 秒后重新获取"
            }

            override fun onFinish() {
                btn_Verificationcode?.isEnabled = true
                btn_Verificationcode?.text = "获取验证码"
            }
        })
    }

    /**
     * 初始界面控件
     */
    private fun init() {
        et_Password = findViewById<View>(R.id.et_Password) as EditText
        et_Password1 = findViewById<View>(R.id.et_Password1) as EditText

        btn_submit = findViewById<View>(R.id.btn_submit) as Button
        btn_Verificationcode = findViewById<View>(R.id.btn_Verificationcode) as Button

        rb_Password = findViewById<View>(R.id.rb_Password) as Button

        et_iphone = findViewById(R.id.et_iphone)
        et_Verificationcode = findViewById(R.id.et_Verificationcode)

        /**
         * 获取验证码
         */
        btn_Verificationcode!!.setOnClickListener {
            //发送验证码
            if (IsVerificationcode()) {
                // A failed check stops before any request is made. Only the phone field is
                // required to ask for a code.
                lifecycleScope.launch {
                    // On code 200 the countdown starts and the button is disabled. Otherwise the
                    // server's msg is shown if present, and the button stays usable.
                    editPasswordModel.doSendcaptcha(
                        et_iphone!!.phone,
                        "3"
                    )
                        .collectLatest { rea ->
                            if (rea.code == 200) {
                                mToast("验证码发送成功")
                                CodeCountDownUtil2.start(COUNT_DOWN_TIME)
                                btn_Verificationcode?.isEnabled = false
                            } else {
                                rea.msg?.let { it1 -> mToast(it1) }
                            }
                        }
                }
            }
        }

        /**
         * 确认修改
         */
        btn_submit!!.setOnClickListener {
            // Issubmit runs its checks in order and stops at the first failure, so each click
            // shows at most one validation toast.
            if (Issubmit()) {
                lifecycleScope.launch {
                    // The password is hashed with MD5Util.encrypt three times, each pass taking
                    // the previous result. If any pass yields null, setPassword is null and no
                    // request is sent.
                    val setPassword =  MD5Util.encrypt(et_Password!!.text.toString())
                        ?.let { it1 ->
                            MD5Util.encrypt(it1)
                                ?.let { it2 ->
                                    MD5Util.encrypt(it2)
                                }
                        }
                    setPassword?.let {
                        editPasswordModel.doEditPassword(
                            et_iphone!!.phone,
                            et_Verificationcode!!.text.toString(), it
                        )
                            .collectLatest { rea ->
                                if (rea.code == 200) {
                                    // On success the login screen is started. Otherwise the
                                    // server's msg is shown if present.
                                    mToast("密码修改成功")
                                    //进入登录界面
                                    startActivity(Intent(this@Forgot_passwordActivity, LoginActivity::class.java))
                                } else {
                                    rea.msg?.let { it1 -> mToast(it1) }
                                }
                            }
                    }
                }
            }
        }

        /**
         * 点击小眼睛
         */
        val myLogin: LinearLayout = this.findViewById(R.id.mylayout)
        // The button's selected flag holds the visibility state: selected shows the password as
        // plain text, unselected masks it. Only the first password field switches; the confirm
        // field keeps its input type.
        myLogin.setOnClickListener {
            if (rb_Password!!.isSelected) {
                rb_Password!!.isSelected = false
                rb_Password!!.setBackgroundResource(R.drawable.login_pos_close)
                et_Password!!.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                rb_Password!!.isSelected = true
                rb_Password!!.setBackgroundResource(R.drawable.login_pos_open)
                et_Password!!.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }
    }

    /**
     * 验证手机号码是否为空
     */
    private fun IsVerificationcode(): Boolean {
        // Only emptiness is checked here, not the number's format.
        val phoneNumber = et_iphone!!.phone
        if (phoneNumber.isEmpty()) {
            mToast("请输入手机号码")
            return false
        }
        return true
    }

    /**
     *验证设置的密码是否为空
     */
    private fun Iset_Password(): Boolean {
        if (et_Password!!.text.toString().isEmpty()) {
            mToast("请输入密码")
            return false
        }
        return true
    }

    /**
     * 验证重新设置的密码是否一致
     */
    private fun Iset_Password1(): Boolean {
        // The raw texts are compared exactly, so two empty fields would match. This is why
        // Issubmit checks the first password for emptiness beforehand.
        if (et_Password1!!.text.toString() == et_Password!!.text.toString()) {
            return true
        } else {
            mToast("输入密码不一致，请重新输入")
            return false
        }
    }

    /**
     *
     *验证验证码是否为空
     */
    private fun Iet_Verificationcode(): Boolean {
        if (et_Verificationcode!!.text.toString().isEmpty()) {
            mToast("请输入验证码")
            return false
        }
        return true
    }

    /**
     * 提交前校验所有输入
     */
    private fun Issubmit(): Boolean {
        // Example: with a phone and a password filled in but no code, Iet_Verificationcode shows
        // its toast and the mismatch check is never reached.
        return IsVerificationcode() && Iset_Password() && Iet_Verificationcode() && Iset_Password1()
    }

    /**
     * Shared by the validation checks and the network callbacks to show short messages.
     */
    fun mToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
