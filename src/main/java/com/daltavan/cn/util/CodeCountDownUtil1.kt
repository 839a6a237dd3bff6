package com.daltavan.cn.util

import android.os.CountDownTimer
import android.os.SystemClock

/**
 * The SMS-code countdown of registration and phone binding.
 * It outlives the screen: cancel() only stops the ticks (the screen is going away), isCounting()
 * stays true until the time is up, and continueCount() lets a new screen pick the rest up again.
 */
object CodeCountDownUtil1 {

    interface OnCountDownListener {
        /**
         * Seconds still to wait.
         */
        fun onTick(seconds: Long)

        fun onFinish()
    }

    private var endTime = 0L
    private var timer: CountDownTimer? = null
    private var listener: OnCountDownListener? = null

    fun setOnCountDownListener(l: OnCountDownListener) {
        listener = l
    }

    fun start(millis: Long) {
        endTime = SystemClock.elapsedRealtime() + millis
        run(millis)
    }

    fun isCounting(): Boolean = SystemClock.elapsedRealtime() < endTime

    fun continueCount() {
        if (isCounting()) run(endTime - SystemClock.elapsedRealtime())
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    private fun run(millis: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick((millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                endTime = 0
                timer = null
                listener?.onFinish()
            }
        }.start()
    }
}
