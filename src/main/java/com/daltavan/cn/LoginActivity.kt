/*
 * Runs the login screen, where the user signs in with account and password, with phone number and
 * code, or with a code delivered through onNewIntent when the isWx flag is set. onCreate binds the
 * views in a fixed order: the two-tab switcher, the password fields, the code-login fields, the
 * login button, and last the countdown hookup, which needs the code button bound earlier. The Type
 * field records which tab is showing, and it decides which check and which LoginModel call the
 * login button makes. Each request runs in lifecycleScope and collects a flow from LoginModel. On
 * success it opens MainActivity, and otherwise it toasts a message.
 */
package com.daltavan.cn

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.daltavan.cn.util.AccountTxtView
import com.daltavan.cn.util.CodeCountDownUtil
import com.daltavan.cn.util.MD5Util
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.PwdUtil
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vm.LoginModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Because the annotation names BaseActivity, Hilt generates Hilt_LoginActivity as a subclass of
 * it, and this activity extends that generated class.
 */
@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var btn_Passwordlogin: TextView
    private lateinit var Txview_Passwordlogin: TextView
    private lateinit var btn_Verificationcodelogin: TextView
    private lateinit var Txview_Verificationcodelogin: TextView
    private lateinit var View_Passwordlogin: LinearLayout
    private lateinit var View_Verificationcodelogin: LinearLayout
    private lateinit var User_Registration: TextView
    private lateinit var Forgot_password: TextView
    /**
     * Selected tab: 0 is account and password, 1 is phone and code. It starts at 0 to match the
     * password panel shown first, and Login treats any value other than 1 as password mode.
     */
    private var Type = 0
    internal lateinit var Username: AccountTxtView
    internal lateinit var password: EditText
    private lateinit var rb_password: Button
    private lateinit var layout: LinearLayout
    private lateinit var btn_login: TextView
    internal lateinit var et_iphone: AccountTxtView
    internal lateinit var et_Verificationcode: EditText
    /**
     * Nullable because only Verificationcodelogin assigns it. initView, onDestroy and the
     * navigation clicks reach it with safe calls, so any use before binding does nothing.
     */
    private var Button_Verificationcode: TextView? = null

    /**
     * Created lazily on first access by the activity's ViewModel provider, so the same LoginModel
     * survives configuration changes.
     */
    internal val loginModel by viewModels<LoginModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout)

        //状态栏亮色模式，设置状态栏黑色文字、图标
        StatusBarUtil.setDarkMode(this)
        //着色状态栏
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        // Order matters here: initView runs last because it touches Button_Verificationcode, which
        // only Verificationcodelogin assigns. Run any earlier, its safe calls would skip the
        // button.
        initLoginview()

        initPasswordloginVeiw()

        Verificationcodelogin()

        Login()

        initView()
    }

    companion object {
        /**
         * Passed to CodeCountDownUtil.start only after a code is sent with result 200.
         */
        private const val COUNT_DOWN_TIME = 60000L // 倒计时总时长，单位为毫秒
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts the button back in its idle state and cancels the shared CodeCountDownUtil
        // countdown when this screen is destroyed.
        Button_Verificationcode?.isEnabled = true
        Button_Verificationcode?.text = "获取验证码"
        CodeCountDownUtil.cancel()
    }

    private fun initView() {
        // If a countdown is already running, the button stays disabled and the countdown carries
        // on instead of being reset.
        if (CodeCountDownUtil.isCounting()) {
            // 倒计时中，继续倒计时并禁用按钮
            CodeCountDownUtil.continueCount()
            Button_Verificationcode?.isEnabled = false
        } else {
            // 没有在倒计时，直接显示"获取验证码"
            Button_Verificationcode?.text = "获取验证码"
        }
        // The listener writes straight into the button. A tick with seconds = 42 shows "42
        // 秒后重新获取", and onFinish re-enables the button with the default label.
        CodeCountDownUtil.setOnCountDownListener(object : CodeCountDownUtil.OnCountDownListener {
            override fun onTick(seconds: Long) {
                Button_Verificationcode?.text = "$seconds 秒后重新获取"
            }

            override fun onFinish() {
                Button_Verificationcode?.isEnabled = true
                Button_Verificationcode?.text = "获取验证码"
            }
        })
    }

    /**
     *  初始化账号密码登陆
     */
    private fun initLoginview(){
        btn_Passwordlogin = findViewById(R.id.btn_Passwordlogin)
        Txview_Passwordlogin = findViewById(R.id.view_Passwordlogin)
        btn_Verificationcodelogin = findViewById(R.id.btn_Verificationcodelogin)
        Txview_Verificationcodelogin = findViewById(R.id.view_Verificationcodelogin)

        View_Passwordlogin = findViewById(R.id.View_Passwordlogin)
        View_Verificationcodelogin = findViewById(R.id.View_Verificationcodelogin)
        // Only the password panel and its indicator are visible at first, matching Type = 0. Each
        // tab click below sets Type and flips both the panel pair and the indicator pair, so
        // exactly one tab shows.
        View_Verificationcodelogin.visibility  = View.GONE
        User_Registration = findViewById(R.id.tv_User_Registration)
        Forgot_password = findViewById(R.id.tv_Forgot_password)

        Txview_Passwordlogin.visibility = View.VISIBLE
        Txview_Verificationcodelogin.visibility  = View.GONE
        btn_Passwordlogin.setOnClickListener {
            Type = 0
            View_Passwordlogin.visibility = View.VISIBLE
            View_Verificationcodelogin.visibility  = View.GONE
            Txview_Passwordlogin.visibility = View.VISIBLE
            Txview_Verificationcodelogin.visibility  = View.GONE
        }
        btn_Verificationcodelogin.setOnClickListener {
            Type = 1
            View_Passwordlogin.visibility = View.GONE
            View_Verificationcodelogin.visibility  = View.VISIBLE
            Txview_Passwordlogin.visibility = View.GONE
            Txview_Verificationcodelogin.visibility  = View.VISIBLE
        }
        // Before leaving for registration or password reset, the code button is re-enabled and
        // relabelled. A negative request code such as -1 means onActivityResult is not called for
        // these launches.
        User_Registration.setOnClickListener {
            Button_Verificationcode?.isEnabled = true
            Button_Verificationcode?.text = "获取验证码"
            val intent = Intent(this,RegistrationActivity::class.java)
            startActivityForResult(intent,-1)
        }
        Forgot_password.setOnClickListener {
            Button_Verificationcode?.isEnabled = true
            Button_Verificationcode?.text = "获取验证码"
            val intent = Intent(this,Forgot_passwordActivity::class.java)
            startActivityForResult(intent,-1)
        }
    }


    /**
     * 初始化密码可视化
     */
    private fun initPasswordloginVeiw(){
        Username = findViewById(R.id.username)
        password = findViewById(R.id.password)
        rb_password = findViewById(R.id.radioButton)
        layout = findViewById(R.id.mylayout)
        // The wrapping layout acts as the visibility toggle, and rb_password.isSelected holds its
        // state. Each tap swaps the password field between masked and visible input types and
        // changes the icon to match.
        layout.setOnClickListener {
            if (rb_password.isSelected) {
                password.inputType =
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                rb_password.setBackgroundResource(R.drawable.login_pos_close)
                rb_password.isSelected = false
            } else {
                rb_password.isSelected = true
                rb_password.setBackgroundResource(R.drawable.login_pos_open)
                password.inputType =
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }
        }
        findViewById<ImageView>(R.id.wx_login).setOnClickListener {
            WxUtils.bindWx(true)
        }
    }

    /**
     * 验证码登陆
     */
    private fun Verificationcodelogin(){
        et_iphone = findViewById<AccountTxtView>(R.id.et_iphone_logo_view)
        Button_Verificationcode = findViewById(R.id.button_verification_code)
        et_Verificationcode = findViewById<EditText>(R.id.et_Verification_code)
        // The click only checks that a phone is present. The number's format is checked later, in
        // IsVerificationcodeLogin, when logging in.
        Button_Verificationcode!!.setOnClickListener {
            if (et_iphone.phone.isEmpty()) {
                MyLog.Filter.mToast("请输入手机号码",this)
            } else {
                lifecycleScope.launch {
                    // Sends the phone and the literal "2". Only code 200 starts the countdown and
                    // disables the button. Any other result toasts the server message when there
                    // is one and leaves the button usable.
                    loginModel.doSendcaptch(et_iphone.phone,"2").collectLatest {rea->
                        if (rea.code == 200)
                        {
                            CodeCountDownUtil.start(COUNT_DOWN_TIME)
                            Button_Verificationcode?.isEnabled = false
                            MyLog.Filter.mToast("发送验证码成功",this@LoginActivity)
                        }else{
                            rea.msg?.let { ja->
                                MyLog.Filter.mToast(ja,this@LoginActivity)
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * 登陆处理
     */
    private fun Login(){
        btn_login = findViewById<Button>(R.id.btn_login)
        btn_login.setOnClickListener {
            // Type picks the path: 1 sends phone and code to doLoginbycaptch, and any other value
            // sends the username and the encrypted password.
            if (Type == 1) {
                if (IsVerificationcodeLogin()) {
                    // 验证码登录
                    lifecycleScope.launch {
                        // Here success means info.status is not -1, unlike the password and isWx
                        // paths, which test code == 200. A failure always shows the fixed message
                        // rather than the server's text.
                        loginModel.doLoginbycaptch(et_iphone.phone,et_Verificationcode.text.toString()).collectLatest { info->
                            if (info.status != -1)
                            {
                                val intent = Intent(this@LoginActivity,MainActivity::class.java)
                                startActivity(intent)
                            }else{
                                MyLog.Filter.mToast("手机号或验证码错误",this@LoginActivity)
                            }
                        }
                    }

                }
            } else {
                if (IsPasswordlogin()) {
                    lifecycleScope.launch {
                        // The typed password passes through MD5Util.encrypt three times, each
                        // output feeding the next, and only the third result is sent. If any step
                        // returns null, the chain stops and no request is made.
                        MD5Util.encrypt(password.text.toString())?.let { pwd ->
                            MD5Util.encrypt(pwd)?.let { pwd2 ->
                                MD5Util.encrypt(pwd2)?.let { pwd3 ->
                                    loginModel.doLoginByPassword(Username.phone,pwd3).collectLatest { rea ->
                                        if(rea.code == 200){
                                            val intent1 = Intent(this@LoginActivity,MainActivity::class.java)
                                            startActivity(intent1)
                                        }else{
                                            rea.msg?.let { ja->
                                                MyLog.Filter.mToast(ja,this@LoginActivity)
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Acts only when an intent delivered to this running activity has isWx set to true and
        // carries a non-null code string. Otherwise nothing happens.
        if (intent?.getBooleanExtra("isWx", false) == true) {
            val code = intent.getStringExtra("code")
            code?.let { code1 ->
                lifecycleScope.launch {
                    // Result handling: code 200 toasts and opens MainActivity. Code 500 starts
                    // BindPhoneActivity with request code 1, passing rea.data as the code extra.
                    // Any other code toasts the server message if present.
                    loginModel.dowx_login(code1, "LOGIN_WX").collectLatest { rea ->
                        if (rea.code == 200) {
                            MyLog.Filter.mToast("登录成功",this@LoginActivity)
                            val intent1 = Intent(this@LoginActivity,MainActivity::class.java)
                            startActivity(intent1)
                        } else if (rea.code == 500) {
                            val intent = Intent(this@LoginActivity,BindPhoneActivity::class.java)
                            intent.putExtra("code",rea.data)
                            startActivityForResult(intent,1)
                        } else {
                            rea.msg?.let { ja ->
                                MyLog.Filter.mToast(ja,this@LoginActivity)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 判断是否验证码登陆
     * @return true  可以登陆
     */
    private fun IsVerificationcodeLogin():Boolean{
        // Checks in order: the field's text is not empty, the phone property passes
        // PwdUtil.isPhoneNumberValid, and the code field is not empty. Each failure toasts its own
        // message and returns false.
        if(et_iphone.text.toString().isEmpty()){
            MyLog.Filter.mToast("请输入手机号码",this)
        }else{
            val ispd = PwdUtil.isPhoneNumberValid(et_iphone.phone)
            if (ispd){
                return if(et_Verificationcode.text.toString().isEmpty()){
                    MyLog.Filter.mToast("请输入验证码",this)
                    false
                }else{
                  true
                }
            }else{
                MyLog.Filter.mToast("手机号码错误",this)
            }
        }
    return false
    }

    /**
     *  判断是否账号密码登陆
     *  @return true  可以登陆
     */
    private fun IsPasswordlogin():Boolean{
        // Only emptiness is checked, the username through its phone property and the password
        // through its text; neither gets a format check.
        if(Username.phone.isEmpty()){
            MyLog.Filter.mToast(this.getString(R.string.username_null),this)
        }else{
            return if(password.text.toString().isEmpty()){
                MyLog.Filter.mToast(this.getString(R.string.Password_null),this)
                false
            }else{
                true
            }
        }
      return false
    }

}
