package com.daltavan.cn.albums

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.albums.AlbumsKit.row
import com.daltavan.cn.albums.AlbumsKit.view
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.vo.AlbumsInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** Uploads from the gallery and of queued files, through the OSS SDK to the stand-in's object storage. */
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private lateinit var album: AlbumsInfo
    private lateinit var screen: AlbumsPhotoShowActivity
    private val id get() = album.albumId!!

    @Before
    fun setUp() {
        Backend.fresh()
        Backend.signIn()
        album = AlbumsKit.album("相册")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun open() {
        val intent = Intent().putExtra("albumId", id).putExtra("createTime", album.createTime).putExtra("name", album.name)
        screen = Robolectric.buildActivity(AlbumsPhotoShowActivity::class.java, intent).setup().get()
    }

    /** Picks the files in the gallery. */
    private fun pick(vararg names: String) {
        screen.find<View>(R.id.Albums_add_photo).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Gallery.picked(*names.map { AlbumsKit.file(it) }.toTypedArray()))
    }

    /** Once the upload token has come, binding the upload rows starts their uploads; waits for the completion dialog. */
    private fun upload(rows: Int) {
        Backend.until { screen.tokenInfo != null }
        (0 until rows).forEach { screen.find<RecyclerView>(R.id.upload_gridview).row(it) }
        Backend.until { ShadowDialog.getLatestDialog()?.window?.findViewById<TextView>(R.id.share_title)?.text == "文件上传完成" }
    }

    /** Picked photos upload (both copies) and enter the album; the dialog's cancel returns to the album grid. */
    @Test
    fun photosFromGallery() {
        open()
        pick("a.jpg", "b.jpg")
        upload(2)
        assertTrue(screen.find<View>(R.id.Albums_add_photo).isEnabled && !screen.isBack)
        val stored = AlbumsKit.photos(id)
        assertEquals(2, stored.size)
        assertTrue(stored.all { it.url != null && it.urlCold != null && it.photoSize != null })
        AlbumsKit.dialog().view<View>(R.id.dialog_add_cancel).performClick()
        Backend.until { screen.madapter.itemCount == 2 }
        assertEquals(View.VISIBLE, screen.find<View>(R.id.albums_photo_gridview).visibility)
    }

    /** A picked video uploads with its cover and enters the album as a video. */
    @Test
    fun videoFromGallery() {
        val video = AlbumsKit.file("v.mp4")
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        open()
        pick("v.mp4")
        upload(1)
        val stored = AlbumsKit.photos(id).single()
        assertEquals(2, stored.resourceFlag)
        assertTrue(stored.url != null && stored.urlCold != null)
    }

    /** Files queued under the album (a camera shot, a failed upload) upload when the album opens, and leave the queue. */
    @Test
    fun queuedFilesUploadOnOpening() {
        MMKV.defaultMMKV().encode(id, setOf(AlbumsKit.file("queued.jpg").path))
        open()
        Backend.until { screen.tokenInfo != null }
        assertNull(MMKV.defaultMMKV().decodeStringSet(id))
        upload(1)
        assertEquals(1, AlbumsKit.photos(id).size)
    }

    /** A queued video (its upload failed) uploads again as a video, with its cover. */
    @Test
    fun queuedVideoUploadsAsAVideo() {
        val video = AlbumsKit.file("v.mp4")
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        MMKV.defaultMMKV().encode(id, setOf(video.path))
        open()
        upload(1)
        assertEquals(2, AlbumsKit.photos(id).single().resourceFlag)
    }

    /** Upload bookkeeping: when the server refuses the upload task (the space filled up meanwhile), nothing uploads and the picked file stays queued. */
    @Test
    fun refusedUploadStaysQueued() {
        Backend.fresh()
        AlbumServer.setFreeSpace(2 * AlbumsKit.file("a.jpg").length())
        Backend.signIn(phone = "13800000002")
        album = AlbumsKit.album("满")
        open()
        Backend.until { screen.tokenInfo == null && AlbumsKit.photos(id).isEmpty() }
        AlbumsKit.addPhotos(id, 3)
        pick("a.jpg")
        Backend.until(30000) { MMKV.defaultMMKV().decodeStringSet(id) != null }
        assertEquals(setOf(AlbumsKit.file("a.jpg").path), MMKV.defaultMMKV().decodeStringSet(id))
        assertTrue(screen.DataList.isEmpty())
    }

    /** Upload bookkeeping: photos and videos picked together upload as one batch of the photos; the videos stay out. */
    @Test
    fun photosAndVideosPickedTogether() {
        val video = AlbumsKit.file("v.mp4")
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        open()
        pick("a.jpg", "v.mp4")
        upload(1)
        assertEquals(listOf(1), AlbumsKit.photos(id).map { it.resourceFlag })
    }
}
