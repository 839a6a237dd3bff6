/*
 * Checks and requests Android runtime permissions. requestPermission asks for a whole set through
 * RxPermissions and reports one combined answer. hasPermission and getUnPermissions only read the
 * current grant state and never prompt.
 */
package com.daltavan.cn.ui.album

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

object PermissionUtil {

    /**
     * The callback gets true only when every permission in array is granted. The subscription is
     * not kept, so CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun requestPermission(activity: FragmentActivity, array: Array<String>, call: (Boolean) -> Unit) {
        val rxPermission = RxPermissions(activity)
        rxPermission
            .request(*array)
            .subscribe { granted ->
                call(granted)
            }
    }

    fun hasPermission(context: Context, array: Array<String>): Boolean {
        // Before Android 6.0 permissions are granted at install time, so nothing is checked. An
        // empty array also gives true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        // 有未授权的
        val unGrantedPermissions =
            array.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        return unGrantedPermissions.isEmpty()
    }

    /**
     * Returns the subset still denied. For example, CAMERA and RECORD_AUDIO with only CAMERA
     * granted yields [RECORD_AUDIO].
     */
    fun getUnPermissions(activity: Activity, array: Array<String>): Array<String> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return arrayOf()
        }

        // 未授权的
        return array.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }.toTypedArray()
    }


}
