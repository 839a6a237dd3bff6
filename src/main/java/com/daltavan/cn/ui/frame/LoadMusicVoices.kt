/*
 * Stores the loaded music info on the activity and builds one MediaPlayer per voice entry, keyed
 * by list index in activity.Map. It then calls initMusic.
 */
package com.daltavan.cn.ui.frame

import android.media.MediaPlayer
import com.daltavan.cn.vo.BackgroundMusicInfo

/**
 * 加载音乐和语音播报
 */
internal fun loadMusicVoices(activity: FramePictureActivity, it: BackgroundMusicInfo?) {//加载音乐

    activity.Nologin()
    activity.music = it
    // A failed load (null lists) makes no players.
    val voiceSize = activity.music?.voiceList?.size ?: 0
    for (index in 0 until voiceSize) {
        var mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(activity.music?.voiceList!!.get(index).path)
            // prepareAsync returns at once, so the player cannot play until preparation finishes.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The player is stored even if setup threw, so every index from 0 to voiceSize-1 gets an
        // entry.
        activity.Map.put(index, mediaPlayer)
    }
    activity.initMusic()
}
