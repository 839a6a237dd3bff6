/*
 * Reads this app's own version code and version name from the PackageManager entry for its
 * package.
 */
package com.daltavan.cn.util

import android.content.Context
import android.content.pm.PackageManager

object APKVersionCodeUtils {
    /**
     * 获取当前app version code
     * @param mContext      上下文
     *
     * @return int
     */
    fun getVersionCode(mContext: Context): Int {
        // Stays 0 when the package lookup throws NameNotFoundException.
        var versionCode = 0
        try {
            versionCode = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 获取当前app version name
     * @param context      上下文
     *
     * @return String
     */
    fun getVerName(context: Context): String {
        // Stays empty when the package lookup fails, so callers get an empty string instead of an
        // exception.
        var verName = ""
        try {
            //获取包信息
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            verName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return verName
    }
}
