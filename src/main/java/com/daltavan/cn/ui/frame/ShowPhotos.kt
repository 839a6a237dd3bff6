/*
 * Replaces the activity's Photos list with the given items and toggles btn_all and the empty view.
 * It then hands the list to madapter and rebuilds the menu.
 */
package com.daltavan.cn.ui.frame

import android.view.View
import com.daltavan.cn.vo.FramePictureDails

/**
 * 显示照片
 */
internal fun showPhotos(activity:FramePictureActivity,it: List<FramePictureDails>) {
    activity.Nologin()
    // Clearing first means empty input leaves Photos empty.
    activity.Photos.clear()
    if (it.isNotEmpty()) {
        activity.btn_all?.visibility = View.VISIBLE
        activity.line_nophoto?.visibility = View.GONE
        activity.Photos.addAll(it)
    } else {
        activity.btn_all?.visibility = View.GONE
        // btn_calshare is hidden only here, and a non-empty list never changes it.
        activity.btn_calshare!!.visibility = View.GONE
        activity.line_nophoto?.visibility = View.VISIBLE
    }

    activity.madapter.setData(activity.Photos)
    activity.initMenu()
}
