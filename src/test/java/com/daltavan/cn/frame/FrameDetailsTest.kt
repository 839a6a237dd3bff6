package com.daltavan.cn.frame

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.frame.Frames.CID
import com.daltavan.cn.frame.Frames.app
import com.daltavan.cn.frame.Frames.bind
import com.daltavan.cn.frame.Frames.call
import com.daltavan.cn.frame.Frames.decode
import com.daltavan.cn.frame.Frames.find
import com.daltavan.cn.frame.Frames.finishTo
import com.daltavan.cn.frame.Frames.frames
import com.daltavan.cn.frame.Frames.fromCard
import com.daltavan.cn.frame.Frames.managers
import com.daltavan.cn.frame.Frames.row
import com.daltavan.cn.frame.Frames.start
import com.daltavan.cn.frame.Frames.started
import com.daltavan.cn.frame.Frames.text
import com.daltavan.cn.frame.Frames.until
import com.daltavan.cn.frame.Frames.use
import com.daltavan.cn.frame.Frames.user
import com.daltavan.cn.ui.frame.FrameAddMemberActivity
import com.daltavan.cn.ui.frame.FrameDetailsActivity
import com.daltavan.cn.ui.frame.FrameMemberManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Native graphics is needed because the first test decodes the real pixels of the QR bitmap that
 * the details screen draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameDetailsTest {
    private lateinit var me: com.daltavan.cn.db.VariableCache.Variable
    private lateinit var member: com.daltavan.cn.db.VariableCache.Variable

    /** The frame is mine; 13800000002 joined it with its code; 13800000003 has an account. */
    @Before
    fun setUp() {
        // Resets the server state so that frames, friends and toasts from one test never reach the
        // next.
        Backend.fresh()
        member = user("13800000002")
        user("13800000003")
        // Signed in last so that the session the app reads belongs to me; fromCard then opens the
        // frame as its owner without calling use.
        me = user(Backend.PHONE)
        // The binding order decides the roles: the first binder becomes the owner, which is why
        // the details screen shows the owner's label, and the second binder becomes a member.
        bind(me)
        bind(member)
    }

    /** The card opens the details: code, copy, QR code for others to bind, managers and a manager's contact. */
    @Test
    fun showsTheFrameCodeItsQrCodeAndItsManagers() {
        val details = fromCard(R.id.btn_unbind, FrameDetailsActivity::class.java)
        assertEquals("客厅", details.text(R.id._frame_name))
        assertEquals("相框编码：$CID", details.text(R.id._cid))
        assertEquals("解除绑定", details.text(R.id._unbind))
        // The copy button puts the bare frame code on the clipboard and raises the toast checked
        // below.
        details.find<View>(R.id._copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(CID, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪切板", Backend.lastToast())
        val qr = (details.find<ImageView>(R.id._QR_code).drawable as BitmapDrawable).bitmap
        // The QR image carries a JSON object with the frame code and the bind type, which is the
        // payload another user scans to bind.
        assertEquals("{\"CID\":\"$CID\",\"type\":\"bind_frame\"}", decode(qr))

        val managers = details.find<RecyclerView>(R.id._frame_controller_list)
        // The owner's list reports three items here, while a member's view of the same frame
        // reports two in FrameRulesTest.
        until { managers.adapter!!.itemCount == 3 }
        row(managers, 1).find<View>(R.id.imageView).performClick()
        // Tapping the avatar in row 1 opens a popup with that manager's number: the first three
        // and last four digits are kept and the middle four become stars.
        assertEquals("手机号码：138****0002", details.pop!!.contentView.findViewById<TextView>(R.id.phone)!!.text.toString())
    }

    /** Members listed, one removed; a friend added first, then made a member. */
    @Test
    fun removesAMemberAndAddsAFriend() {
        val id = frames(me).single().id
        // Makes the third account my friend before the screen opens, so the add screen later has
        // exactly one candidate.
        call { fetchAddFriend(me.token!!, "13800000003") }
        // The management screen takes the frame id from the "ID" extra.
        val members = start(FrameMemberManagementActivity::class.java, Intent(app, FrameMemberManagementActivity::class.java).putExtra("ID", id))
        val list = members.find<RecyclerView>(R.id._frame_controller_list)
        until { list.adapter!!.itemCount == 2 }
        // The first row's remove button is hidden, while the second row's button stays clickable.
        assertEquals(View.GONE, row(list, 0).find<View>(R.id.friend_item_remove).visibility)
        row(list, 1).find<View>(R.id.friend_item_remove).performClick()
        until { Backend.lastToast() == "删除成功" }
        assertEquals(listOf(me.userId), managers(me, id))
        // After a removal the screen sets "changed" in its result for the screen that started it.
        assertTrue(shadowOf(members).resultIntent.getBooleanExtra("changed", false))

        members.find<View>(R.id._addFriend).performClick()
        val add = started(members, FrameAddMemberActivity::class.java)
        val friends = add.find<RecyclerView>(R.id.memberView)
        // Only the third account is listed, because the remaining member is not my friend yet.
        until { friends.adapter!!.itemCount == 1 }
        add.find<View>(R.id.btn_add).performClick()
        val friendScreen = shadowOf(add).nextStartedActivityForResult
        call { fetchAddFriend(me.token!!, "13800000002") }
        // The add-friend screen never runs here: the friendship is made directly on the Backend,
        // and a RESULT_OK with AddFriend=true is fed back, which makes the list reload.
        shadowOf(add).receiveResult(friendScreen.intent, Activity.RESULT_OK, Intent().putExtra("AddFriend", true))
        until { friends.adapter!!.itemCount == 2 }
        row(friends, 0).find<CheckBox>(R.id.friend_item_checkBox).performClick()
        add.find<View>(R.id.Confirm).performClick()
        until { Backend.lastToast() == "添加成功" && add.isFinishing }
        // Back to two managers, me plus the checked friend.
        assertEquals(2, managers(me, id).size)
        // Passes the add screen's result back to the management screen, which should still list
        // two rows afterwards.
        finishTo(members, add)
        until { list.adapter!!.itemCount == 2 }
    }

    /** A member leaves the shared frame; the owner unbinds it. */
    @Test
    fun leavesASharedFrameAndUnbindsAnOwnOne() {
        val id = frames(me).single().id
        // Switches the app session to the member, so the card opens the frame from the member's
        // side.
        use(member)
        val leave = fromCard(R.id.btn_unbind, FrameDetailsActivity::class.java)
        assertEquals("取消关联", leave.text(R.id._unbind))
        leave.find<View>(R.id._unbind).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.frame_dialog_confirm_ok)!!.performClick()
        until { Backend.lastToast() == "退出成功" && leave.isFinishing }
        // Leaving removes the frame only from the member's list; the frame survives with me as its
        // sole manager.
        assertEquals(0, frames(member).size)
        assertEquals(listOf(me.userId), managers(me, id))

        use(me)
        val unbind = fromCard(R.id.btn_unbind, FrameDetailsActivity::class.java)
        unbind.find<View>(R.id._unbind).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.frame_dialog_confirm_ok)!!.performClick()
        // When the owner unbinds, the frame disappears from the owner's own list as well.
        until { Backend.lastToast() == "解绑成功" && unbind.isFinishing }
        assertEquals(0, frames(me).size)
    }
}
