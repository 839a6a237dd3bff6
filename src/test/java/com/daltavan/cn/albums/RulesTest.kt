/*
 * Checks the space, quota and selection rules of the album screens under Robolectric. Each test
 * that touches the server starts from a fresh backend and a signed-in user. The screen helper
 * opens the photo screen with the extras the app sends, then blocks until both the space figure
 * and the grid have loaded, so later clicks act on a settled screen. Size figures are checked by
 * feeding exact byte counts into the list adapter and the viewer. Quota rules are checked by
 * setting the server's free space against a fixture file's length before sign-in, then returning
 * picked files through the gallery result.
 */
package com.daltavan.cn.albums

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.albums.AlbumsKit.row
import com.daltavan.cn.albums.AlbumsKit.view
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.album.AlbumsListAdapter
import com.daltavan.cn.ui.album.AlbumsNamesModel
import com.daltavan.cn.ui.album.GroupsToShareAdapter
import com.daltavan.cn.ui.album.ShopListAdapter
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.util.Mp4SizeFilter
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.PictureDails
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.RandomAccessFile

/** The rules the album jobs rest on: space figures and quota, selection. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Read on each access, so every test gets the application Robolectric built for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The personal flag goes into the type extra; in the moving test it decides which rule the
     * move runs into.
     */
    private fun screen(album: AlbumsInfo, personal: Boolean = true): AlbumsPhotoShowActivity {
        val intent = Intent().putExtra("albumId", album.albumId).putExtra("createTime", album.createTime)
            .putExtra("name", album.name).putExtra("type", personal)
        val screen = Robolectric.buildActivity(AlbumsPhotoShowActivity::class.java, intent).setup().get()
        // Both conditions must hold, so neither the space request nor the photo list is still
        // pending when the caller starts clicking.
        Backend.until { screen.availableSpace != 0L && screen.madapter.itemCount == AlbumsKit.photos(album.albumId!!).size }
        return screen
    }

    /** A shop album's card shows the used space in bytes, M or G of the plan's G, the plan's bar and its end. */
    @Test
    fun shopAlbumStorageFigures() {
        val adapter = AlbumsListAdapter(app)
        // Three albums that differ only in used bytes: 512 stays in bytes, 1572864 is 1.5 ×
        // 1048576 and 1610612736 is 1.5 × 1073741824, so each unit is shown once against the 2 G
        // plan.
        adapter.setDate(listOf(512, 1572864, 1610612736).map { AlbumsInfo("1", "店", "1", null, null, 2, it, "2030-01-31 10:00:00", null, null) }, false)
        // Each row gets its own fresh holder bound to position i, so no view is reused across the
        // three checks.
        val labels = (0..2).map { i ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.itemView
        }
        assertEquals(listOf("512B/2G", "1.5M/2G", "1.5G/2G"), labels.map { it.find<TextView>(R.id.vip).text.toString() })
        // Only the date part of the stored end time is shown.
        assertEquals("2030-01-31到期", labels[0].find<TextView>(R.id.time).text)
        // The bar counts in M: the 2 G plan gives a max of 2048, and 1.5 G of use gives a progress
        // of 1536.
        assertEquals(2048 to 1536, labels[2].find<ProgressBar>(R.id.progressbar).let { it.max to it.progress })
    }

    /** The viewer's details give sizes under 1 MB as 1M, whole M below 1 G, and G with two decimals at most. */
    @Test
    fun photoDetailSizes() {
        Backend.fresh()
        Backend.signIn()
        // Only size varies between the pictures; it is passed both as text and as a number.
        fun pic(size: Int) = PictureDails(0, null, "$size", null, null, "40*30", null, null, 1, null, null, size, null, null, null, urlCold = null, bitmap = null)
        // 1000 bytes is under 1 MB and shows as 1M. 5767168 is 5.5 MB and shows as 5M, because the
        // part below a whole M is dropped. 1610612736 is exactly 1.5 G.
        val list = arrayListOf(pic(1000), pic(5767168), pic(1610612736))
        // The list goes through AlbumsKit.delivered before the viewer reads it; jurisdiction is
        // set true.
        val intent = AlbumsKit.delivered(Intent().putParcelableArrayListExtra("List", list).putExtra("jurisdiction", true))
        val viewer = Robolectric.buildActivity(ShowPicturesActivity::class.java, intent).setup().get()
        val sizes = (0..2).map {
            // Paging first makes the details button act on that page's picture.
            viewer.find<ViewPager>(R.id.viewpager).currentItem = it
            viewer.find<View>(R.id.xiangqing).performClick()
            // Each round reads the newest dialog, which is the one this click opened.
            AlbumsKit.dialog().view<TextView>(R.id.photosize).text.toString()
        }
        assertEquals(listOf("1M", "5M", "1.5G"), sizes)
    }

    /** Picked files: a video over 50 MB is refused, and so is a file beyond the space left, whose size stays free for the rest; the rest upload. The MP4 filter refuses only videos over 100 MB. */
    @Test
    fun pickedFilesAgainstTheQuota() {
        Backend.fresh()
        val size = AlbumsKit.file("a.jpg").length()
        // Free space is one byte more than a.jpg, so a.jpg fits and a file twice its length does
        // not.
        AlbumServer.setFreeSpace(size + 1)
        Backend.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = screen(AlbumsKit.album("满"))
        val big = AlbumsKit.file("big.mp4")
        // 51 MB is just over the 50 MB video limit; setLength gives the file that length without
        // writing content.
        RandomAccessFile(big, "rw").use { it.setLength(51L * 1024 * 1024) }
        screen.find<View>(R.id.Albums_add_photo).performClick()
        // Returning a result to this started-for-result intent drives the screen's pick handling.
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Gallery.picked(big))
        assertEquals("请选择50M以内的视频", Backend.lastToast())
        val wide = AlbumsKit.file("wide.jpg")
        // Twice a.jpg's length, which is above the size + 1 bytes left.
        RandomAccessFile(wide, "rw").use { it.setLength(2 * size) }
        screen.find<View>(R.id.Albums_add_photo).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Gallery.picked(wide, AlbumsKit.file("a.jpg"), AlbumsKit.file("b.jpg")))
        assertEquals("亲~您的空间已用完，请购买空间哦", Backend.lastToast())
        Backend.until { screen.tokenInfo != null }
        // Only a.jpg remains. wide.jpg is refused without its size being counted, and b.jpg is
        // expected to stay out as well.
        assertEquals(listOf(AlbumsKit.file("a.jpg").path), screen.DataList.map { it.filePath })
        val mp4 = Mp4SizeFilter()
        assertEquals(setOf(MimeType.MP4), mp4.constraintTypes())
        // A null from a Matisse filter means no refusal, so the 51 MB video passes here even
        // though the screen refuses it; the 101 MB item gets a refusal.
        assertEquals(null, mp4.filter(app, Item(big.length())))
        assertNotNull(mp4.filter(app, Item(101L * 1024 * 1024)))
    }

    /** Moving photos out of a shop album needs that much personal space; a personal album needs another album to move to. */
    @Test
    fun movingNeedsSpaceAndATarget() {
        Backend.fresh()
        val size = AlbumsKit.file("a.jpg").length()
        // Set before sign-in, so the account starts with just over two copies of a.jpg free.
        AlbumServer.setFreeSpace(2 * size + 1)
        Backend.signIn()
        val album = AlbumsKit.album("店里")
        AlbumsKit.addPhotos(album.albumId!!, 2)
        // The same album is opened twice. As a shop album (false) the move runs into the
        // personal-space rule. As a personal album (true) it runs into the missing-target rule,
        // because this user owns no other album.
        for ((personal, message) in listOf(false to "个人相册空间已满", true to "您暂时没有相册，您可以创建新的相册")) {
            val screen = screen(album, personal)
            // Selects all, then presses dialog_remu.
            screen.find<Button>(R.id.btn_all).performClick()
            screen.find<View>(R.id.dialog_remu).performClick()
            // The toast follows a server round trip, so it is polled rather than asserted at once.
            Backend.until { Backend.lastToast() == message }
        }
    }

    /** Selection: select-all toggles; a share pick list's recycled rows show their own ticks; re-tapping the chosen source keeps it. */
    @Test
    fun selection() {
        Backend.fresh()
        Backend.signIn()
        val album = AlbumsKit.album("海边")
        AlbumsKit.addPhotos(album.albumId!!, 2)
        val screen = screen(album)
        val all = screen.find<Button>(R.id.btn_all)
        // The second tap must clear everything the first selected, which restores the button text
        // and hides the bottom layout.
        all.performClick()
        all.performClick()
        assertEquals("全选", all.text)
        assertTrue(screen.madapter.GetIds().isEmpty())
        assertEquals(View.GONE, screen.find<View>(R.id.layout).visibility)

        val picks = ArrayList<String>()
        // The listener mirrors ticks into picks, so picks records what the adapter reported, not
        // what the rows display.
        val share = GroupsToShareAdapter(app).apply { setcheckBoxListener { on, id -> if (on) picks.add(id) else picks.remove(id) } }
        // 30 rows is more than one screen holds, so scrolling to the end recycles the holder of
        // row 0.
        share.SetData(ArrayList((1..30).map { GroupsList("$it", null, "群$it", null, null, null, null, null, null, null, false, null, emptyList()) }))
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); adapter = share }
        list.row(0).find<CheckBox>(R.id.checkBox_group).performClick()
        list.scrollToPosition(29)
        list.row(29)
        // No holder from 10 to 29 may show a tick; a recycled holder that kept row 0's state would
        // fail here.
        assertTrue((10..29).all { list.findViewHolderForAdapterPosition(it)?.itemView?.find<CheckBox>(R.id.checkBox_group)?.isChecked != true })
        list.scrollToPosition(0)
        // Back at the top, row 0 shows its tick again, rebound from the adapter's data.
        assertTrue(list.row(0).find<CheckBox>(R.id.checkBox_group).isChecked)
        assertEquals(listOf("1"), picks)

        // The first source starts chosen (styte 1) and the second does not.
        val models = arrayListOf(AlbumsNamesModel().apply { shopId = "0"; styte = 1 }, AlbumsNamesModel().apply { shopId = "7" })
        val sources = ShopListAdapter(app).apply { setData(models) }
        sources.setOnItemClickListener(1)
        // A second tap on index 1, which is already chosen, must not clear it, so exactly one
        // source ends with styte 1.
        sources.setOnItemClickListener(1)
        assertEquals(listOf(0, 1), models.map { it.styte })
    }
}
