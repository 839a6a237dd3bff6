/*
 * Account cancellation screen: it shows the cancellation terms in a WebView and keeps an agreement
 * toggle, and it asks SettingsModel to cancel only while that toggle is on. The toggle's state is
 * the button's own isSelected flag. The surrounding row and the button both flip that flag, and
 * the cancel button checks it. The result comes back through the LiveData from
 * registerSettingResult(), and this screen acts only on results whose handle is CANCELLATION.
 */
package com.daltavan.cn.ui.act

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.daltavan.cn.BaseActivity
import com.daltavan.cn.R
import com.daltavan.cn.RegistrationActivity
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.SettingItem
import com.daltavan.cn.vm.SettingsModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class CancellationActivity : Hilt_CancellationActivity() {
    /**
     * Obtained through viewModels(), so the same model survives configuration changes and its
     * result LiveData is the one observed below.
     */
    private val viewModel: SettingsModel by viewModels()

    // Views are looked up again on every access
    private val rb_xieyi: Button
        get() = findViewById<Button>(R.id.rb_xieyi)!!
    private val btn_Cancellation: Button
        get() = findViewById(R.id.btn_Cancellation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancellation)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this@CancellationActivity)
        val _back = findViewById(R.id._back) as AppCompatImageView
        _back.setOnClickListener() {
            onBackPressed()
        }
        var wv = findViewById(R.id.wv) as WebView

        val url = "https://cancel.example/account_cancellation.html";
        wv.loadUrl(url);
        val linear_xieyi = findViewById(R.id.linear_xieyi) as LinearLayout
        // Tapping the row flips the same flag and drawable as tapping the button, and both
        // handlers carry the same logic, so the icon always matches isSelected.
        linear_xieyi.setOnClickListener {

            if (rb_xieyi.isSelected) {
                rb_xieyi.isSelected = false
                rb_xieyi.setBackgroundResource(R.drawable.login_rb_false)
            } else {
                rb_xieyi.isSelected = true
                rb_xieyi.setBackgroundResource(R.drawable.login_rb_true)
            }
        }
        rb_xieyi.setOnClickListener {
            if (rb_xieyi.isSelected) {
                rb_xieyi.isSelected = false
                rb_xieyi.setBackgroundResource(R.drawable.login_rb_false)
            } else {
                rb_xieyi.isSelected = true
                rb_xieyi.setBackgroundResource(R.drawable.login_rb_true)
            }
        }
        val text = findViewById(R.id.text) as TextView
        text.setOnClickListener() {
            startActivity(Intent(this, AboutActivity::class.java).putExtra("Tag", 6))
        }
        // Cancellation is requested only while the agreement flag is selected. Otherwise a prompt
        // toast is shown and nothing is sent.
        btn_Cancellation.setOnClickListener(){
            if (rb_xieyi.isSelected){
                viewModel.userCancellation()
            }else{
                ToastUtil.get()?.showCustom("请勾选同意注销协议")
            }
        }
        // Observed with this activity as owner, so results are delivered only while it is at least
        // started. Results with null data or another handle are ignored.
        viewModel.registerSettingResult().observe(this, Observer {
            it.run {
                if (data == null) return@run
                data?.run {
                    when (handle) {
                        SettingItem.CANCELLATION -> {
                            // On success the stored session is dropped, the user is sent to
                            // RegistrationActivity and this screen is finished, so back does not
                            // return to it. On failure the result's message is shown.
                            if (ok) {
                                VariableCache.get(this@CancellationActivity).setVariable(null, null, null)
                                ToastUtil.get()?.showCustom("注销成功")
                                startActivity(Intent(this@CancellationActivity, RegistrationActivity::class.java))
                                finish()
                            }else{
                                // msg is read from the outer result object, not from its data.
                                ToastUtil.get()?.showCustom(it.msg.toString())
                            }
                        }
                        else -> {}
                    }
                }
            }
        })
    }
}
