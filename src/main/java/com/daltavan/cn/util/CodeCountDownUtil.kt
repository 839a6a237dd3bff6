package com.daltavan.cn.util

import android.os.CountDownTimer
import android.os.SystemClock

/**
 * One SMS-code countdown; each screen family has its own (CodeCountDownUtil, 1 and 2).
 * It outlives the screen: cancel() stops the ticks and drops the listener (the screen is going away), isCounting()
 * stays true until the time is up, and continueCount() lets a new screen pick the rest up again.
 */
abstract class CodeCountDown {

    interface Listener {
        /**
         * Seconds still to wait.
         */
        fun onTick(seconds: Long)

        fun onFinish()
    }

    private var endTime = 0L
    private var timer: CountDownTimer? = null
    private var listener: Listener? = null

    fun setOnCountDownListener(l: Listener) {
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
        listener = null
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

/**
 * The SMS-code countdown of the login screen.
 */
object CodeCountDownUtil : CodeCountDown() {
    interface OnCountDownListener : Listener
}
