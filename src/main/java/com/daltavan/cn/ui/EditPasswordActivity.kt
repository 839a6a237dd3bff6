/*
 * Lets a user reset a password by phone: the number arrives in the "Phone" intent extra, a
 * verification code is requested, and the new password is hashed and sent through
 * EditPasswordModel. The code button calls doSendcaptcha and, on a 200 reply, starts the shared
 * CodeCountDownUtil2 timer, whose listener rewrites the button label on each tick and re-enables
 * the button when it finishes. The submit button runs the checks in Issubmit, then doEditPassword,
 * and closes the screen on success. Both server flows are collected in lifecycleScope, so they are
 * cancelled when the activity is destroyed.
 */
package com.daltavan.cn.ui

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.daltavan.cn.BaseActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.CodeCountDownUtil2
import com.daltavan.cn.util.MD5Util
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.vm.EditPasswordModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class EditPasswordActivity : Hilt_EditPasswordActivity() {
    /**
     * Obtained lazily through viewModels with Hilt, so the same model instance survives
     * configuration changes of this activity.
     */
    private val editPasswordModel by viewModels<EditPasswordModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_wangjimima)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // The phone field is filled only from this extra, and every later request reads the number
        // back from it; without the extra the field stays empty and the code button does nothing.
        findViewById<TextView>(R.id.et_iphone).text = intent.getStringExtra("Phone")
        findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            finish()
        }
        // init attaches the click handlers; initView then brings the code button in line with any
        // countdown still running.
        init()
        initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown listener set in initView calls findViewById on this activity, so the timer
        // is cancelled here rather than left ticking against a finished screen.
        CodeCountDownUtil2.cancel()
    }


    private fun initView() {
        // The timer is held outside the activity, so a reopened screen can find it still running;
        // it is then resumed and the button kept disabled, otherwise the button just gets its
        // default label.
        if (CodeCountDownUtil2.isCounting()) {
            CodeCountDownUtil2.continueCount()
            findViewById<Button>(R.id.Button_Verificationcode)?.isEnabled = false
        } else {
            findViewById<Button>(R.id.Button_Verificationcode)?.text = "获取验证码"
        }
        // Each call replaces the listener; onTick writes the remaining seconds, for example "59
        // 秒后重新获取", and onFinish restores both the label and the clickable state.
        CodeCountDownUtil2.setOnCountDownListener(object :CodeCountDownUtil2.OnCountDownListener{
            override fun onTick(seconds: Long) {
                findViewById<Button>(R.id.Button_Verificationcode)?.text = "$seconds 秒后重新获取"
            }

            override fun onFinish() {
                findViewById<Button>(R.id.Button_Verificationcode)?.isEnabled = true
                findViewById<Button>(R.id.Button_Verificationcode)?.text = "获取验证码"
            }

        })
    }

    private fun init() {
        findViewById<Button>(R.id.Button_Verificationcode)!!.setOnClickListener {
            if (IsVerificationcode()) {
                lifecycleScope.launch {
                    // The second argument is the fixed string "3". The button is disabled only
                    // after a 200 reply, so a failed send leaves it clickable for a retry; a
                    // non-200 reply with a null msg shows nothing.
                    editPasswordModel.doSendcaptcha(findViewById<TextView>(R.id.et_iphone)!!.text.toString(), "3")
                        .collectLatest {
                            if (it.code == 200) {
                                mToast("验证码发送成功")
                                CodeCountDownUtil2.start(COUNT_DOWN_TIME)
                                findViewById<Button>(R.id.Button_Verificationcode)?.isEnabled = false
                            } else {
                                it.msg?.let { msg -> mToast(msg) }
                            }
                        }
                }
            }
        }
        findViewById<Button>(R.id.btn_submit)!!.setOnClickListener {
            if (Issubmit()) {
                lifecycleScope.launch {
                    // The typed password goes through MD5Util.encrypt three times, each pass
                    // taking the previous result; a null from any pass makes password null, and
                    // the request is then skipped without a message.
                    val password =
                        MD5Util.encrypt(findViewById<EditText>(R.id.et_Password)!!.text.toString())
                            ?.let { MD5Util.encrypt(it)?.let { it1 -> MD5Util.encrypt(it1) } }
                    if (password != null) {
                        editPasswordModel.doEditPassword(
                            findViewById<TextView>(R.id.et_iphone)!!.text.toString(),
                            findViewById<EditText>(R.id.et_Verificationcode)!!.text.toString(),
                            password
                        ).collectLatest {
                            if (it.code == 200) {
                                mToast("密码修改成功")
                                finish()
                            } else {
                                it.msg?.let { msg -> mToast(msg) }
                            }
                        }
                    }

                }
            }
        }
        // The selected state of rb_Password records whether the password is visible; each tap
        // flips it and switches the icon and input type together, so selected means plain text.
        findViewById<LinearLayout>(R.id.mylayout)!!.setOnClickListener {
            if (findViewById<Button>(R.id.rb_Password)!!.isSelected) {
                findViewById<Button>(R.id.rb_Password)!!.isSelected = false
                findViewById<Button>(R.id.rb_Password)!!.setBackgroundResource(R.drawable.login_pos_close)
                findViewById<EditText>(R.id.et_Password)!!.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                findViewById<Button>(R.id.rb_Password)!!.isSelected = true
                findViewById<Button>(R.id.rb_Password)!!.setBackgroundResource(R.drawable.login_pos_open)
                findViewById<EditText>(R.id.et_Password)!!.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }
    }

    /**
     * Only checks that the phone field is non-empty and shows no toast, so an empty number makes
     * both buttons silently do nothing.
     */
    private fun IsVerificationcode(): Boolean {
        return when {
            findViewById<TextView>(R.id.et_iphone)!!.text.toString().isNotEmpty() -> {
                true
            }
            else -> {
                false
            }
        }
    }

    private fun Iset_Password(): Boolean {
        return if (findViewById<EditText>(R.id.et_Password)!!.text.toString().isEmpty()) {
            mToast("请输入密码")
            false
        } else {
            true
        }
    }

    /**
     * Requires the confirmation to equal the password exactly; an empty pair passes here, but
     * Iset_Password has already rejected that case.
     */
    private fun Iset_Password1(): Boolean {
        return if (findViewById<EditText>(R.id.et_Password1)!!.text.toString() == findViewById<EditText>(R.id.et_Password)!!.text.toString()) {
            true
        } else {
            mToast("输入密码不一致，请重新输入")
            false
        }
    }

    private fun Iet_Verificationcode(): Boolean {
        return if (findViewById<EditText>(R.id.et_Verificationcode)!!.text.toString().isEmpty()) {
            mToast("请输入验证码")
            false
        } else {
            true
        }
    }

    /**
     * The checks run in the order phone, password, code, confirmation and stop at the first
     * failure, so at most one toast appears; with both password and code empty, only "请输入密码" is
     * shown.
     */
    private fun Issubmit(): Boolean {
        when {
            IsVerificationcode() -> {
                when {
                    Iset_Password() -> {
                        when {
                            Iet_Verificationcode() -> {
                                when {
                                    Iset_Password1() -> {
                                        return true
                                    }
                                    else -> {
                                        return false
                                    }
                                }
                            }
                            else -> {
                                return false
                            }
                        }
                    }
                    else -> {
                        return false
                    }
                }
            }
            else -> {
                return false
            }
        }
    }

    internal fun mToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * This value, 60000, is what CodeCountDownUtil2.start receives after a successful send.
         */
        private const val COUNT_DOWN_TIME: Long = 1000 * 60 //60秒
    }
}
