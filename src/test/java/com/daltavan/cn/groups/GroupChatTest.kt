/*
 * Checks the chat on a group's details screen for a group that ann owns and the signed-in account
 * belongs to, with ann's messages posted straight to group/addMsg. The first test reaches the
 * screen from the Groups tab. It then walks through text entry, emoji insertion and sending, the
 * pause in polling while the settings screen is out, and the sender's popup. The other two tests
 * open the screen by Intent: once with the server's chat switch off, and once with a GroupsList
 * extra in place of name and id. The screens are driven only through view clicks, Robolectric
 * shadows and the main looper.
 */
package com.daltavan.cn.groups

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.groups.GroupDetailsActivity
import com.daltavan.cn.vo.GroupsList
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A group's own screen: its chat, switched by the server, polled, written in text and emoji. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    private lateinit var ann: Groups.User
    private lateinit var family: String

    @Before
    fun setUp() {
        Backend.fresh()
        ann = Groups.other("13800000002")
        // ann owns family and the app's account is its one other member, so ann's messages land in
        // the rows for the other side.
        family = Groups.group(ann, "家人", Groups.me())
    }

    @Test
    fun chatShowsPolledMessagesTakesTextAndEmojiAndNamesTheSender() {
        // The message carries a plus sign and a percent sign, and both must reach the list
        // unchanged.
        Groups.call(ann.token, "group/addMsg", "groupId" to family, "msg" to "早上好 a+b 100%")
        val (main, _) = Groups.tab()
        // join_group on the Groups tab opens the details of the strip's chosen group, which here
        // is the only group.
        main.find<View>(R.id.join_group).performClick()
        val details = Groups.next(main, GroupDetailsActivity::class.java).get()
        val messages = details.find<RecyclerView>(R.id.Messageview)
        Backend.until { Groups.rows(messages) == 1 }
        assertEquals("家人", details.find<TextView>(R.id.tv_groupsname).text.toString())
        assertEquals("早上好 a+b 100%", Groups.text(messages, R.id.tv_other, 0))

        val input = details.find<EditText>(R.id.et_message)
        input.setText("你好")
        input.setSelection(2)
        details.find<View>(R.id.groups_biaoqing).performClick()
        assertEquals(View.VISIBLE, details.find<View>(R.id.fl_emoji).visibility)
        val pager = details.find<ViewPager>(R.id.vp_emoji)
        // A ViewPager builds its pages only on measure and layout, so it is sized by hand to 480
        // by 400 before its first GridView page is read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 480, 400)
        val page = pager.getChildAt(0) as GridView
        // Item 27 of the first page removes the character before the caret, turning the two typed
        // characters into one, and item 0 then inserts its emoji at the caret, which gives the
        // expected text.
        page.performItemClick(null, 27, 27)
        page.performItemClick(null, 0, 0)
        assertEquals("你\uD83D\uDE00", input.text.toString())
        // groups_shuru sends the text: the message shows as row 1 in the own-side tv_my view, and
        // the input box is emptied.
        details.find<View>(R.id.groups_shuru).performClick()
        Backend.until { Groups.rows(messages) == 2 }
        assertEquals("你\uD83D\uDE00", Groups.text(messages, R.id.tv_my, 1))
        assertEquals("", input.text.toString())

        // Opening settings for a result stops the poll, so a message ann posts meanwhile does not
        // appear within three idle seconds; only after the cancelled result comes back does the
        // next poll bring in row 3.
        details.find<View>(R.id.groups_set).performClick()
        val settings = shadowOf(details).nextStartedActivityForResult
        Groups.call(ann.token, "group/addMsg", "groupId" to family, "msg" to "在吗")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(2, Groups.rows(messages))
        shadowOf(details).receiveResult(settings.intent, Activity.RESULT_CANCELED, Intent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Backend.until { Groups.rows(messages) == 3 }

        // Tapping ann's avatar in row 2 opens a popup that shows her name as -- and her phone
        // masked in the middle.
        messages.findViewHolderForAdapterPosition(2)!!.itemView.find<View>(R.id.iv_other).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals("--", popup.find<TextView>(R.id.name).text.toString())
        assertEquals("手机号码：138****0002", popup.find<TextView>(R.id.phone).text.toString())
    }

    @Test
    fun chatStaysHiddenWhileTheServerSwitchIsOff() {
        // The switch is turned off before the screen is built, so both the chat area and the
        // message entry stay hidden once the albums list has an adapter.
        AlbumServer.setChatSwitch(false)
        val details = open(Intent().putExtra("GroupName", "家人").putExtra("GroupId", family))
        Backend.until { details.find<RecyclerView>(R.id.albumsview).adapter != null }
        assertEquals(View.GONE, details.find<View>(R.id.rel).visibility)
        assertEquals(View.GONE, details.find<View>(R.id.message_text).visibility)
    }

    @Test
    fun aGroupOpenedFromTheAlbumsTabShowsItself() {
        // A GroupsList carrying only the id, the name, an empty list and 0 gives the screen its
        // title and id without the GroupName and GroupId extras.
        val sent = GroupsList(family, null, "家人", null, null, null, null, null, null, null, false, null, emptyList(), 0)
        val details = open(Intent().putExtra("data", sent))
        val albums = details.find<RecyclerView>(R.id.albumsview)
        Backend.until { albums.adapter != null && Groups.rows(albums) == 1 }
        assertEquals("家人", details.find<TextView>(R.id.tv_groupsname).text.toString())
        Backend.until { details.find<View>(R.id.rel_noxiaoxi).visibility == View.VISIBLE }
    }

    /**
     * setClass keeps the given Intent's extras while pointing it at the details screen, which is
     * then built and set up.
     */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(GroupDetailsActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), GroupDetailsActivity::class.java)).setup().get()
}
