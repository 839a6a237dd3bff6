/*
 * Tests a group's settings screen, for the group's creator and for a plain member, and the QR code
 * screen it leads to. The settings screen is always reached by opening the details screen by
 * Intent and clicking groups_set. The creator test adds a friend through the add-member screen,
 * removes a member in delete mode, renames, reports and disbands; the member test checks that only
 * quitting is offered. Outcomes are checked over the API through memberIds and group/listForIndex.
 * Native graphics mode gives the QR bitmap real pixels for ZXing to decode.
 */
package com.daltavan.cn.groups

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.groups.GroupAddMemberActivity
import com.daltavan.cn.ui.groups.GroupDetailsActivity
import com.daltavan.cn.ui.groups.GroupQrCodeActivity
import com.daltavan.cn.ui.groups.GroupSettingsActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A group's settings: info, members, adding and removing them, rename, report, quit, disband, its QR code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupSettingsTest {
    /**
     * Two server-only accounts, made fresh for each test; each test decides who owns the group.
     */
    private lateinit var ann: Groups.User
    private lateinit var bob: Groups.User

    @Before
    fun setUp() {
        Backend.fresh()
        ann = Groups.other("13800000002")
        bob = Groups.other("13800000003")
    }

    @Test
    fun theCreatorAddsAndRemovesMembersRenamesReportsAndDisbands() {
        val me = Groups.me()
        // bob is a friend but not a member, so the add-member list holds exactly him.
        Groups.friends(me, bob)
        val family = Groups.group(me, "家人", ann)
        val settings = settings(family, "家人")
        val members = settings.find<RecyclerView>(R.id.listview)
        // Four rows for two members: the member rows at 0 and 1, then the add tile at index 2,
        // tapped below, and the remove tile after it.
        Backend.until { Groups.rows(members) == 4 }
        // The bottom button reads as disband for the creator; the member test sees quit there
        // instead.
        assertEquals("解散此群", settings.find<TextView>(R.id.group_disbands).text.toString())

        Groups.tap(members, 2, R.id.imageView)
        val add = Groups.next(settings, GroupAddMemberActivity::class.java).get()
        val friends = add.find<RecyclerView>(R.id.memberView)
        Backend.until { Groups.rows(friends) == 1 }
        Groups.tap(friends, 0, R.id.friend_item_checkBox)
        add.find<View>(R.id.Confirm).performClick()
        Backend.until { add.isFinishing }
        // Handing back the add screen's result makes settings reload its members: five rows now,
        // with the remove tile at index 4.
        Groups.back(settings, add)
        Backend.until { Groups.rows(members) == 5 }

        // ann is removable: accounts are numbered from 10001, so her id is not the remove tile's "2"
        Groups.tap(members, 4, R.id.imageView)
        // Laying out again after the tap rebinds the rows, so tv_Del shows the delete mode; row 0,
        // the creator, gets no delete control.
        Groups.rows(members)
        assertEquals(View.VISIBLE, members.findViewHolderForAdapterPosition(1)!!.itemView.find<View>(R.id.tv_Del).visibility)
        assertEquals(View.GONE, members.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.tv_Del).visibility)
        Groups.tap(members, 1, R.id.tv_Del)
        Backend.until { Backend.lastToast() == "移除群成员成功" }
        // The server's member list no longer holds ann, which shows that row 1 was her.
        assertEquals(setOf(me.id, bob.id), memberIds(me, family))

        // For the creator, tapping the name opens a rename dialog; for a member the same tap opens
        // no dialog.
        settings.find<View>(R.id.tv_group_name).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.find<EditText>(R.id.frame_add_dialog_name_et).setText("一家人")
        dialog.find<View>(R.id.frame_dialog_add_ok).performClick()
        Backend.until { settings.find<TextView>(R.id.tv_group_name).text.toString() == "一家人" }
        assertEquals("群组名修改成功", Backend.lastToast())

        settings.find<View>(R.id.report).performClick()
        ShadowDialog.getLatestDialog().find<View>(R.id.frame_dialog_confirm_ok).performClick()
        Backend.until { Backend.lastToast() == "举报成功" }

        // After confirmation, disbanding starts MainActivity with CLEAR_TOP, and the server's list
        // of my groups is then empty.
        settings.find<View>(R.id.group_disbands).performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("群组解散后，所有信息将会消失", dialog.find<TextView>(R.id.frame_confirm_dialog_title).text.toString())
        dialog.find<View>(R.id.frame_dialog_confirm_ok).performClick()
        Backend.until { shadowOf(settings).peekNextStartedActivity() != null }
        val home = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertEquals(0, Groups.call(me.token, "group/listForIndex").asJsonArray.size())
    }

    @Test
    fun aMemberMayOnlyQuitTheGroup() {
        val family = Groups.group(ann, "家人", Groups.me(), bob)
        val settings = settings(family, "家人")
        val members = settings.find<RecyclerView>(R.id.listview)
        // Three rows for three members: a plain member gets neither the add tile nor the remove
        // tile.
        Backend.until { Groups.rows(members) == 3 }
        assertEquals("退出群聊", settings.find<TextView>(R.id.group_disbands).text.toString())
        settings.find<View>(R.id.tv_group_name).performClick()
        assertNull(ShadowDialog.getLatestDialog())

        // Quitting after confirmation starts another screen, and the server's member list keeps
        // only ann and bob.
        settings.find<View>(R.id.group_disbands).performClick()
        ShadowDialog.getLatestDialog().find<View>(R.id.frame_dialog_confirm_ok).performClick()
        Backend.until { shadowOf(settings).peekNextStartedActivity() != null }
        assertEquals(setOf(ann.id, bob.id), memberIds(ann, family))
    }

    @Test
    fun theGroupsQrCodeCarriesItsIdAndName() {
        // The name holds double quotes, so the JSON inside the code must escape them and still
        // decode to the same name.
        val name = "\"老友\"记"
        val friends = Groups.group(ann, name, Groups.me())
        val settings = settings(friends, name)
        Backend.until { Groups.rows(settings.find(R.id.listview)) == 2 }
        settings.find<View>(R.id.qr_code).performClick()
        val qr = Groups.next(settings, GroupQrCodeActivity::class.java).get()
        assertEquals(name, qr.find<TextView>(R.id.group_name).text.toString())
        val bitmap = (qr.find<ImageView>(R.id._QR_code).drawable as BitmapDrawable).bitmap
        // The bitmap's ARGB pixels feed ZXing's luminance source; HybridBinarizer and
        // MultiFormatReader then find and read the code's text, which must be JSON carrying data,
        // type and groupName.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        val json = JSONObject(text)
        assertEquals(listOf(friends, "group", name), listOf(json.getString("data"), json.getString("type"), json.getString("groupName")))
    }

    /**
     * Waits until the details screen's albums list has an adapter before clicking groups_set, then
     * builds the settings screen that the click started.
     */
    private fun settings(groupId: String, name: String): GroupSettingsActivity {
        val details = Robolectric.buildActivity(GroupDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity::class.java).putExtra("GroupName", name).putExtra("GroupId", groupId)
        ).setup().get()
        Backend.until { details.find<RecyclerView>(R.id.albumsview).adapter != null }
        details.find<View>(R.id.groups_set).performClick()
        return Groups.next(details, GroupSettingsActivity::class.java).get()
    }

    /**
     * Member ids as a set, so the order the server lists them in does not matter.
     */
    private fun memberIds(who: Groups.User, groupId: String) =
        Groups.call(who.token, "group/memberList/$groupId").asJsonArray.map { it.asJsonObject["id"].asString }.toSet()

}
