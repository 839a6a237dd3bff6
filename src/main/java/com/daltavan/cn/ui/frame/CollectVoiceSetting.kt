/*
 * Follows the same path as the interval setting, but for a voice: it collects albumsModel.setVoice
 * and shows a toast for each emitted Boolean.
 */
package com.daltavan.cn.ui.frame

import android.app.Activity
import android.content.Intent
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Voice
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集声音设置
 */
internal suspend fun collectVoiceSetting(activity:FramePictureActivity,it: Voice) {
    // A null id on the activity or on the voice is sent as an empty string.
    activity.albumsModel.setVoice(activity.id?:"",it.id?:"").collectLatest {
        activity.Nologin()
        if (it){
            ToastUtil.get()?.showCustom("设置成功")
            // Redraws madapter's rows only after a successful change.
            activity.madapter.notifyDataSetChanged()
            activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("changed",true))
        }else{
            ToastUtil.get()?.showCustom("设置失败")
        }

    }
}
