/*
 * Drives the Groups tab of the main screen, taken through Groups.tab once its group list has
 * loaded. Accounts, groups and albums are set up over the album API, and server settings such as a
 * plan end or a new edition are set through AlbumServer before the tab is built. The tests cover
 * the strip and the photo stack, group creation through GroupAddActivity, and joining by a scanned
 * code through QrCodeActivity and AddMemberForQRActivity. They also cover the membership and
 * new-edition dialogs and the move to login once the session has ended. After the UI steps, server
 * state is read back through Groups.call.
 */
package com.daltavan.cn.groups

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.StackView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.daltavan.cn.Backend
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.ui.frame.QrCodeActivity
import com.daltavan.cn.ui.groups.AddMemberForQRActivity
import com.daltavan.cn.ui.groups.GroupAddActivity
import com.daltavan.cn.ui.groups.ShowPicturesListActivity
import com.tencent.mmkv.MMKV
import com.uuzuche.lib_zxing.activity.CaptureFragment
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Groups tab: its strip and photo stack, creating and joining groups, and its notices. */
@RunWith(RobolectricTestRunner::class)
class GroupsTabTest {
    /**
     * Phone of the second account; each test makes that account at its own point, or not at all.
     */
    private val ann = "13800000002"

    @Before
    fun setUp() = Backend.fresh()

    @Test
    fun stripListsMyGroupsAndTheChosenOnesLikedPhotosOpenFullScreen() {
        val me = Groups.me()
        val friend = Groups.other(ann)
        val family = Groups.group(me, "家人", friend)
        val work = Groups.group(friend, "同事", me)
        // family gets a shared album of one picture and work one of two, so the stack counts
        // differ by one: 9 for family and 10 for work, and each count tells which group's load
        // landed.
        for ((group, pictures) in listOf(family to 1, work to 2)) {
            val album = Groups.album(friend, "春游", pictures)
            Groups.call(friend.token, "resource/album/share", "albumId" to album, "targetType" to "1", "targetIds" to listOf(group.toLong()))
        }

        val (main, tab) = Groups.tab()
        val strip = main.find<RecyclerView>(R.id.group_h_list)
        // The strip lists my groups in order, with the add entry as its last row.
        assertEquals(listOf("家人", "同事", "添加群聊"), (0..2).map { Groups.text(strip, R.id.group_name, it) })
        val stack = main.find<StackView>(R.id.stackview)
        // The first group's load shows before the tap, so its answer can't land after the tapped group's.
        Backend.until { stack.adapter.count == 9 }
        assertEquals(family, tab.groupId)

        Groups.tap(strip, 1, R.id.circle1)
        Backend.until { stack.adapter.count == 10 }
        assertEquals(work, tab.groupId)
        assertEquals(setOf(""), MMKV.defaultMMKV().decodeStringSet(work))
        // Clicking the image of the first stack item opens the full-screen pager over all ten
        // items.
        stack.adapter.getView(0, null, stack).find<View>(R.id.user_imageview).performClick()
        val photos = Groups.next(main, ShowPicturesListActivity::class.java).get()
        assertEquals(10, photos.find<ViewPager>(R.id.viewpager).adapter!!.count)
    }

    @Test
    fun createAGroupWithFriendsPickedFromMyListAlsoAfterAddingOne() {
        val me = Groups.me()
        // ann is already a friend when the tab opens, so the add screen lists one friend; bob
        // becomes a friend only while the add screen is open.
        Groups.friends(me, Groups.other(ann))
        val (main, tab) = Groups.tab()
        main.find<View>(R.id.add_group).performClick()
        val add = Groups.next(main, GroupAddActivity::class.java).get()
        val friends = add.find<RecyclerView>(R.id.listview)
        Backend.until { Groups.rows(friends) == 1 }

        Groups.tap(friends, 0, R.id.friend_item_checkBox)
        val bob = Groups.other("13800000003")
        Groups.friends(me, bob)
        add.find<View>(R.id.add_frend).performClick()
        val friendScreen = shadowOf(add).nextStartedActivityForResult
        assertEquals(FriendActivity::class.java.name, friendScreen.intent.component!!.className)
        // Coming back from the friend screen, even with a cancelled result, reloads the list to
        // two rows and clears the earlier check on row 0.
        shadowOf(add).receiveResult(friendScreen.intent, Activity.RESULT_CANCELED, Intent())
        Backend.until { Groups.rows(friends) == 2 }
        assertEquals(false, friends.findViewHolderForAdapterPosition(0)!!.itemView.find<CheckBox>(R.id.friend_item_checkBox).isChecked)

        // With no box checked, OK only shows a toast; checking row 1 and naming the group lets the
        // creation go through.
        add.find<View>(R.id.btn_ok).performClick()
        assertEquals("成员不能为空", Backend.lastToast())
        friends.findViewHolderForAdapterPosition(1)!!.itemView.find<CheckBox>(R.id.friend_item_checkBox).performClick()
        add.find<EditText>(R.id.et_albumsname).setText("周末")
        add.find<View>(R.id.btn_ok).performClick()
        Backend.until { add.isFinishing }
        assertEquals("群聊创建成功", Backend.lastToast())
        Groups.back(main, add)
        // The new group comes first in the tab's list, and the server holds me and bob as its
        // members.
        Backend.until { tab.list.size == 2 }
        assertEquals("周末", tab.list[0].name)
        val members = Groups.call(me.token, "group/memberList/${tab.list[0].id}").asJsonArray.map { it.asJsonObject["id"].asString }
        assertEquals(setOf(me.id, bob.id), members.toSet())
    }

