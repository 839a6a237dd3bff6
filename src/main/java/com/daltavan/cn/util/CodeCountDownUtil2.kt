package com.daltavan.cn.util

/**
 * The SMS-code countdown of forgot password and change password.
 */
object CodeCountDownUtil2 : CodeCountDown() {
    interface OnCountDownListener : Listener
}
