/*
 * Checks input by regex: a password needs at least one ASCII letter and one digit, in either
 * order, and a phone number must be 11 digits beginning with 1 and then 3 to 9.
 */
package com.daltavan.cn.util

import java.util.regex.Pattern

/**
 * 密碼校驗工具類
 */
object PwdUtil {

    fun ispsd(psd: String?): Boolean {  //密码是否符合要求
        val p =  //符合密碼規則
            Pattern.compile(".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*")
        val m = p.matcher(psd)
        return m.matches()
    }

    fun isPhoneNumberValid(phoneNumber: String): Boolean {  //是否是合法的手机号码
        val isValid: Boolean
        val expression = "^1[3456789]\\d{9}$"
        val inputStr: CharSequence = phoneNumber
        val pattern = Pattern.compile(expression)
        val matcher = pattern.matcher(inputStr)
        isValid = matcher.matches()
        return isValid
    }
}
