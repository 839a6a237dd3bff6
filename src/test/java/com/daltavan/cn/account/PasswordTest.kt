/*
 * Takes registration, forgot-password and the Settings password change through to the end, each
 * using a code read back from the server for PHONE. Each test then proves the new password by
 * logging in on the server directly with logIn. logIn hashes with MessageDigest and not with
 * MD5Util, so a change in how the app hashes makes these checks fail. The reset needs PHONE
 * registered and the change needs a stored session, which Backend.signIn provides.
 */
package com.daltavan.cn.account

import android.view.View
import android.widget.TextView
import com.daltavan.cn.Backend
import com.daltavan.cn.Forgot_passwordActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.RegistrationActivity
import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.EditPasswordActivity
import com.daltavan.cn.ui.act.AboutActivity
import com.daltavan.cn.ui.act.SettingActivity
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 6 to 8: register, reset a forgotten password, change the password from Settings. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    /**
     * Empties the server and session store, so the registration below is the first one for PHONE.
     */
    @Before
    fun setUp() = Backend.fresh()

    @Test
    fun registerWithPhoneCodeAndPasswordAndReadTheAgreements() {
        val reg = launch(RegistrationActivity::class.java).get()
        // The two agreement links open AboutActivity with different tags: text gives 4, and text01
        // gives 2.
        reg.tap(R.id.text)
        assertEquals(4, reg.started(AboutActivity::class.java).getIntExtra("Tag", 0))
        reg.tap(R.id.text01)
        assertEquals(2, reg.started(AboutActivity::class.java).getIntExtra("Tag", 0))

        reg.type(R.id.et_iphone, Backend.PHONE)
        reg.tap(R.id.btn_Verificationcode)
        // The expected toast ends in a space; toastShows compares with ==, so the space must
        // match.
        toastShows("发送验证码成功 ")
        reg.type(R.id.et_Verificationcode, AlbumServer.lastCaptcha(Backend.PHONE, 1))
        // 1pass2 mixes letters and digits, so it passes the format rule that AccountRulesTest
        // checks.
        reg.type(R.id.et_Password, "1pass2")
        // Ticks the agreement; AccountRulesTest shows registration is refused without it.
        reg.tap(R.id.linear_xieyi)
        reg.tap(R.id.btn_Registration)
        toastShows("注册成功")
        reg.started(LoginActivity::class.java)
        assertTrue(reg.isFinishing)
        // A 200 from a direct login shows the server stored the triple hash of 1pass2.
        assertEquals(200, logIn("1pass2"))
    }

    @Test
    fun resetAForgottenPasswordWithACode() {
        Backend.register()
        val forgot = launch(Forgot_passwordActivity::class.java).get()
        forgot.type(R.id.et_iphone, Backend.PHONE)
        forgot.tap(R.id.btn_Verificationcode)
        toastShows("验证码发送成功")
        // Use type 3 is the code for changing a password; the Settings change below uses it too.
        forgot.type(R.id.et_Verificationcode, AlbumServer.lastCaptcha(Backend.PHONE, 3))
        forgot.type(R.id.et_Password, "new123")
        forgot.type(R.id.et_Password1, "new123")
        forgot.tap(R.id.btn_submit)
        toastShows("密码修改成功")
        forgot.started(LoginActivity::class.java)
        assertEquals(200, logIn("new123"))
    }

    @Test
    fun changeThePasswordFromSettings() {
        Backend.signIn()
        val settings = launch(SettingActivity::class.java).get()
        // Row 2 shows the masked phone once the account has loaded, and only then is row 0, the
        // password change, tapped.
        Backend.until { settings.row(R.id.settings_recycleView, 2).content() == "138****0001" }
        settings.row(R.id.settings_recycleView, 0).performClick()
        val edit = launch(EditPasswordActivity::class.java, settings.started(EditPasswordActivity::class.java)).get()
        // The phone is filled in from the session, so only the code and the two passwords are
        // typed.
        assertEquals(Backend.PHONE, edit.find<TextView>(R.id.et_iphone).text.toString())
        edit.tap(R.id.Button_Verificationcode)
        toastShows("验证码发送成功")
        assertEquals(false, edit.find<View>(R.id.Button_Verificationcode).isEnabled)
        edit.type(R.id.et_Verificationcode, AlbumServer.lastCaptcha(Backend.PHONE, 3))
        edit.type(R.id.et_Password, "abc999")
        edit.type(R.id.et_Password1, "abc999")
        edit.tap(R.id.btn_submit)
        toastShows("密码修改成功")
        assertTrue(edit.isFinishing)
        // A 200 for abc999 shows that the change reached the server.
        assertEquals(200, logIn("abc999"))
    }

    /** Logs in on the server with [password] hashed here, MD5 three times in uppercase hex, as the app must send it. */
    private fun logIn(password: String): Int {
        // Each round hashes the uppercase hex text of the round before, so after three rounds the
        // result matches Backend.md5x3.
        var hash = password
        repeat(3) {
            hash = MessageDigest.getInstance("MD5").digest(hash.toByteArray()).joinToString("") { "%02X".format(it) }
        }
        // Returns only the reply code, 200 on success, for the callers' assertEquals.
        return runBlocking {
            AlbumService.create().loginByPassword(
                Backend.json("account" to Backend.PHONE, "captchaVerification" to "false", "password" to hash)
            ).code
        }
    }
}
