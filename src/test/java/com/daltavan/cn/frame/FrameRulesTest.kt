/*
 * Tests of the rules that separate an owner from a member on the frame screens. They also cover
 * select all, the drawer tabs, the release of the music previews and the check on scanned codes.
 * setUp gives me a frame that one member has joined, and each of us sends it one picture. The
 * picture screen therefore shows two groups of one picture each, and the session is left as mine.
 * The checkBox helper reaches the box on the only picture in a group; because the order of the
 * groups is not fixed, the tests look up each group's owner in the screen's adapter.
 */
package com.daltavan.cn.frame

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.SlidingDrawer
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.frame.Frames.app
import com.daltavan.cn.frame.Frames.bind
import com.daltavan.cn.frame.Frames.find
import com.daltavan.cn.frame.Frames.frameList
import com.daltavan.cn.frame.Frames.frames
import com.daltavan.cn.frame.Frames.fromCard
import com.daltavan.cn.frame.Frames.mainOnFrames
import com.daltavan.cn.frame.Frames.pictures
import com.daltavan.cn.frame.Frames.row
import com.daltavan.cn.frame.Frames.start
import com.daltavan.cn.frame.Frames.started
import com.daltavan.cn.frame.Frames.text
import com.daltavan.cn.frame.Frames.until
import com.daltavan.cn.frame.Frames.use
import com.daltavan.cn.frame.Frames.user
import com.daltavan.cn.ui.frame.FrameDetailsActivity
import com.daltavan.cn.ui.frame.FramePictureActivity
import com.daltavan.cn.ui.frame.MusicAdapter
import com.daltavan.cn.ui.frame.QrCodeActivity
import com.daltavan.cn.vo.Voice
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class FrameRulesTest {
    private lateinit var me: VariableCache.Variable
    private lateinit var member: VariableCache.Variable

    /** My frame, joined by 13800000002; each of us sent it one picture. */
    @Before
    fun setUp() {
        Backend.fresh()
        member = user("13800000002")
        me = user(Backend.PHONE)
        bind(me)
        bind(member)
        val id = frames(me).single().id
        pictures(me, 1, id)
        // One picture each gives one group per sender.
        pictures(member, 1, id)
    }

    private fun groups(a: FramePictureActivity): RecyclerView = a.find(R.id.albums_photo_gridview)

    /**
     * Takes the outer row first, then its inner grid, then row 0 of that grid, which is the
     * group's only picture.
     */
    private fun checkBox(a: FramePictureActivity, group: Int): CheckBox =
        row(row(groups(a), group).find(R.id.rel_picture), 0).find(R.id.checkBox)

    /** Only the owner renames, unbinds, adds members and sets the drawer: a member sees a shared frame to leave. */
    @Test
    fun aMemberSeesASharedFrameItCanOnlyLeave() {
        // Every check in this test is made from the member's session.
        use(member)
        val main = mainOnFrames()
        val card = row(frameList(main), 0)
        // A member's card marks the frame as shared, and no rename pencil follows it.
        assertEquals("客厅(来自好友分享)", card.text(R.id.tv_gallery_name))
        assertEquals(View.GONE, card.find<View>(R.id.tv_name_edit).visibility)
        card.find<View>(R.id.btn_unbind).performClick()
        // The unbind button on a card opens the details screen.
        val details = started(main, FrameDetailsActivity::class.java)
        val managers = details.find<RecyclerView>(R.id._frame_controller_list)
        // The member sees two items where the owner saw three in FrameDetailsTest.
        until { managers.adapter!!.itemCount == 2 }
        assertEquals("取消关联", details.text(R.id._unbind))

        // fromCard builds a second main screen, still under the member's session.
        val screen = fromCard(R.id.btn_photo_manage, FramePictureActivity::class.java)
        until { groups(screen).adapter!!.itemCount == 2 }
        // The member gets no drawer, so it cannot change the music or the interval.
        assertEquals(View.GONE, screen.find<View>(R.id.sd).visibility)
        for (g in 0..1) {
            // Reads each group's owner from the adapter instead of trusting the group's position.
            val mine = screen.madapter.mFriendsList[g].owner!!.id == member.userId
            // A member may only pick pictures it sent, so the box shows only in its own group.
            assertEquals(if (mine) View.VISIBLE else View.GONE, checkBox(screen, g).visibility)
        }
    }

    /** Select all takes every picture for the owner but only its own for a member; again, it takes none. */
    @Test
    fun selectAllTakesOnlyWhatOneMayTakeOut() {
        use(member)
        val screen = fromCard(R.id.btn_photo_manage, FramePictureActivity::class.java)
        until { groups(screen).adapter!!.itemCount == 2 }
        screen.find<View>(R.id.btn_all).performClick()
        // Select all checks the member's own group and leaves the other one unchecked.
        until { (0..1).all { checkBox(screen, it).isChecked == (screen.madapter.mFriendsList[it].owner!!.id == member.userId) } }
        assertEquals("取消全选", screen.text(R.id.btn_all))
        // One id, the member's single picture.
        assertEquals(1, screen.madapter.GetIds().size)
        assertEquals(View.VISIBLE, screen.find<View>(R.id.btn_calshare).visibility)
        screen.find<View>(R.id.btn_all).performClick()
        // A second tap clears every box, the label turns back, and the cancel button hides again.
        until { (0..1).none { checkBox(screen, it).isChecked } }
        assertEquals("全选", screen.text(R.id.btn_all))
        assertTrue(screen.madapter.GetIds().isEmpty())
        assertEquals(View.GONE, screen.find<View>(R.id.btn_calshare).visibility)
    }

    /** The drawer's tabs: music first with the frame's song marked, intervals with its interval marked, and back. */
    @Test
    fun theDrawerTabsShowTheMusicOrTheIntervalChoices() {
        val screen = fromCard(R.id.btn_photo_manage, FramePictureActivity::class.java)
        val menu = screen.find<RecyclerView>(R.id.mysearch)
        // The drawer opens on the music tab with three rows.
        until { menu.adapter?.itemCount == 3 }
        screen.find<SlidingDrawer>(R.id.sd).open()
        screen.find<View>(R.id.Rotation_time).performClick()
        until { menu.adapter!!.itemCount == 4 }
        // Four interval choices are listed in this order.
        assertEquals(listOf("5秒", "10秒", "30秒", "1分钟"), (0..3).map { row(menu, it).text(R.id.time_txt) })
        // Only the first row carries the mark for the frame's interval.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), (0..3).map { row(menu, it).find<View>(R.id.search_img).visibility })
        // The tab indicator under the interval tab shows while that tab is active.
        assertEquals(View.VISIBLE, screen.find<View>(R.id.Rotation_time_img).visibility)
        screen.find<View>(R.id.background_music).performClick()
        until { menu.adapter!!.itemCount == 3 }
        assertEquals("无背景音乐", row(menu, 0).text(R.id.music_name))
        // Going back to music lists the no-music row first and hides the interval tab's indicator.
        assertEquals(View.GONE, screen.find<View>(R.id.Rotation_time_img).visibility)
    }

    /** The music list's preview players are released when the screen that shows it is destroyed. */
    @Test
    fun theMusicPreviewsGoWithTheirScreen() {
        // Hosts the adapter in a bare activity, so that only the lifecycle of the host it was
        // given can end its players.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val music = MusicAdapter(host.get())
        val list = RecyclerView(host.get()).apply { layoutManager = LinearLayoutManager(host.get()); adapter = music }
        host.get().setContentView(list)
        music.setData(arrayListOf(Voice("1", "歌", "人", null, "")), "")
        // Asks for row 0 so that the holder gets bound and creates its player.
        row(list, 0)
        val player = (list.findViewHolderForAdapterPosition(0) as MusicAdapter.CardHolder).mediaPlayer
        host.destroy()
        // Once its host is destroyed, the holder's player has reached the END state, which means
        // it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    /** A scan that fails stays on the scanner; a code that is no frame's JSON opens no bind dialog. */
    @Test
    fun aScanThatIsNoFrameCodeBindsNothing() {
        val main = mainOnFrames()
        main.find<View>(R.id.frame_more).performClick()
        val tools = ShadowDialog.getLatestDialog()
        tools.findViewById<View>(R.id.frame_dialog_tool_scan)!!.performClick()
        // The scan entry starts the scanner for a result.
        val scan = shadowOf(main).nextStartedActivityForResult
        // Camera permission is granted before the scanner is built, because the scanner is set up
        // while it starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val qr = start(QrCodeActivity::class.java, scan.intent)
        val camera = qr.supportFragmentManager.fragments.single() as CaptureFragment
        // An empty decode with no image raises the invalid-code toast and keeps the scanner open.
        camera.handleDecode("", null)
        assertEquals("无效二维码", Backend.lastToast())
        assertFalse(qr.isFinishing)
        camera.handleDecode("https://example.com/frame", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // The scanner's result for a text that is not frame JSON is passed back to the main
        // screen.
        shadowOf(main).receiveResult(scan.intent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        // The tools dialog is still the latest one, so no bind dialog was opened.
        assertSame(tools, ShadowDialog.getLatestDialog())
    }
}
