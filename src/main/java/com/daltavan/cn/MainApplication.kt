package com.daltavan.cn

import android.app.Application
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.WxUtils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: roots Hilt's SingletonC, opens MMKV before any screen reads it, registers the
 * app with WeChat, and keeps itself as the context that helpers without one reach through
 * getInstance().
 */
@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {

    override fun onCreate() {
        instance = this
        super.onCreate()
        MMKV.initialize(this)
        WxUtils.regToWx(this)
        ToastUtil.init(this)
    }

    companion object {
        private var instance: MainApplication? = null

        /**
         * Null until onCreate has run.
         */
        @JvmStatic
        fun getInstance(): MainApplication? = instance
    }
}
