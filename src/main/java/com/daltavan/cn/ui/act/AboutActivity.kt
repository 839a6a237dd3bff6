/*
 * Shows one web-hosted document in a WebView under a matching title, picked by the integer "Tag"
 * extra of the launching intent. onCreate sets the layout, the dark immersive status bar, the back
 * button and the WebView settings, then loads the chosen page.
 */
package com.daltavan.cn.ui.act

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil

class AboutActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        // The back icon closes this screen with finish().
        findViewById<AppCompatImageView>(R.id.about_back).setOnClickListener { finish() }

        // These settings are applied before any loadUrl call below, so the loaded page already
        // runs with them.
        findViewById<WebView>(R.id.wv).settings.apply {
            javaScriptEnabled = true // 支持js
            domStorageEnabled = true // 设置本地缓存

            setAppCacheEnabled(true)

        }
        // tag is Int? because of the safe call: a missing extra yields 0 and a null intent yields
        // null, and both reach the final else branch.
        var tag = intent?.getIntExtra("Tag", 0)
        // Tags 1 to 5 each pick one page; for example, Tag 3 shows the paid membership agreement.
        if (tag == 1) {
            //关于我们
            findViewById<TextView>(R.id.tv_title).setText(getString(R.string.my_setting_about))
            findViewById<WebView>(R.id.wv).loadUrl("https://docs.example/about.html")
        }else if (tag == 2) {
            //隐私协议
            findViewById<TextView>(R.id.tv_title).setText(getString(R.string.my_setting_private))
            findViewById<WebView>(R.id.wv).loadUrl("https://docs.example/private.html")
        } else if (tag == 3) {
            //付费会员协议
            findViewById<TextView>(R.id.tv_title).setText("付费会员协议")
            findViewById<WebView>(R.id.wv).loadUrl("https://docs.example/service.html")
        } else if (tag == 4) {
            //用户注册协议
            findViewById<TextView>(R.id.tv_title).setText("用户注册协议")
            findViewById<WebView>(R.id.wv).loadUrl("https://docs.example/registration.html")
        } else if (tag == 5) {
            //版本更新
            findViewById<TextView>(R.id.tv_title).setText("版本更新")
            findViewById<WebView>(R.id.wv).loadUrl("https://docs.example/mobile/download.html#/")
        }else{
            //用户注销协议
            findViewById<TextView>(R.id.tv_title).setText("用户注销协议")
            findViewById<WebView>(R.id.wv).loadUrl("https://docs.example/cancellation.html")
        }
    }
}
