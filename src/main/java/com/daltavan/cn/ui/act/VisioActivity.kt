/*
 * Plays the video whose address arrives in the "url" string extra, with a MediaController anchored
 * to the VideoView for playback controls. Playback starts as soon as the screen is created. Both
 * the toolbar back icon and the system back action go through onBackPressed, which finishes the
 * screen and pauses playback.
 */
package com.daltavan.cn.ui.act

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil

//播放视频
class VisioActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        //状态栏处理
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        //设置回退
        findViewById<AppCompatImageView>(R.id._back).setOnClickListener { onBackPressed() }

        //创建MediaController对象
        val mediaController = MediaController(this)
        mediaController.setAnchorView(findViewById<VideoView>(R.id.videoview))
        val mVideoUri = Uri.parse(intent.getStringExtra("url"));

        findViewById<VideoView>(R.id.videoview).setMediaController(mediaController)
        findViewById<VideoView>(R.id.videoview).setVideoURI(mVideoUri);
        // start is called right after the URI is set, while the VideoView may still be preparing
        // the stream.
        findViewById<VideoView>(R.id.videoview).start()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The pause runs after the default back handling has already started finishing the
        // activity.
        findViewById<VideoView>(R.id.videoview).pause()

    }


}
