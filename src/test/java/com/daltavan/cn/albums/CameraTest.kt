package com.daltavan.cn.albums

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.Backend
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.albums.AlbumsKit.row
import com.daltavan.cn.albums.AlbumsKit.view
import com.daltavan.cn.server.AlbumServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's camera: the camera app is played by the test, which writes the shot where it was asked to. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Backend.fresh()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Starts the main screen once it knows the free space and the albums. */
    private fun open(albums: Int) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val space = MainActivity::class.java.getDeclaredField("availableSpace").apply { isAccessible = true }
        Backend.until { main.albumsList.size == albums + 1 && space.getLong(main) != 0L }
    }

    private fun shoot() {
        main.find<View>(R.id.camera).performClick()
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val out = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(main.contentResolver).registerInputStream(out, AlbumsKit.file("shot.jpg").inputStream())
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }

    private fun picker() = ShadowDialog.getLatestDialog()?.takeIf { it.window?.findViewById<TextView>(R.id.share_title)?.text == "保存至相册" }

    /** The shot goes into the album picked in the dialog (none picked is refused); the album screen uploads it. */
    @Test
    fun shotIntoAlbum() {
        Backend.signIn()
        val album = AlbumsKit.album("日常")
        open(1)
        shoot()
        val dialog = picker()!!
        dialog.view<View>(R.id.dialog_add_ok).performClick()
        assertEquals("请选择相册", Backend.lastToast())
        dialog.view<RecyclerView>(R.id.group_list).row(1).performClick()
        dialog.view<View>(R.id.dialog_add_ok).performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(album.albumId, started.getStringExtra("albumId"))
        val screen = Robolectric.buildActivity(AlbumsPhotoShowActivity::class.java, started).setup().get()
        Backend.until { screen.tokenInfo != null }
        screen.find<RecyclerView>(R.id.upload_gridview).row(0)
        Backend.until { AlbumsKit.photos(album.albumId!!).size == 1 }
    }

    /** The picker's first row makes a new album (an empty name is refused), which then shows in the picker. */
    @Test
    fun newAlbumFromPicker() {
        Backend.signIn()
        open(0)
        shoot()
        val list = picker()!!.view<RecyclerView>(R.id.group_list)
        list.row(0).performClick()
        val add = AlbumsKit.dialog()
        add.view<View>(R.id.frame_dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "请输入相册名称" }
        add.view<EditText>(R.id.frame_add_dialog_name_et).setText("新的")
        add.view<View>(R.id.frame_dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "创建成功" && list.adapter!!.itemCount == 2 }
        assertEquals("新的", AlbumsKit.albums().single().name)
    }

    /** Without the camera permission no camera app is started. */
    @Test
    fun deniedCameraStartsNoCamera() {
        Backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        open(0)
        main.find<View>(R.id.camera).performClick()
        val asked = shadowOf(main).nextStartedActivityForResult
        main.onRequestPermissionsResult(asked.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(null, shadowOf(main).nextStartedActivityForResult)
    }

    /** With the storage quota used up, the shot is refused and no album is offered. */
    @Test
    fun fullQuotaRefusesShot() {
        AlbumServer.setFreeSpace(100)
        Backend.signIn()
        open(0)
        shoot()
        assertEquals("亲~您的空间已用完，请购买空间哦", Backend.lastToast())
        assertEquals(null, picker())
    }
}
