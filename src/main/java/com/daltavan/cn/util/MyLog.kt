/*
 * Logging helpers under one tag, each emitting only when the fixed LEVEL is at least its own Log
 * priority, plus a short toast centered on screen.
 */
package com.daltavan.cn.util

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.Toast

class MyLog {
    companion object Filter {
        //定义一个常量 TAG
        private val TAG = "CloudGallery"
        private val LEVEL = Log.DEBUG

        fun logd(log: String?, s: String) {
            if (LEVEL >= Log.DEBUG) {
                // A null message is logged as an empty string; the s argument is not used.
                Log.d(TAG, if (log == null) "" else log)
            }
        }

        fun logi(log: String?) {
            if (LEVEL >= Log.INFO) {
                Log.i(TAG, if (log == null) "" else log)
            }
        }

        fun loge(log: String?) {
            if (LEVEL >= Log.ERROR) {
                Log.e(TAG, if (log == null) "" else log)
            }
        }

        fun mToast(string: String, c: Context) {
            val toast = Toast.makeText(c, string, Toast.LENGTH_SHORT)//设置提示消息
            toast.setGravity(Gravity.CENTER, 0, 0) //设置对齐方式
            toast.show()
        }
    }
}
