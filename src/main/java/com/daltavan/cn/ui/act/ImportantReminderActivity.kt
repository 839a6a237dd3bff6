package com.daltavan.cn.ui.act

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavan.cn.databinding.ActivityImportantReminderBinding
import com.daltavan.cn.util.StatusBarUtil

/**
 * The reminder shown before an account is cancelled (Settings' last row): the page of what
 * cancelling loses, then "next" goes on to CancellationActivity.
 */
class ImportantReminderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityImportantReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        binding.Back.setOnClickListener { onBackPressed() }
        binding.tvTitle.text = "重要提醒"
        binding.wv.loadUrl("https://cancel.example/important_reminder.html")
        binding.btnNext.setOnClickListener {
            startActivity(Intent(this, CancellationActivity::class.java))
        }
    }
}
