package com.daltavan.cn.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.daltavan.cn.databinding.LayoutToastBinding

/**
 * The app's own toast: the text in layout_toast, centred. It holds the application context (the
 * application hands it over at start), so helpers with no Activity at hand can show one.
 */
class ToastUtil private constructor(private val context: Context) {

    companion object {
        private var instance: ToastUtil? = null

        /**
         * MainApplication calls this in onCreate, before any screen can toast.
         */
        fun init(context: Context) {
            instance = ToastUtil(context.applicationContext)
        }

        /**
         * Null only before the application has been created.
         */
        fun get(): ToastUtil? = instance
    }

    /**
     * Shows at once on the main thread; from any other thread (upload callbacks) it is posted there.
     */
    fun showCustom(msg: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showCustom(msg) }
            return
        }
        val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
        binding.toastContent.text = msg
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = binding.root
        toast.show()
    }

    fun showCustom(@StringRes resId: Int) {
        showCustom(context.getString(resId))
    }
}
