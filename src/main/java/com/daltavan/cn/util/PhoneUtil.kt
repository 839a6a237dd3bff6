/*
 * Masks positions 3 to 6 with asterisks, so "13812345678" becomes "138****5678"; input of six or
 * fewer characters returns an empty string.
 */
package com.daltavan.cn.util

import android.text.TextUtils

object PhoneUtil {

    /**
     * 隐藏手机号
     */
    fun phoneHide(phone: String): String {
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(phone) && phone.length > 6) {
            var c: Char
            for (i in 0 until phone.length) {
                c = phone[i]
                sb.append(if (i in 3..6) '*' else c)
            }
        }
        return sb.toString()
    }
}
