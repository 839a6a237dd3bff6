/*
 * Drives SettingActivity through its list rows, whose positions the tests rely on: row 0 changes
 * the password, row 1 shows the WeChat bind state, row 2 shows the masked phone, rows 3 and 4 open
 * About and Privacy, and row 5 cancels the account. Binding uses the same hand-built WeChat reply
 * as login, with state BIND_WX, delivered to the open Settings screen by newIntent. Logging out
 * and cancelling both empty the stored session, and the server is then asked directly to confirm
 * the token or account is gone. The last test opens AboutActivity with each Tag and checks the
 * page it loads.
 */
package com.daltavan.cn.account

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.daltavan.cn.Backend
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.RegistrationActivity
import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.act.AboutActivity
import com.daltavan.cn.ui.act.CancellationActivity
import com.daltavan.cn.ui.act.ImportantReminderActivity
import com.daltavan.cn.ui.act.SettingActivity
import com.daltavan.cn.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 9 to 11: Settings (account state, WeChat bind and unbind, About, Privacy, log out), cancelling the account, the web documents. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Each test starts with an empty server and a new session store.
     */
    @Before
    fun setUp() = Backend.fresh()

    /**
     * The id of the settings RecyclerView, passed to row() in every test.
     */
    private val list = R.id.settings_recycleView

    @Test
    fun settingsShowsTheAccountBindsAndUnbindsWeChatOpensDocumentsAndLogsOut() {
        val token = Backend.signIn().token!!
        val settings = launch(SettingActivity::class.java)
        val screen = settings.get()
        // Rows are read only after the account info has loaded, so this wait comes before any row
        // is checked.
        Backend.until { screen.row(list, 2).content() == "138****0001" }
        assertEquals("未绑定", screen.row(list, 1).content())

        // Tapping the unbound WeChat row asks for confirmation first; confirming sends the bind
        // request.
        screen.row(list, 1).performClick()
        confirmDialog()
        // WeChat answers the bind request: the entry Activity hands its code on to Settings
        AlbumServer.registerWeChat("wx-bind-1", "open-id-9")
        val resp = SendAuth.Resp().apply { code = "wx-bind-1"; state = "BIND_WX"; errCode = BaseResp.ErrCode.ERR_OK }
        val entry = launch(WXEntryActivity::class.java, fromWeChat(WXEntryActivity::class.java, resp)).get()
        // The entry Activity started Settings with the code; newIntent hands it to the open
        // screen, which then binds it on the server.
        settings.newIntent(entry.started(SettingActivity::class.java))
        toastShows("绑定成功")
        Backend.until { screen.row(list, 1).content() == "已绑定" }

        // On a bound account the same row asks to unbind, and afterwards it shows 未绑定 again.
        screen.row(list, 1).performClick()
        confirmDialog()
        toastShows("解绑成功")
        Backend.until { screen.row(list, 1).content() == "未绑定" }

        // Rows 3 and 4 send Tag 1 and Tag 2, which the last test maps to about.html and
        // private.html.
        screen.row(list, 3).performClick()
        assertEquals(1, screen.started(AboutActivity::class.java).getIntExtra("Tag", 0))
        screen.row(list, 4).performClick()
        assertEquals(2, screen.started(AboutActivity::class.java).getIntExtra("Tag", 0))

        screen.tap(R.id.my_setting_logout)
        confirmDialog()
        Backend.until { screen.isFinishing }
        screen.started(LoginActivity::class.java)
        // After logout the token may be null or empty; ?: "" lets either case pass.
        assertEquals("", VariableCache.instance.variable.token ?: "")
        // The server now answers the old token with 300, the code AccountRulesTest treats as an
        // ended session.
        assertEquals(300, runBlocking { AlbumService.create().fetchLogout(token).code })
    }

    @Test
    fun cancelTheAccountThroughTheReminderOnceTheAgreementIsTicked() {
        Backend.signIn()
        val settings = launch(SettingActivity::class.java).get()
        Backend.until { settings.row(list, 2).content() == "138****0001" }
        // Row 5 opens the reminder, and its next button opens the cancellation screen.
        settings.row(list, 5).performClick()
        val reminder = launch(ImportantReminderActivity::class.java, settings.started(ImportantReminderActivity::class.java)).get()
        reminder.tap(R.id.btn_next)
        val cancel = launch(CancellationActivity::class.java, reminder.started(CancellationActivity::class.java)).get()
        cancel.tap(R.id.btn_Cancellation)
        // With the agreement unticked, the cancel is refused at once, read with no wait.
        assertEquals("请勾选同意注销协议", Backend.lastToast())
        cancel.tap(R.id.linear_xieyi)
        cancel.tap(R.id.btn_Cancellation)
        toastShows("注销成功")
        // After cancelling, the app opens registration rather than login.
        cancel.started(RegistrationActivity::class.java)
        assertTrue(cancel.isFinishing)
        assertEquals("", VariableCache.instance.variable.userId ?: "")
        val login = runBlocking {
            AlbumService.create().loginByPassword(Backend.json("account" to Backend.PHONE,
                "captchaVerification" to "false", "password" to Backend.md5x3(Backend.PASSWORD)))
        }
        // The account is gone from the server, so its old password gets the same message as a
        // wrong one.
        assertEquals("账号或密码错误", login.message)
    }

    @Test
    fun theWebDocumentsOpenByTheirTag() {
        // All six pages share one base address; Tag 5 is the only one with a path and fragment
        // after it.
        val pages = mapOf(1 to "about.html", 2 to "private.html", 3 to "service.html", 4 to "registration.html",
            5 to "mobile/download.html#/", 6 to "cancellation.html")
        for ((tag, page) in pages) {
            val intent = Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java).putExtra("Tag", tag)
            val about = launch(AboutActivity::class.java, intent).get()
            assertEquals("https://docs.example/$page", shadowOf(about.find<WebView>(R.id.wv)).lastLoadedUrl)
            assertTrue(about.find<TextView>(R.id.tv_title).text.isNotEmpty())
            // The back button finishes each page, so the loop leaves no page open.
            about.tap(R.id.about_back)
            assertTrue(about.isFinishing)
        }
        // An Intent with only the Tag extra and no component is enough to open the page and set
        // its title.
        val titled = launch(AboutActivity::class.java, Intent().putExtra("Tag", 2)).get()
        assertEquals("隐私政策", titled.find<TextView>(R.id.tv_title).text.toString())
    }
}
