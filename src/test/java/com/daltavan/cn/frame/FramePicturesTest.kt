/*
 * Tests of FramePictureActivity, the screen that a card's photo button opens. It lists the
 * pictures on a frame grouped by sender, lets the user pick pictures and cancel their share, and
 * pushes albums or single photos through GroupAlbumsActivity and AddSharePhotoActivity. Its drawer
 * sets the background music and the interval. setUp makes me the owner of one frame. The pictures
 * helper creates an album, shares it to the frame when given its id, and uploads the pictures, so
 * anything added later to that album also reaches the frame. The screen nests lists, an outer list
 * with one row per sender and an inner grid in each row, which groups and photos reach.
 */
package com.daltavan.cn.frame

import android.view.View
import android.widget.CheckBox
import android.widget.SlidingDrawer
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.frame.Frames.bind
import com.daltavan.cn.frame.Frames.call
import com.daltavan.cn.frame.Frames.find
import com.daltavan.cn.frame.Frames.finishTo
import com.daltavan.cn.frame.Frames.frames
import com.daltavan.cn.frame.Frames.fromCard
import com.daltavan.cn.frame.Frames.pictures
import com.daltavan.cn.frame.Frames.row
import com.daltavan.cn.frame.Frames.started
import com.daltavan.cn.frame.Frames.text
import com.daltavan.cn.frame.Frames.until
import com.daltavan.cn.frame.Frames.use
import com.daltavan.cn.frame.Frames.user
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.ui.frame.FramePictureActivity
import com.daltavan.cn.ui.groups.AddSharePhotoActivity
import com.daltavan.cn.ui.groups.GroupAlbumsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class FramePicturesTest {
    private lateinit var me: VariableCache.Variable
    private lateinit var id: String

    @Before
    fun setUp() {
        Backend.fresh()
        me = user(Backend.PHONE)
        bind(me)
        // The id of the single frame bound in setUp, which the pictures calls and the Backend
        // checks use.
        id = frames(me).single().id
    }

    private fun groups(a: FramePictureActivity): RecyclerView = a.find(R.id.albums_photo_gridview)

    /**
     * row scrolls the outer list to the group first, so the inner grid exists before it is
     * searched.
     */
    private fun photos(a: FramePictureActivity, group: Int): RecyclerView = row(groups(a), group).find(R.id.rel_picture)

    /** Pictures grouped by who sent them; one checked, then all; cancelling the share takes them out. */
    @Test
    fun showsThePicturesBySenderAndTakesTheChosenOnesOut() {
        val member = user("13800000002")
        bind(member)
        pictures(member, 1, id)
        // Yields two groups on the frame: one with the member's single picture and one with my
        // two.
        pictures(me, 2, id)
        // Signing in the member in this test moved the app session away from me, so the session is
        // set back.
        use(me)
        val screen = fromCard(R.id.btn_photo_manage, FramePictureActivity::class.java)
        until { groups(screen).adapter!!.itemCount == 2 }
        // The counts are sorted because the order of the groups is not fixed.
        assertEquals(listOf(1, 2), (0..1).map { photos(screen, it).adapter!!.itemCount }.sorted())
        row(photos(screen, 1), 0).find<CheckBox>(R.id.checkBox).performClick()
        // Checking one picture is enough to show the cancel-share button.
        assertEquals(View.VISIBLE, screen.find<View>(R.id.btn_calshare).visibility)
        screen.find<View>(R.id.btn_all).performClick()
        // Select all checks every box in both groups, because the owner may take out anyone's
        // pictures.
        until { (0..1).all { g -> (0 until photos(screen, g).adapter!!.itemCount).all { row(photos(screen, g), it).find<CheckBox>(R.id.checkBox).isChecked } } }
        assertEquals("取消全选", screen.text(R.id.btn_all))
        // Three ids, the one picture in the member's group plus the two in mine.
        assertEquals(3, screen.madapter.GetIds().size)

        screen.find<View>(R.id.btn_calshare).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("是否取消分享照片", confirm.text(R.id.frame_confirm_dialog_title))
        confirm.findViewById<View>(R.id.frame_dialog_confirm_ok)!!.performClick()
        // Once confirmed, both groups vanish and the no-photo view takes their place.
        until { groups(screen).adapter!!.itemCount == 0 && screen.find<View>(R.id.line_nophoto).visibility == View.VISIBLE }
        // The Backend agrees that the frame holds no pictures.
        assertTrue(call { framepictures(me.token!!, id) }.isEmpty())
        // The screen reports "changed" in its result so its caller can refresh.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("changed", false))
    }

    /** An album pushed to the frame as a whole through the album list. */
    @Test
    fun pushesAnAlbumToTheFrame() {
        // Two pictures in an album that is not shared, so the frame starts out empty.
        pictures(me, 2)
        val screen = fromCard(R.id.btn_photo_manage, FramePictureActivity::class.java)
        until { screen.find<View>(R.id.line_nophoto).visibility == View.VISIBLE }
        screen.find<View>(R.id.btn_addshare).performClick()
        val albums = started(screen, GroupAlbumsActivity::class.java)
        // The album list is told which frame to share to through the shareTargetId extra.
        assertEquals(id, albums.intent.getStringExtra("shareTargetId"))
        val grid = albums.find<RecyclerView>(R.id.gridview)
        until { grid.adapter!!.itemCount == 1 }
        // Sharing the whole album closes the album list by itself.
        row(grid, 0).find<View>(R.id.share_group).performClick()
        until { albums.isFinishing }
        // Hands the album list's result back, after which the picture screen reloads: one group
        // holding both pictures.
        finishTo(screen, albums)
        until { groups(screen).adapter!!.itemCount == 1 && photos(screen, 0).adapter!!.itemCount == 2 }
    }

    /** One chosen photo of an album pushed to the frame, then opened full screen. */
    @Test
    fun pushesAChosenPhotoAndOpensItFullScreen() {
        pictures(me, 2)
        val screen = fromCard(R.id.btn_photo_manage, FramePictureActivity::class.java)
        screen.find<View>(R.id.btn_addshare).performClick()
        val albums = started(screen, GroupAlbumsActivity::class.java)
        val grid = albums.find<RecyclerView>(R.id.gridview)
        until { grid.adapter!!.itemCount == 1 }
        // Tapping the album image opens the photo chooser, while the share_group button in the
        // other test shares the whole album.
        row(grid, 0).find<View>(R.id.imageView2).performClick()
        val choose = started(albums, AddSharePhotoActivity::class.java)
        val list = choose.find<RecyclerView>(R.id.albums_photo_gridview)
        until { list.adapter!!.itemCount == 2 }
        // Only the second photo is checked, so a single photo reaches the frame.
        row(list, 1).find<CheckBox>(R.id.checkBox).performClick()
        choose.find<View>(R.id.share).performClick()
        until { Backend.lastToast() == "分享成功" }
        // The back press finishes the album list, and finishTo then delivers its result to the
        // picture screen.
        albums.onBackPressed()
        finishTo(screen, albums)
        until { groups(screen).adapter!!.itemCount == 1 && photos(screen, 0).adapter!!.itemCount == 1 }

        row(photos(screen, 0), 0).find<View>(R.id.imageView3).performClick()
        val full = shadowOf(screen).nextStartedActivity
        assertEquals(ShowPicturesActivity::class.java.name, full.component!!.className)
        // The full-screen viewer receives the tapped photo's position and the list it belongs to,
        // which here holds one photo.
        assertEquals(0, full.getIntExtra("position", -1))
        assertEquals(1, full.getParcelableArrayListExtra<android.os.Parcelable>("List")!!.size)
    }

    /** The owner's drawer lists the music and intervals, previews a song, sets the music and the interval. */
    @Test
    fun previewsAndSetsTheMusicAndTheInterval() {
        // Registers media info (1000 ms long, no preparation delay) for this data source so that
        // ShadowMediaPlayer can prepare the preview players.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(""), ShadowMediaPlayer.MediaInfo(1000, 0))
        val screen = fromCard(R.id.btn_photo_manage, FramePictureActivity::class.java)
        val menu = screen.find<RecyclerView>(R.id.mysearch)
        // The drawer starts on the music tab with three rows.
        until { menu.adapter?.itemCount == 3 }
        // The drawer is shown to the owner, and FrameRulesTest checks that it is hidden from a
        // member.
        assertEquals(View.VISIBLE, screen.find<View>(R.id.sd).visibility)
        screen.find<SlidingDrawer>(R.id.sd).open()
        assertEquals(View.VISIBLE, row(menu, 0).find<View>(R.id.search_img).visibility)
        row(menu, 1).find<View>(R.id.rel).performClick()
        // Tapping row 1 previews its song; the screen's Map holds the player for that row.
        assertTrue(screen.Map[1]!!.isPlaying)
        row(menu, 2).find<View>(R.id.music_name).performClick()
        // Tapping the name in row 2 sets it as the frame's music, and the Backend stores voice id
        // "2".
        until { frames(me).single().voiceId == "2" && Backend.lastToast() == "设置成功" }

        screen.find<View>(R.id.Rotation_time).performClick()
        // Switching to the interval tab stops the preview.
        assertFalse(screen.Map[1]!!.isPlaying)
        until { menu.adapter!!.itemCount == 4 }
        assertEquals(View.VISIBLE, row(menu, 0).find<View>(R.id.search_img).visibility)
        row(menu, 1).find<View>(R.id.time_txt).performClick()
        // Row 1 is the second interval choice, which the Backend stores as "10".
        until { frames(me).single().timeInterval == "10" }
        // The mark moves to the chosen row.
        assertEquals(View.VISIBLE, row(menu, 1).find<View>(R.id.search_img).visibility)
    }
}
