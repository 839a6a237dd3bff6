/*
 * Drives the friends screen under Robolectric against the test backend. Each test resets the
 * server and signs the app in. Where needed, it seeds other accounts, friendships and frames
 * through the service. It then opens FriendActivity and waits with Backend.until for the list,
 * dialogs and toasts to settle. The helpers read the list as masked phone strings and fill the add
 * dialog, so each test asserts on what the screen shows.
 */
package com.daltavan.cn.my

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.act.FriendActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FriendTest {
    /**
     * Session token of the signed-in app user from setUp, used to seed friendships and frames
     * through the service as that user.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        // Resets the server before signing in, so no account, friend or frame from an earlier test
        // reaches the list.
        Backend.fresh()
        token = Backend.signIn().token!!
    }

    /**
     * Takes the activity through setup; the default empty Intent opens the plain list, while
     * extras such as isPhone open the add dialog at once.
     */
    private fun open(intent: Intent = Intent()) = Robolectric.buildActivity(FriendActivity::class.java, intent).setup().get()

    private fun list(screen: FriendActivity) = screen.find<RecyclerView>(R.id.friend_recycleView)

    /**
     * Walks every adapter position, since MyTab.row lays the list out before fetching each row.
     * Each row yields its masked phone text, e.g. 138****0002.
     */
    private fun phones(screen: FriendActivity) = (0 until list(screen).adapter!!.itemCount).map {
        MyTab.text(MyTab.row(list(screen), it), R.id.friend_item_phone)
    }

    /** Types [phone] in the add dialog and confirms it. */
    private fun add(phone: String) {
        MyTab.dialog().find<EditText>(R.id.friend_dialog_name_et).setText(phone)
        MyTab.click(MyTab.dialog(), R.id.friend_add_ok)
    }

    @Test
    fun friendsAreListedAndAddedByPhone() {
        // 13800000002 must exist before the service can add it as a friend. 13800000003 is
        // registered now so that the later add through the dialog finds an account.
        MyTab.token("13800000002")
        runBlocking { MyTab.service.fetchAddFriend(token, "13800000002") }
        MyTab.token("13800000003")
        val screen = open()
        // The server holds the number in full; the row shows it masked.
        Backend.until { phones(screen) == listOf("138****0002") }
        screen.find<View>(R.id.friend_add).performClick()
        add("13800000003")
        Backend.until { phones(screen).size == 2 }
        assertEquals("添加成功", Backend.lastToast())
        // The screen leaves AddFriend=true in its result intent once a friend has been added.
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("AddFriend", false))
    }

    /** Phone checks: an empty and a malformed number are refused before any request. */
    @Test
    fun phoneChecks() {
        val screen = open()
        screen.find<View>(R.id.friend_add).performClick()
        // Three refusals: empty, ten digits, and eleven digits not starting with 1. Each must
        // raise its toast and leave the dialog open.
        for ((phone, message) in listOf("" to "手机号码不能为空", "1380000000" to "手机号码格式错误", "23800000002" to "手机号码格式错误")) {
            // Clears earlier toasts so lastToast reflects only this attempt.
            org.robolectric.shadows.ShadowToast.reset()
            add(phone)
            assertEquals(message, Backend.lastToast())
            assertTrue(MyTab.dialog().isShowing)
        }
    }

    @Test
    fun aFriendIsAddedFromContacts() {
        MyTab.token("13800000002")
        // The contact's number is stored with spaces; the dialog field is expected to give it back
        // as bare digits.
        ContactsHost.install("138 0000 0002")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = open()
        screen.find<View>(R.id.friend_add_contact).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Returns a contact URI with id 7, the one row ContactsHost serves, as if the picker had
        // chosen it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)))
        assertEquals("13800000002", MyTab.dialog().find<com.daltavan.cn.util.AccountTxtView>(R.id.friend_dialog_name_et).getPhone())
        MyTab.click(MyTab.dialog(), R.id.friend_add_ok)
        Backend.until { phones(screen) == listOf("138****0002") }
    }

    @Test
    fun aNumberWithNoAccountGetsAWeChatInvitation() {
        // Swaps the WxUtils API for the proxy, so the share lands in WeChatHost.requests.
        WeChatHost.install()
        val screen = open()
        screen.find<View>(R.id.friend_add).performClick()
        // 13900000000 has no account on this server, which leads to the invitation dialog instead
        // of an added friend.
        add("13900000000")
        // The invitation dialog uses the gender dialog's ids, so its title and OK button are found
        // under those names.
        Backend.until { MyTab.shown(R.id.person_gender_dialog_title) }
        MyTab.click(MyTab.dialog(), R.id.person_dialog_gender_ok)
        Backend.until { WeChatHost.requests.isNotEmpty() }
        val share = WeChatHost.requests.single() as SendMessageToWX.Req
        // The invitation goes to a single chat and carries a web page whose URL contains invite/.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene)
        assertTrue((share.message.mediaObject as WXWebpageObject).webpageUrl.contains("invite/"))
    }

    @Test
    fun removingAFriendTellsFirstOfTheFramesTheyShare() {
        // other is the 0002 user's token. Binding it to the same frame CID1 as the app user makes
        // that frame shared between them, while 0003 shares none.
        val other = MyTab.token("13800000002")
        MyTab.token("13800000003")
        runBlocking {
            MyTab.service.fetchAddFriend(token, "13800000002")
            MyTab.service.fetchAddFriend(token, "13800000003")
            AlbumServer.registerFrame("CID1", 1)
            MyTab.service.bindFrame(token, MyTab.body("""{"cid":"CID1","frameName":"Hall"}"""))
            MyTab.service.bindFrame(other, MyTab.body("""{"cid":"CID1"}"""))
        }
        val screen = open()
        Backend.until { phones(screen).size == 2 }
        // Looks the row up by phone on each call rather than assuming an order of rows.
        val rowOf = { phone: String -> MyTab.row(list(screen), phones(screen).indexOf(phone)) }
        // the friend without a shared frame: a plain confirmation
        rowOf("138****0003").find<View>(R.id.friend_item_remove).performClick()
        Backend.until { MyTab.shown(R.id.frame_confirm_dialog_title) }
        MyTab.click(MyTab.dialog(), R.id.frame_dialog_confirm_cancel)
        // the friend who shares the frame: the frames are listed first
        rowOf("138****0002").find<View>(R.id.friend_item_remove).performClick()
        // For a friend who shares a frame, the screen first lists those frames; here that is the
        // single frame named Hall.
        Backend.until { MyTab.shown(R.id.frames) }
        val frames = MyTab.dialog().find<RecyclerView>(R.id.frames)
        assertEquals("Hall", MyTab.text(MyTab.row(frames, 0), R.id.name))
        MyTab.click(MyTab.dialog(), R.id.person_dialog_gender_ok)
        Backend.until { phones(screen) == listOf("138****0003") }
        assertEquals("移除成功", Backend.lastToast())
    }

    @Test
    fun aLostSessionLeadsToTheLogin() {
        // Wipes the server, so the token that setUp stored is no longer known and the first
        // request fails as a lost session.
        AlbumServer.reset()
        val screen = open()
        Backend.until { screen.isFinishing }
        assertEquals("登录失效", Backend.lastToast())
        // After the toast, the screen finishes and starts the login screen.
        assertEquals(LoginActivity::class.java.name, MyTab.started(screen).component!!.className)
    }

    @Test
    fun aScannedCodeOpensStraightIntoTheAddDialog() {
        // Extras as a scanned code passes them: the bare number appears in the dialog grouped
        // 3-4-4.
        open(Intent().putExtra("isPhone", true).putExtra("Phone", "13800000002"))
        assertEquals("138 0000 0002", MyTab.dialog().find<EditText>(R.id.friend_dialog_name_et).text.toString())
    }

    @Test
    fun theListCollapsesAndExpands() {
        val screen = open()
        val toggle = screen.find<View>(R.id.friend_added)
        // Reads the resource id the expand icon's drawable was created from.
        val icon = { shadowOf(screen.find<android.widget.ImageView>(R.id.friend_expand_ic).drawable).createdFromResId }
        toggle.performClick()
        // One click collapses: the list tag becomes close and the icon ic_go. A second click
        // restores expand and ic_my_expand.
        assertEquals(listOf<Any>("close", R.mipmap.ic_go), listOf(list(screen).tag, icon()))
        toggle.performClick()
        assertEquals(listOf<Any>("expand", R.mipmap.ic_my_expand), listOf(list(screen).tag, icon()))
    }
}
