/*
 * Handles the Boolean result of a confirm dialog on the activity.
 */
package com.daltavan.cn.ui.frame

import android.app.Activity
import android.app.Dialog
import android.content.Intent

/**
 * 显示确认对话框结果
 */
internal fun showConfirmDialogResult(activity:FramePictureActivity,dialog: Dialog,b: Boolean) {
    activity.Nologin()
    // On true, it dismisses the dialog, resets btn_all, reloads photos and returns changed=true.
    // On false, the dialog stays open.
    if (b){
        dialog.dismiss()
        activity.btn_all?.text = "全选"
        activity.loadPhoto()
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("changed",true))
    }else{
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("changed",false))
    }
}
