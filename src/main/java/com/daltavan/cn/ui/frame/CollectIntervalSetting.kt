/*
 * Sends the chosen interval type for the activity's id to albumsModel, then shows a success or
 * failure toast for each Boolean the returned flow emits.
 */
package com.daltavan.cn.ui.frame

import android.app.Activity
import android.content.Intent
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Interval
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集间隔设置
 */
internal suspend fun collectIntervalSetting(activity:FramePictureActivity,interval: Interval) {
    // A null id or type is sent as an empty string; collectLatest drops work on an older value
    // when a newer one arrives.
    activity.albumsModel.setTimeInterval(activity.id?:"",interval.type?:"").collectLatest {
        activity.Nologin()
        if (it){
            ToastUtil.get()?.showCustom("设置成功")
            // The result carries changed=true only on success.
            activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("changed",true))
        }else{
            ToastUtil.get()?.showCustom("设置失败")
        }

    }
}
