/*
 * Tests binding a photo frame by QR code. The first test runs the whole path: the frames tab's
 * tool dialog starts QrCodeActivity for a result, a decode is fed straight into its
 * CaptureFragment, and the result is handed back to the main screen. The main screen then opens
 * the bind dialog with the code filled in. Binding is checked on the list and on the server, and a
 * typed unknown code is refused. The second test encodes a QR PNG, returns it from the gallery
 * pick, and expects the decoded text in the qrInfo extra.
 */
package com.daltavan.cn.frame

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.frame.Frames.CID
import com.daltavan.cn.frame.Frames.app
import com.daltavan.cn.frame.Frames.find
import com.daltavan.cn.frame.Frames.frameList
import com.daltavan.cn.frame.Frames.frames
import com.daltavan.cn.frame.Frames.mainOnFrames
import com.daltavan.cn.frame.Frames.row
import com.daltavan.cn.frame.Frames.start
import com.daltavan.cn.frame.Frames.text
import com.daltavan.cn.frame.Frames.until
import com.daltavan.cn.frame.Frames.user
import com.daltavan.cn.ui.frame.QrCodeActivity
import com.daltavan.cn.util.EncodingUtils
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Native graphics give Bitmap real pixels, which encoding and reading the QR image need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameBindTest {
    /**
     * Every test starts on a fresh backend.
     */
    @Before
    fun setUp() = Backend.fresh()

    /** The camera's code fills the bind dialog and binds the frame; a typed code no frame has is refused. */
    @Test
    fun bindsAScannedFrameAndRefusesAnUnknownCode() {
        val me = user(Backend.PHONE)
        val main = mainOnFrames()
        main.find<View>(R.id.frame_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.frame_dialog_tool_scan)!!.performClick()
        val scan = shadowOf(main).nextStartedActivityForResult
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val qr = start(QrCodeActivity::class.java, scan.intent)
        (qr.supportFragmentManager.fragments.single() as CaptureFragment)
            .handleDecode("{\"CID\":\"$CID\",\"type\":\"bind_frame\"}", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // After a decode the scan screen finishes on its own; its result code and intent are
        // passed back to the main screen by hand.
        assertTrue(qr.isFinishing)
        shadowOf(main).receiveResult(scan.intent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)

        val dialog = ShadowDialog.getLatestDialog()
        // The scanned CID arrives in the code field, so only the name is typed.
        assertEquals(CID, dialog.text(R.id.frame_add_dialog_code_et))
        dialog.findViewById<EditText>(R.id.frame_add_dialog_name_et)!!.setText("客厅")
        dialog.findViewById<View>(R.id.frame_dialog_add_ok)!!.performClick()
        until { Backend.lastToast() == "绑定成功" }
        // The bind must show both on the list's first row and in the server's frame list.
        assertEquals("客厅", row(frameList(main), 0).text(R.id.tv_gallery_name))
        assertEquals(CID, frames(me).single().cid)

        main.find<View>(R.id.frame_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.frame_dialog_tool_add)!!.performClick()
        // dialog still refers to the bind dialog, which the add tool shows again, so the same
        // references are reused.
        dialog.findViewById<EditText>(R.id.frame_add_dialog_code_et)!!.setText("FRAME99999")
        dialog.findViewById<EditText>(R.id.frame_add_dialog_name_et)!!.setText("卧室")
        dialog.findViewById<View>(R.id.frame_dialog_add_ok)!!.performClick()
        until { Backend.lastToast() == "相框不存在" }
        // The refused code leaves the user with the one frame bound before.
        assertEquals(1, frames(me).size)
    }

    /** A QR image picked in the gallery is decoded and handed back like a camera scan. */
    @Test
    fun readsTheFrameCodeFromAGalleryImage() {
        val png = File(app.cacheDir, "gallery.png")
        // A 300 × 300 image of the code, written as PNG.
        png.outputStream().use { EncodingUtils.createQRCode("{\"CID\":\"$CID\"}", 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val qr = start(QrCodeActivity::class.java, Intent(app, QrCodeActivity::class.java))
        qr.find<View>(R.id.qr_open_gallery).performClick()
        val pick = shadowOf(qr).nextStartedActivityForResult
        // The gallery button uses ACTION_PICK; the file Uri is returned as the picked data.
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(qr).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        assertTrue(qr.isFinishing)
        // The decoded text comes back unchanged in qrInfo, in the same form as after a camera
        // scan.
        assertEquals("{\"CID\":\"$CID\"}", shadowOf(qr).resultIntent.getStringExtra("qrInfo"))
    }
}
