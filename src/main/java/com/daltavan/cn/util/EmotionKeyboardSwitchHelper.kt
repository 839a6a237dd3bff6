package com.daltavan.cn.util

import android.app.Activity

/**
 * The chat screen's emoji-panel and keyboard switch. The screen only creates it; its emoji button
 * toggles the panel itself.
 */
class EmotionKeyboardSwitchHelper private constructor(private val activity: Activity) {

    companion object {
        fun with(activity: Activity): EmotionKeyboardSwitchHelper = EmotionKeyboardSwitchHelper(activity)
    }
}
