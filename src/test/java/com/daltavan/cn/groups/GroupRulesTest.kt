/*
 * Tests two rules: how the Groups tab handles a scanned QR payload, and when a chat row of
 * GroupMessageAdapter shows its time. The scan test fakes the scanner's answer. After each
 * tool_scan click it delivers a result with a qrInfo extra to the main screen, then reads which
 * screen the tab started, if any. The time test puts the adapter on a bare RecyclerView in a plain
 * Activity, feeds it three messages and lays the list out through Groups.rows to read each row's
 * views.
 */
package com.daltavan.cn.groups

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.ui.groups.GroupDetailsActivity
import com.daltavan.cn.ui.groups.GroupMessageAdapter
import com.daltavan.cn.vo.MessageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the group jobs rest on: what a scanned code does, and when the chat shows a message's time. */
@RunWith(RobolectricTestRunner::class)
class GroupRulesTest {
    @Before
    fun setUp() = Backend.fresh()

    @Test
    fun scannedCodesOfAFriendAMemberOrNoKindLeadWhereTheySay() {
        val ann = Groups.other("13800000002")
        val family = Groups.group(ann, "家人", Groups.me())
        val (main, _) = Groups.tab()
        // scan clicks tool_scan, takes the started scanner Intent and answers it at once; the
        // result code is cancelled, yet the qrInfo payload is still read.
        val scan = { text: String ->
            main.find<View>(R.id.tool_scan).performClick()
            val request = shadowOf(main).nextStartedActivity
            shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, android.content.Intent().putExtra("qrInfo", text))
        }
        // A non-JSON text and a JSON payload of an unhandled type both start nothing.
        scan("https://example.invalid/not-a-group")
        scan("{\"data\":\"7\",\"type\":\"coupon\"}")
        assertNull(shadowOf(main).nextStartedActivity)

        // A userInfo payload opens FriendActivity directly, with isPhone true and the phone under
        // Phone.
        scan("{\"data\":\"${ann.phone}\",\"type\":\"userInfo\"}")
        val friend = shadowOf(main).nextStartedActivity
        assertEquals(FriendActivity::class.java.name, friend.component!!.className)
        assertEquals(listOf(true, ann.phone), listOf(friend.getBooleanExtra("isPhone", false), friend.getStringExtra("Phone")))

        // A group payload that carries its name starts the details screen only after a server
        // round trip, so the test waits for a started screen before it reads the GroupId extra.
        scan("{\"data\":\"$family\",\"type\":\"group\",\"groupName\":\"家人\"}")
        Backend.until { shadowOf(main).peekNextStartedActivity() != null }
        val details = shadowOf(main).nextStartedActivity
        assertEquals(GroupDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(family, details.getStringExtra("GroupId"))
    }

    @Test
    fun aMessagesTimeShowsFirstAndAfterHalfAnHoursSilence() {
        val me = "1"
        // The adapter takes user id 1 as the own user, so rows from user 1 use msg_my and all
        // others use msg_other.
        val chat = GroupMessageAdapter(Robolectric.buildActivity(Activity::class.java).setup().get(), me)
        val list = RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = chat
        // For times of 10:00, 10:30 and 11:01, row 0 shows its time as the first row, row 1 hides
        // it at exactly 30 minutes after, and row 2 shows it at 31 minutes, without seconds.
        chat.setdata(arrayListOf(
            message(me, "2024-05-01 10:00:00"), message("2", "2024-05-01 10:30:00"), message("2", "2024-05-01 11:01:00")
        ))
        // Groups.rows lays the list out so that view holders exist for all three rows.
        Groups.rows(list)
        val row = { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), (0..2).map { row(it).find<View>(R.id.Msg_time).visibility })
        assertEquals("2024-05-01 11:01", Groups.text(list, R.id.Msg_time, 2))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(row(0).find<View>(R.id.msg_my).visibility, row(0).find<View>(R.id.msg_other).visibility))
        assertEquals(View.VISIBLE, row(1).find<View>(R.id.msg_other).visibility)
    }

    /**
     * Only the user id and the time vary between messages; the other fields are fixed.
     */
    private fun message(userId: String, time: String) =
        MessageInfo(userId, "", "", "1", "hi", time, "0", null)
}
