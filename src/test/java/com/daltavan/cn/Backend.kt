package com.daltavan.cn

import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.util.MD5Util
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Test helper: the album server stand-in, emptied for each test, and accounts signed in as the app signs in. */
object Backend {
    const val PHONE = "13800000001"
    const val PASSWORD = "abc123"

    /**
     * Starts the stand-in once, forgets its state, and gives the app a new session store: screens of
     * an earlier test that still get answers write to the store they were given, not to this test's.
     */
    fun fresh() {
        AlbumServer.start()
        AlbumServer.reset()
        VariableCache.instance = VariableCache::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }

    /** The password as the app sends it: MD5 applied three times. */
    fun md5x3(password: String) = MD5Util.encrypt(MD5Util.encrypt(MD5Util.encrypt(password)))

    /** Registers [phone] on the stand-in with an SMS code, as registration does, and returns nothing. */
    fun register(phone: String = PHONE, password: String = PASSWORD) = runBlocking {
        val service = AlbumService.create()
        service.sendcaptcha(json("account" to phone, "usedType" to "1"))
        val code = AlbumServer.lastCaptcha(phone, 1)
        service.Register(json("account" to phone, "captcha" to code, "password" to md5x3(password), "phone" to phone))
        Unit
    }

    /** Registers and logs [phone] in, and stores the session where LoginRepository stores it. */
    fun signIn(phone: String = PHONE, password: String = PASSWORD): VariableCache.Variable {
        register(phone, password)
        val data = runBlocking {
            AlbumService.create().loginByPassword(
                json("account" to phone, "captchaVerification" to "false", "password" to md5x3(password))
            ).data!!
        }
        val cache = VariableCache.get(RuntimeEnvironment.getApplication())
        cache.setVariable(data.account, data.authorization, data.id)
        return cache.variable
    }

    /** Runs the main looper until [done] holds (the app's network calls run on other threads), or fails. */
    fun until(timeoutMs: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The text of the latest toast, plain (MyLog.mToast) or in ToastUtil's layout_toast. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.findViewById<android.widget.TextView>(R.id.toast_content)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()
    }

    fun json(vararg pairs: Pair<String, String>) =
        Gson().toJson(sortedMapOf(*pairs)).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
