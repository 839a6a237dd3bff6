/*
 * Robolectric tests for the frame list on the main screen's Frames tab. They cover the empty state
 * with its help video, a bound frame's card, the tools menu, the rename dialog and the firmware
 * update dialog. Each test resets the Backend, signs in and binds through the Frames helpers. It
 * then builds the main screen with mainOnFrames and waits with until for any step that reloads
 * data asynchronously.
 */
package com.daltavan.cn.frame

import android.view.View
import android.widget.EditText
import android.widget.VideoView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.frame.Frames.bind
import com.daltavan.cn.frame.Frames.frames
import com.daltavan.cn.frame.Frames.find
import com.daltavan.cn.frame.Frames.text
import com.daltavan.cn.frame.Frames.frameList
import com.daltavan.cn.frame.Frames.mainOnFrames
import com.daltavan.cn.frame.Frames.row
import com.daltavan.cn.frame.Frames.until
import com.daltavan.cn.frame.Frames.user
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class FrameListTest {
    @Before
    fun setUp() = Backend.fresh()

    /** With no frame the help video, then the bound frame's card, and the tools menu. */
    @Test
    fun listsMyFramesOrTheHelpVideoAndOpensTheTools() {
        val me = user(Backend.PHONE)
        var main = mainOnFrames()
        // The empty state shows only after the list has loaded, so the test waits for it instead
        // of asserting at once.
        until { main.find<View>(R.id.Rel_no_device).visibility == View.VISIBLE }
        assertEquals("还没有相框，扫码或输入编码绑定相框", main.text(R.id.frame_no_device_text))
        main.find<View>(R.id.frame_no_device_img).performClick()
        assertEquals(View.GONE, main.find<View>(R.id.frame_no_device_img).visibility)
        // Tapping the cover image hides it and starts the help video; ShadowVideoView records the
        // START state.
        assertEquals(ShadowVideoView.START, shadowOf(main.find<VideoView>(R.id.frame_no_device)).currentVideoState)

        bind(me)
        // A new main screen is built after binding, and the earlier one is not reused to show the
        // new frame.
        main = mainOnFrames()
        val card = row(frameList(main), 0)
        assertEquals("客厅", card.text(R.id.tv_gallery_name))
        assertEquals("设备在线", card.text(R.id._state))
        // The photo count is zero because no pictures have been sent to the frame.
        assertEquals("0", card.text(R.id.tv_gallery_photo_num))
        // The rename pencil is shown to the owner, and FrameRulesTest checks that a member does
        // not see it.
        assertEquals(View.VISIBLE, card.find<View>(R.id.tv_name_edit).visibility)
        assertEquals(View.GONE, main.find<View>(R.id.Rel_no_device).visibility)

        main.find<View>(R.id.frame_more).performClick()
        val tools = ShadowDialog.getLatestDialog()
        // The more button opens a tools dialog that holds both the scan entry and the add entry.
        assertNotNull(tools.findViewById(R.id.frame_dialog_tool_scan))
        assertNotNull(tools.findViewById(R.id.frame_dialog_tool_add))
    }

    /** The owner renames the frame, then updates its firmware to the latest version. */
    @Test
    fun renamesAFrameAndUpdatesItsFirmware() {
        val me = user(Backend.PHONE)
        bind(me)
        val main = mainOnFrames()
        row(frameList(main), 0).find<View>(R.id.tv_name_edit).performClick()
        val rename = ShadowDialog.getLatestDialog()
        assertEquals("相框名称", rename.text(R.id.frame_add_dialog_title))
        // The rename dialog opens filled with the current name.
        assertEquals("客厅", rename.text(R.id.frame_add_dialog_name_et))
        rename.findViewById<EditText>(R.id.frame_add_dialog_name_et)!!.setText("卧室")
        rename.findViewById<View>(R.id.frame_dialog_add_ok)!!.performClick()
        // Waits for the toast and for the card to show the new name, since the list refreshes
        // after the request returns.
        until { Backend.lastToast() == "修改成功" && row(frameList(main), 0).text(R.id.tv_gallery_name) == "卧室" }

        row(frameList(main), 0).find<View>(R.id.frame_news).performClick()
        val update = ShadowDialog.getLatestDialog()
        // The update dialog shows the latest version the Backend offers.
        assertEquals("1.1.0", update.text(R.id.vision))
        update.findViewById<View>(R.id.btn)!!.performClick()
        // After the update the news icon on the card is hidden.
        until { Backend.lastToast() == "更新成功" && row(frameList(main), 0).find<View>(R.id.frame_news).visibility == View.GONE }
        // The Backend records the new version as the frame's current one.
        assertEquals("1.1.0", frames(me).single().currentVersion)
    }
}
