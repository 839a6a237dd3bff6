package com.daltavan.cn.ui.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil

/**
 * The feedback screen that the My tab opens. Nothing in the app tells more of it than that, so it
 * shows its title and goes back.
 */
class FeedBackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        findViewById<AppCompatImageView>(R.id.feedback_back).setOnClickListener { finish() }
    }
}
