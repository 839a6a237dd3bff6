/*
 * Tests the picture viewer the way users reach it. open starts the album photo screen, waits for
 * its grid to hold the expected number of photos, taps one and starts the viewer from the intent
 * the screen fired, after passing it through AlbumsKit.delivered. It then checks that the viewer
 * holds the whole album and sits on the tapped page. Each test seeds photos, calls open, and reads
 * results from the viewer and from the stored photos via stored().
 */
package com.daltavan.cn.albums

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.albums.AlbumsKit.row
import com.daltavan.cn.albums.AlbumsKit.view
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.vo.AlbumsInfo
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The viewer, opened from an album's photo as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    private lateinit var album: AlbumsInfo
    private lateinit var viewer: ShowPicturesActivity

    @Before
    fun setUp() {
        Backend.fresh()
        Backend.signIn()
        album = AlbumsKit.album("海边")
    }

    /** A tap on the album's photo [row] opens the viewer on it, with the album's list handed over as the system delivers it. */
    private fun open(photos: Int, row: Int) {
        // The same extras the album list sends, with no type extra.
        val intent = Intent().putExtra("albumId", album.albumId).putExtra("createTime", album.createTime).putExtra("name", album.name)
        val screen = Robolectric.buildActivity(AlbumsPhotoShowActivity::class.java, intent).setup().get()
        Backend.until { screen.madapter.itemCount == photos }
        screen.find<RecyclerView>(R.id.albums_photo_gridview).row(row).find<View>(R.id.imageView3).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        viewer = Robolectric.buildActivity(ShowPicturesActivity::class.java, AlbumsKit.delivered(started)).setup().get()
        // The viewer receives the full album list and starts on the tapped index, so row doubles
        // as the page number.
        assertEquals(photos, viewer.piclist.size)
        assertEquals(row, viewer.find<ViewPager>(R.id.viewpager).currentItem)
    }

    /**
     * Read anew on each call, so checks made after an action see the server's current state.
     */
    private fun stored() = AlbumsKit.photos(album.albumId!!)

    /** Photos and videos page by page; the info switch hides and shows the panel; back closes. */
    @Test
    fun swipePhotosAndVideos() {
        AlbumsKit.addPhotos(album.albumId!!, 1, videos = 1)
        // Stored order decides where the video sits, so its index is looked up rather than
        // assumed.
        val video = stored().indexOfFirst { it.resourceFlag == 2 }
        // With two items, 1 - video is the other one, so moving to the video is a real page
        // change.
        open(2, 1 - video)
        val pager = viewer.find<ViewPager>(R.id.viewpager)
        pager.currentItem = video
        // viewMap keeps a view per page; the video's page must hold a VideoView.
        assertTrue(viewer.viewMap[video] is VideoView)
        viewer.find<View>(R.id._switch).performClick()
        assertEquals(View.GONE, viewer.find<View>(R.id._show).visibility)
        viewer.find<View>(R.id._switch).performClick()
        assertEquals(View.VISIBLE, viewer.find<View>(R.id._show).visibility)
        viewer.find<View>(R.id.back).performClick()
        assertTrue(viewer.isFinishing)
    }

    /** Write the story, set the cover, see the details. */
    @Test
    fun storyCoverAndDetails() {
        AlbumsKit.addPhotos(album.albumId!!, 2)
        // Row 1 is the second photo, so the story and the cover must land on stored()[1].
        open(2, 1)
        viewer.find<View>(R.id._story).performClick()
        val story = AlbumsKit.dialog()
        story.view<EditText>(R.id.edit).setText("看日落")
        story.view<View>(R.id.complete).performClick()
        // The story line changes only after the server replies, and only then is the stored
        // description checked.
        Backend.until { viewer.find<TextView>(R.id._story).text == "看日落" }
        assertEquals("看日落", stored()[1].description)

        viewer.find<View>(R.id.setting).performClick()
        Backend.until { Backend.lastToast() == "设置成功" }
        assertEquals("已设为封面", viewer.find<TextView>(R.id.iv_set).text)
        // Exactly one cover: the second photo has coverFlag 1 and the first has 0.
        assertEquals(listOf(0, 1), stored().map { it.coverFlag })

        viewer.find<View>(R.id.xiangqing).performClick()
        val details = AlbumsKit.dialog()
        assertEquals("1M", details.view<TextView>(R.id.photosize).text)
        // This line mirrors photoSize, and is empty when photoSize is null.
        assertEquals(stored()[1].photoSize ?: "", details.view<TextView>(R.id.photocichun).text.toString())
    }

    /** The download fetches the file's address and saves the file into the shared pictures. */
    @Test
    fun download() {
        AlbumsKit.addPhotos(album.albumId!!, 1)
        open(1, 0)
        viewer.find<View>(R.id.download).performClick()
        Backend.until { Backend.lastToast() == "下载成功" }
        // The toast alone is not enough; the file must also be inserted under the external images
        // URI.
        Backend.until { shadowOf(viewer.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
    }

    /** The photo's tags show with a delete switch (on a photo other than the first); a tag removed here leaves the photo. */
    @Test
    fun seeAndRemoveTags() {
        // drop(1) keeps only the second photo, so the first carries no tag.
        val p = AlbumsKit.addPhotos(album.albumId!!, 2).drop(1)
        AlbumsKit.tag(p, "日落")
        open(2, 1)
        val tags = viewer.find<RecyclerView>(R.id.tag_name_list)
        // Two rows: the photo's one tag and the delete switch row.
        Backend.until { tags.adapter!!.itemCount == 2 }
        assertEquals("删除标签", tags.row(1).find<TextView>(R.id.tv_albumsname).text)
        // The switch turns on the delete marks, and the first row's delete then removes the tag.
        tags.row(1).find<View>(R.id.tv_albumsname).performClick()
        tags.row(0).find<View>(R.id.tag_del).performClick()
        Backend.until { Backend.lastToast() == "删除成功" }
        // Checked on the server side through the repository: the photo has no tags left.
        assertTrue(runBlocking { AlbumsKit.repo.dotagpicturetags(p[0].id!!).single() }.isEmpty())
    }
}
