/*
 * Names the four settings actions that a SettingResult can report on.
 */
package com.daltavan.cn.vm

enum class SettingItem {
    BIND_WX, UNBIND_WX, LOG_OUT, CANCELLATION
}
