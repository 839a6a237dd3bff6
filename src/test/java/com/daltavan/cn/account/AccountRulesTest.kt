/*
 * Drives the login, registration and forgot-password screens with missing or bad input and checks
 * the toast each refusal shows. It also checks the helpers those screens use: the grouped phone
 * field, the password and phone rules, and MD5Util's hex output. Every test starts from
 * Backend.fresh, so accounts made by other tests are gone, and a test that needs a known phone
 * calls Backend.register first. The last test ends a session on the server behind the app's back,
 * then checks that logging out from Settings still closes it and opens Login.
 */
package com.daltavan.cn.account

import android.view.View
import com.daltavan.cn.Backend
import com.daltavan.cn.Forgot_passwordActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.RegistrationActivity
import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.ui.act.AboutActivity
import com.daltavan.cn.ui.act.SettingActivity
import com.daltavan.cn.util.AccountTxtView
import com.daltavan.cn.util.CodeCountDownUtil
import com.daltavan.cn.util.MD5Util
import com.daltavan.cn.util.PwdUtil
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the account jobs rest on: the input checks, the MD5 hash sent three times, the 300 that ends a session. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    /**
     * Runs before every test, so each one sees an empty server and a new session store.
     */
    @Before
    fun setUp() = Backend.fresh()

    @Test
    fun loginRefusesAnEmptyPhoneAnEmptyPasswordAWrongPasswordAMalformedPhoneAndAWrongCode() {
        // Registers PHONE so that the wrong password below is checked against an account that
        // exists.
        Backend.register()
        CodeCountDownUtil.start(0) // ends a countdown an earlier test left running (it outlives its screen)
        val login = launch(LoginActivity::class.java).get()
        // With both fields empty the phone is checked first. Each later tap has one more field
        // filled, so the toasts come in this order.
        login.tap(R.id.btn_login)
        assertEquals("请输入手机号码", Backend.lastToast())
        login.type(R.id.username, Backend.PHONE)
        login.tap(R.id.btn_login)
        assertEquals("请输入密码", Backend.lastToast())
        login.type(R.id.password, "wrong1")
        login.tap(R.id.btn_login)
        // This refusal arrives with a server reply on another thread, so it is waited for rather
        // than read at once.
        toastShows("账号或密码错误")

        // Switches to the SMS-code form. The code button is still enabled after the refused tap,
        // so no countdown began.
        login.tap(R.id.btn_Verificationcodelogin)
        login.tap(R.id.button_verification_code)
        assertEquals("请输入手机号码", Backend.lastToast())
        assertTrue(login.find<View>(R.id.button_verification_code).isEnabled)
        // An eleven-digit number starting 12 is refused right after the tap, with no wait. With
        // PHONE the wrong code 000000 is refused only after the reply arrives.
        login.type(R.id.et_iphone_logo_view, "12800000001")
        login.type(R.id.et_Verification_code, "000000")
        login.tap(R.id.btn_login)
        assertEquals("手机号码错误", Backend.lastToast())
        login.type(R.id.et_iphone_logo_view, Backend.PHONE)
        login.tap(R.id.btn_login)
        toastShows("手机号或验证码错误")
        // None of the refused attempts started another screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun registrationChecksPhonePasswordFormatCodeAndTheAgreementInTurn() {
        val reg = launch(RegistrationActivity::class.java).get()
        // Each Register tap is checked against the next answer, and then one more field is filled:
        // phone, a letters-only password, a valid password, a code.
        val steps = listOf(
            R.id.et_iphone to Backend.PHONE, R.id.et_Password to "abcdef", R.id.et_Password to "abc123",
            R.id.et_Verificationcode to "123456"
        )
        val answers = listOf("请输入手机号码", "请输入密码", "密码格式错误", "请输入验证码", "请勾选用户协议与隐私政策")
        for (i in answers.indices) {
            reg.tap(R.id.btn_Registration)
            assertEquals(answers[i], Backend.lastToast())
            // answers has five entries and steps has four, so the last answer, the unticked
            // agreement, has no field to fill after it.
            if (i < steps.size) reg.type(steps[i].first, steps[i].second)
        }
        // One of the taps above started AboutActivity with Tag 2, the tag that the text01
        // agreement link sends in PasswordTest.
        assertEquals(2, reg.started(AboutActivity::class.java).getIntExtra("Tag", 0))
        // ispsd accepts any mix of letters and digits, even two characters long, and refuses
        // digits only, letters only and the empty string.
        assertTrue(PwdUtil.ispsd("1abc2") && PwdUtil.ispsd("a1") && PwdUtil.ispsd("12ab"))
        assertFalse(PwdUtil.ispsd("123456") || PwdUtil.ispsd("abcdef") || PwdUtil.ispsd(""))
    }

    @Test
    fun differingNewPasswordsAreRefused() {
        Backend.register()
        val forgot = launch(Forgot_passwordActivity::class.java).get()
        forgot.type(R.id.et_iphone, Backend.PHONE)
        forgot.type(R.id.et_Verificationcode, "123456")
        forgot.type(R.id.et_Password, "new123")
        forgot.type(R.id.et_Password1, "new124")
        forgot.tap(R.id.btn_submit)
        // The mismatch toast is read right after the tap, with no wait for a server reply.
        assertEquals("输入密码不一致，请重新输入", Backend.lastToast())
    }

    @Test
    fun thePhoneFieldGroupsItsDigitsAndHandsThemOnPlain() {
        // Built with the application context, outside any layout, so it is tested on its own.
        val field = AccountTxtView(RuntimeEnvironment.getApplication())
        field.setText("13800000001")
        // Setting eleven digits groups them 3-4-4 with spaces. The phone property gives them back
        // without spaces, and that form passes the phone rule while ten digits fail it.
        assertEquals("138 0000 0001", field.text.toString())
        assertEquals("13800000001", field.phone)
        assertTrue(PwdUtil.isPhoneNumberValid(field.phone))
        assertFalse(PwdUtil.isPhoneNumberValid("1380000000"))
    }

    @Test
    fun md5IsUppercaseHexOfTheDigestWithEveryByteTwoDigits() {
        // The empty string covers input with no bytes. %02X pads each byte to two uppercase
        // digits, so a byte of 0x0A reads 0A and not A.
        for (text in listOf("abc123", "new123", "")) {
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
            assertEquals(digest.joinToString("") { "%02X".format(it) }, MD5Util.encrypt(text))
        }
        // A fixed expected value pins the output, independent of the MessageDigest comparison
        // above.
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", MD5Util.encrypt("123456"))
    }

    @Test
    fun aSessionThatTheServerEndedSendsSettingsBackToLogin() {
        // Signs in so Settings has a session to show, and keeps the token so the session can be
        // ended directly on the server.
        val token = Backend.signIn().token!!
        val settings = launch(SettingActivity::class.java).get()
        // Row 2 shows the masked phone once the account info has loaded; waiting for it means the
        // screen's first request has finished.
        Backend.until { settings.row(R.id.settings_recycleView, 2).content() == "138****0001" }
        // the session ends elsewhere: the server now answers this token with 300
        assertEquals(200, runBlocking { AlbumService.create().fetchLogout(token).code })
        // Logging out with the already-ended token still has to close Settings and lead to Login.
        settings.tap(R.id.my_setting_logout)
        confirmDialog()
        Backend.until { settings.isFinishing }
        settings.started(LoginActivity::class.java)
    }
}
