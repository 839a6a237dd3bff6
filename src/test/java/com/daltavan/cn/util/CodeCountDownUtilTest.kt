package com.daltavan.cn.util

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The SMS-code countdown as the login screen drives it: seconds left on each tick, kept across the
 * screen's cancel() and picked up again by continueCount() with the next screen's listener, then
 * finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeCountDownUtilTest {

    @Test
    fun ticksSecondsLeftSurvivesTheScreenAndFinishes() {
        val ticks = mutableListOf<Long>()
        var finished = false
        val listener = object : CodeCountDownUtil.OnCountDownListener {
            override fun onTick(seconds: Long) {
                ticks += seconds
            }

            override fun onFinish() {
                finished = true
            }
        }
        CodeCountDownUtil.setOnCountDownListener(listener)
        val looper = shadowOf(Looper.getMainLooper())

        CodeCountDownUtil.start(3000)
        looper.idleFor(Duration.ofMillis(1500))
        assertEquals(listOf(3L, 2L), ticks)

        CodeCountDownUtil.cancel()
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(listOf(3L, 2L), ticks)
        assertTrue(CodeCountDownUtil.isCounting())

        // As a new screen's initView does: the rest is counted again, to its own listener.
        CodeCountDownUtil.continueCount()
        CodeCountDownUtil.setOnCountDownListener(listener)
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals(listOf(3L, 2L, 2L, 1L), ticks)
        assertTrue(finished)
        assertFalse(CodeCountDownUtil.isCounting())
    }
}