    @Test
    fun addingAnAlbumWaitsForAGroup() {
        Groups.me()
        val (main, _) = Groups.tab()
        // With no group yet, add_album starts nothing.
        main.find<View>(R.id.add_album).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun scanningAGroupCodeJoinsItAndLandsOnItsMembers() {
        val owner = Groups.other(ann)
        // The owner makes hikers with no other member, and me signs in afterwards, so the app
        // joins as the second member.
        val hikers = Groups.group(owner, "登山队")
        val me = Groups.me()
        val (main, tab) = Groups.tab()
        main.find<View>(R.id.tool_scan).performClick()
        // Camera permission is granted after the click but before the scanner screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // A group code that lacks the group's name joins nothing.
        val partial = Groups.next(main, QrCodeActivity::class.java).get()
        partial.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().single()
            .handleDecode("{\"data\":\"$hikers\",\"type\":\"group\"}", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        Groups.back(main, partial)
        main.find<View>(R.id.tool_scan).performClick()
        val scanner = Groups.next(main, QrCodeActivity::class.java).get()
        scanner.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().single()
            .handleDecode("{\"data\":\"$hikers\",\"type\":\"group\",\"groupName\":\"登山队\"}", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        Groups.back(main, scanner)
        Backend.until { shadowOf(main).peekNextStartedActivity() != null }

        val landing = Groups.next(main, AddMemberForQRActivity::class.java).get()
        // The landing screen shows the group's name and, once the join has gone through, its two
        // members; btn_add then starts a screen that carries the group id.
        assertEquals("登山队", landing.find<TextView>(R.id.group_name).text.toString())
        Backend.until { Groups.rows(landing.find(R.id.memberView)) == 2 }
        landing.find<View>(R.id.btn_add).performClick()
        assertEquals(hikers, shadowOf(landing).nextStartedActivity.getStringExtra("GroupId"))
        // onBackPressed finishes the landing screen, so Groups.back can hand its result to main,
        // which then reloads its list with hikers in it.
        landing.onBackPressed()
        Groups.back(main, landing)
        Backend.until { tab.list.any { it.id == hikers } }
        assertEquals(setOf(owner.id, me.id), Groups.call(me.token, "group/memberList/$hikers").asJsonArray.map { it.asJsonObject["id"].asString }.toSet())
    }

    @Test
    fun aPlanOnItsLastDayIsAboutToEndAndTheNoticeCanMoveToTheBanner() {
        Groups.me()
        // A plan ending two hours from now leaves less than a day, shown as 0 days both in the
        // dialog and in the banner.
        val end = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        AlbumServer.setPlanEnd(Backend.PHONE, end)
        val (main, _) = Groups.tab()
        Backend.until { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("您的会员即将到期", dialog.find<TextView>(R.id.vip_text).text.toString())
        assertEquals("还剩0天", dialog.find<TextView>(R.id.day).text.toString())
        // Cancelling moves the notice into the util banner and stores false under MyVip in the Vip
        // preferences.
        dialog.find<View>(R.id.cancel).performClick()
        val banner = main.find<TextView>(R.id.util)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(true, banner.text.startsWith("您的会员即将到期，剩余0天"))
        assertEquals(false, main.getSharedPreferences("Vip", 0).getBoolean("MyVip", true))
    }

    @Test
    fun aNewerEditionIsOfferedUntilDeclined() {
        Groups.me()
        // A newer edition registered on the server before the tab is built is offered in a dialog;
        // btn starts an Intent whose data is its link, and cancel stores false under News.
        AlbumServer.registerEdition(2, "9.9.9", "https://example.invalid/album.apk")
        val (main, _) = Groups.tab()
        Backend.until { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("9.9.9", dialog.find<TextView>(R.id.vision).text.toString())
        dialog.find<View>(R.id.btn).performClick()
        assertEquals("https://example.invalid/album.apk", shadowOf(main).nextStartedActivity.dataString)
        dialog.find<View>(R.id.cancel).performClick()
        assertEquals(false, main.getSharedPreferences("News", 0).getBoolean("News", true))
    }

    @Test
    fun anEndedSessionMovesToLogin() {
        val me = Groups.me()
        // Logging out on the server leaves the app holding a dead token, so opening the tab shows
        // a toast, starts LoginActivity and clears the cached token.
        Groups.call(me.token, "user/logout")
        val (main, _) = Groups.tab()
        assertEquals("登录失效", Backend.lastToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(com.daltavan.cn.db.VariableCache.instance.variable.token)
    }
}
