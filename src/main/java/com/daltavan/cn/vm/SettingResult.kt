/*
 * Pairs a settings action with its success flag; equality compares both.
 */
package com.daltavan.cn.vm

data class SettingResult(val handle: SettingItem, val ok: Boolean)
