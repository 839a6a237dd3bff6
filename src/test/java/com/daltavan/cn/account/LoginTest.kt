/*
 * Walks the three login paths through LoginActivity, each ending with MainActivity started and the
 * session kept in VariableCache.instance. The password and SMS-code paths register PHONE first.
 * The WeChat path starts with no account: the server learns a code and open id through
 * registerWeChat, and WXEntryActivity receives a hand-built WeChat reply from fromWeChat. The
 * login screen then gets that reply through newIntent. The WeChat test then clears the session and
 * signs in again with the same open id, checking that the second time needs no bind.
 */
package com.daltavan.cn.account

import android.view.View
import com.daltavan.cn.Backend
import com.daltavan.cn.BindPhoneActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 3 to 5: log in with a password, with an SMS code, and with WeChat (binding a phone on the first time). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Each test starts with an empty server and a new session store, so session() sees only this
     * test's login.
     */
    @Before
    fun setUp() = Backend.fresh()

    /**
     * Reads the store that Backend.fresh put in place for this test.
     */
    private fun session() = VariableCache.instance.variable

    @Test
    fun logInWithPhoneAndPassword() {
        Backend.register()
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.username, Backend.PHONE)
        login.type(R.id.password, Backend.PASSWORD)
        login.tap(R.id.btn_login)
        // The login reply comes on another thread, so the stored token is waited for before
        // checking which screen was started.
        Backend.until { session().token?.isNotEmpty() == true }
        login.started(MainActivity::class.java)
        assertEquals(Backend.PHONE, session().account)
    }

    @Test
    fun askForALoginCodeAndLogInWithIt() {
        Backend.register()
        val login = launch(LoginActivity::class.java).get()
        // Switches from the password form to the SMS-code form; the two containers swap
        // visibility.
        login.tap(R.id.btn_Verificationcodelogin)
        assertEquals(View.VISIBLE, login.find<View>(R.id.View_Verificationcodelogin).visibility)
        assertEquals(View.GONE, login.find<View>(R.id.View_Passwordlogin).visibility)
        login.type(R.id.et_iphone_logo_view, Backend.PHONE)
        login.tap(R.id.button_verification_code)
        toastShows("发送验证码成功")
        // After a successful send, the code button is disabled while its countdown runs.
        assertFalse(login.find<View>(R.id.button_verification_code).isEnabled)
        // Use type 2 reads the login code rather than the registration code (type 1) sent by
        // Backend.register.
        login.type(R.id.et_Verification_code, AlbumServer.lastCaptcha(Backend.PHONE, 2))
        login.tap(R.id.btn_login)
        Backend.until { session().token?.isNotEmpty() == true }
        login.started(MainActivity::class.java)
    }

    @Test
    fun logInWithWeChatBindingAPhoneTheFirstTime() {
        val login = launch(LoginActivity::class.java)
        // Tapping WeChat login asks the SDK to sign in; no WeChat app answers here, so the reply
        // is built by hand below.
        login.get().tap(R.id.wx_login)
        // WeChat answers the sign-in request: the entry Activity hands its code on to the login screen
        AlbumServer.registerWeChat("wx-code-1", "open-id-1")
        // The LOGIN_WX state in auth marks this as a sign-in reply; the entry Activity finishes at
        // once after passing the code to the login screen.
        val entry = launch(WXEntryActivity::class.java, fromWeChat(WXEntryActivity::class.java, auth("wx-code-1"))).get()
        assertTrue(entry.isFinishing)
        // Delivers the code to the login screen that is already open, so its login request runs
        // there.
        login.newIntent(entry.started(LoginActivity::class.java))
        // This open id has no phone yet, so the next screen started is the bind screen. It is
        // waited for because the server call runs off the main thread.
        Backend.until { org.robolectric.Shadows.shadowOf(login.get()).peekNextStartedActivity() != null }
        val bind = launch(BindPhoneActivity::class.java, login.get().started(BindPhoneActivity::class.java)).get()
        bind.type(R.id.editTextTextPersonName, Backend.PHONE)
        bind.tap(R.id.Button)
        toastShows("发送验证码成功")
        // Use type 4 reads the code sent for binding a phone.
        bind.type(R.id.yanzma, AlbumServer.lastCaptcha(Backend.PHONE, 4))
        bind.tap(R.id.btn_login)
        toastShows("绑定成功")
        bind.started(MainActivity::class.java)
        assertEquals(Backend.PHONE, session().account)

        // the next WeChat sign-in of the same account goes straight in
        VariableCache.instance.setVariable(null, null, null)
        // The session was cleared just above. The same open id under a new code is now bound to
        // PHONE, so this login ends at MainActivity with no bind step.
        AlbumServer.registerWeChat("wx-code-2", "open-id-1")
        val again = launch(WXEntryActivity::class.java, fromWeChat(WXEntryActivity::class.java, auth("wx-code-2"))).get()
        login.newIntent(again.started(LoginActivity::class.java))
        toastShows("登录成功")
        login.get().started(MainActivity::class.java)
        assertEquals(Backend.PHONE, session().account)
    }

    /**
     * Builds the reply WeChat sends when a sign-in is granted; fromWeChat wraps it in the Intent
     * the entry Activity reads.
     */
    private fun auth(code: String) = SendAuth.Resp().apply {
        this.code = code
        state = "LOGIN_WX"
        errCode = BaseResp.ErrCode.ERR_OK
    }
}
