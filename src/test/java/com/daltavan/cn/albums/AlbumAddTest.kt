/*
 * Drives the album-creation screen and the camera screen under Robolectric. The creation test taps
 * OK with no name and waits for the refusal toast. It then types a name and waits until the screen
 * is finishing, and checks three things: the toast, the started album screen, and that the albumId
 * passed along matches the only album the server now lists. The camera test taps the preview's
 * first child and reads the result back through the shadow activity.
 */
package com.daltavan.cn.albums

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.ui.album.Albums_addActivity
import com.daltavan.cn.ui.album.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Albums_addActivity, which nothing in the app starts, and the CameraActivity it names. */
@RunWith(RobolectricTestRunner::class)
class AlbumAddTest {
    /** An empty name is refused; a named album is created and opened. */
    @Test
    fun createAndOpen() {
        // The reset lets AlbumsKit.albums().single() later see only the album made here. With any
        // album left over, single() would throw.
        Backend.fresh()
        Backend.signIn()
        val screen = Robolectric.buildActivity(Albums_addActivity::class.java).setup().get()
        // This first tap hits Albums_add_ok while the name field is still empty. The later tap
        // uses linear_add_ok after a name is typed.
        screen.find<View>(R.id.Albums_add_ok).performClick()
        Backend.until { Backend.lastToast() == "请输入相册名称" }
        screen.find<EditText>(R.id.et_albumsname).setText("新家")
        screen.find<View>(R.id.linear_add_ok).performClick()
        // Waiting on isFinishing rather than on the toast alone means the started album screen is
        // already recorded when nextStartedActivity is read.
        Backend.until { screen.isFinishing }
        assertEquals("创建成功", Backend.lastToast())
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(AlbumsPhotoShowActivity::class.java.name, opened.component!!.className)
        assertEquals(AlbumsKit.albums().single().albumId, opened.getStringExtra("albumId"))
    }

    /** CameraActivity: a tap on the preview takes the picture and hands its file back. */
    @Test
    fun cameraTakesPicture() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        camera.find<View>(R.id.btn_switch).performClick()
        (camera.find<View>(R.id.activity_main) as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The "path" extra must name a file that actually exists on disk, not just any string.
        assertTrue(File(shadowOf(camera).resultIntent.getStringExtra("path")!!).exists())
        assertTrue(camera.isFinishing)
    }
}
