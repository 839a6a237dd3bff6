package com.daltavan.cn.util

/**
 * The SMS-code countdown of registration and phone binding.
 */
object CodeCountDownUtil1 : CodeCountDown() {
    interface OnCountDownListener : Listener
}
