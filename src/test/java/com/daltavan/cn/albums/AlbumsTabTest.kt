/*
 * Tests the albums tab by starting MainActivity with "Item" set to 1 and taking the AlbumsFragment
 * from its frame. Each test seeds albums, shops or groups through AlbumsKit before calling open.
 * open waits until the album grid holds the expected count and the horizontal source list has an
 * adapter. Cards are reached with card, and dialogs with AlbumsKit.dialog. Outcomes are read from
 * the screen, from toasts, or by listing albums through the repository.
 */
package com.daltavan.cn.albums

import android.content.Intent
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
import com.daltavan.cn.my.WeChatHost
import com.daltavan.cn.ui.album.AlbumsFragment
import com.daltavan.cn.ui.album.SerchActivity
import com.daltavan.cn.ui.groups.GroupDetailsActivity
import com.daltavan.cn.vo.GroupsList
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Albums tab, from MainActivity's second tab against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlbumsTabTest {
    /**
     * Set in open, so every test must call open before touching main or tab.
     */
    private lateinit var main: MainActivity
    private lateinit var tab: AlbumsFragment

    @Before
    fun setUp() {
        Backend.fresh()
        Backend.signIn()
    }

    private fun open(albums: Int) {
        // "Item" 1 selects the second tab. If that fragment is not the one in the frame, the cast
        // below throws.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("Item", 1)).setup().get()
        tab = main.supportFragmentManager.findFragmentById(R.id.frame) as AlbumsFragment
        // The grid count alone could match before the source list gets its adapter, and that list
        // is tapped later, so both conditions are awaited.
        Backend.until { tab.gridview!!.adapter!!.itemCount == albums && tab.mRootView.find<RecyclerView>(R.id.albums_h_list).adapter != null }
    }

    /**
     * row measures and lays out the grid before taking the holder, so the card's view exists for a
     * laid-out position.
     */
    private fun card(pos: Int) = tab.gridview!!.row(pos)

    /** The sources (my albums first, then each authorised shop) and the albums of the chosen one. */
    @Test
    fun sourcesAndTheirAlbums() {
        AlbumsKit.album("家")
        AlbumsKit.shop(AlbumsKit.album("店里").albumId!!, name = "小店")
        open(2)
        val shops = tab.mRootView.find<RecyclerView>(R.id.albums_h_list)
        // Row 0 of the source list is the personal source, and both albums show under it.
        assertEquals("个人相册", shops.row(0).find<TextView>(R.id.tv_albumsname).text)
        assertEquals(setOf("家", "店里"), (0..1).map { card(it).find<TextView>(R.id.tv_albumsname).text.toString() }.toSet())
        // Row 1 is the shop. After the tap, the grid holds only the album authorised to it.
        shops.row(1).find<TextView>(R.id.tv_albumsname).performClick()
        Backend.until { tab.gridview!!.adapter!!.itemCount == 1 }
        assertEquals("店里", card(0).find<TextView>(R.id.tv_albumsname).text)
        // For a shop source, the new-album button is hidden and the card's rel_1 view is shown.
        assertEquals(View.GONE, tab.mRootView.find<View>(R.id.btn_new).visibility)
        assertEquals(View.VISIBLE, card(0).find<View>(R.id.rel_1).visibility)
    }

    /** Create (an empty name is refused), rename and delete an album. */
    @Test
    fun createRenameDelete() {
        open(0)
        tab.mRootView.find<View>(R.id.btn_new).performClick()
        val create = AlbumsKit.dialog()
        // OK with an empty name is refused and the dialog stays open, so the same dialog reference
        // is used for typing.
        create.view<View>(R.id.frame_dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "请输入相册名称" }
        create.view<EditText>(R.id.frame_add_dialog_name_et).setText("旅行")
        create.view<View>(R.id.frame_dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "创建成功" && tab.gridview!!.adapter!!.itemCount == 1 }
        // A successful create closes the dialog.
        assertFalse(create.isShowing)

        card(0).find<View>(R.id.btn_edit).performClick()
        val rename = AlbumsKit.dialog()
        assertEquals("旅行", rename.view<EditText>(R.id.frame_add_dialog_name_et).text.toString())
        rename.view<EditText>(R.id.frame_add_dialog_name_et).setText("")
        rename.view<View>(R.id.frame_dialog_add_ok).performClick()
        // The albums list is already non-empty, so this returns at once. Idling the main looper
        // then runs any pending work from the empty-name OK before the dialog and the name are
        // checked.
        Backend.until { AlbumsKit.albums().isNotEmpty() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(rename.isShowing)
        assertEquals("旅行", AlbumsKit.albums()[0].name)
        rename.view<EditText>(R.id.frame_add_dialog_name_et).setText("海边")
        rename.view<View>(R.id.frame_dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "相册名修改成功" }
        assertEquals("海边", AlbumsKit.albums()[0].name)

        card(0).find<View>(R.id.btn_del).performClick()
        AlbumsKit.dialog().view<View>(R.id.frame_dialog_confirm_ok).performClick()
        // After the confirm OK the server must list no albums.
        Backend.until { Backend.lastToast() == "相册删除成功" }
        assertTrue(AlbumsKit.albums().isEmpty())
    }

    /** Sharing an album to groups or to WeChat Moments; no group, no frame, nothing picked and no photo each say so. */
    @Test
    fun shareAlbum() {
        val id = AlbumsKit.album("聚会").albumId!!
        open(1)
        fun share(target: Int) {
            card(0).find<View>(R.id.share).performClick()
            AlbumsKit.dialog().view<View>(target).performClick()
        }
        // Each of the three targets is tried before any group, frame or photo exists, and each
        // ends in its own toast.
        share(R.id.albums_share_group)
        Backend.until { Backend.lastToast() == "您还没有创建群聊" }
        share(R.id.albums_share_fames)
        Backend.until { Backend.lastToast() == "您还没有绑定相框" }
        share(R.id.albums_share_friends)
        Backend.until { Backend.lastToast() == "该相册暂无照片" }
        // With one photo and WeChatHost installed, the friends share reaches the WeChat request
        // list.
        AlbumsKit.addPhotos(id, 1)
        WeChatHost.install()
        share(R.id.albums_share_friends)
        Backend.until { WeChatHost.requests.isNotEmpty() }
        val post = (WeChatHost.requests.single() as SendMessageToWX.Req)
        assertTrue((post.message.mediaObject as WXWebpageObject).webpageUrl.endsWith("share/album/$id"))
        // The friends target posts to the Timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, post.scene)

        AlbumsKit.group("家人")
        share(R.id.albums_share_group)
        // share_title may be missing while another dialog is the latest, hence the safe call.
        Backend.until { AlbumsKit.dialog().window!!.findViewById<TextView>(R.id.share_title)?.text == "分享到群聊" }
        val pick = AlbumsKit.dialog()
        pick.view<View>(R.id.dialog_add_ok).performClick()
        // The nothing-ticked refusal is shown synchronously, so it is asserted without waiting.
        assertEquals("请选择需要分享的群聊", Backend.lastToast())
        pick.view<RecyclerView>(R.id.group_list).row(0).find<View>(R.id.checkBox_group).performClick()
        pick.view<View>(R.id.dialog_add_ok).performClick()
        // The card's re_img strip must show the group once the share succeeds.
        Backend.until { Backend.lastToast() == "分享成功" && card(0).find<RecyclerView>(R.id.re_img).adapter!!.itemCount == 1 }
        assertEquals("家人", AlbumsKit.albums().single { it.albumId == id }.groups!![0].targetName)
    }

    /** A cover opens the album, a group circle the group, the search bar the search. */
    @Test
    fun openAlbumGroupAndSearch() {
        val id = AlbumsKit.album("毕业").albumId!!
        AlbumsKit.group("同学")
        // The album is shared before open, so its card's re_img list has the group at row 0.
        AlbumsKit.shareToGroup(id)
        open(1)
        card(0).find<View>(R.id.imageView2).performClick()
        // The cover starts the album screen for result, with the albumId and a true "type" extra.
        val album = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(AlbumsPhotoShowActivity::class.java.name, album.component!!.className)
        assertEquals(id, album.getStringExtra("albumId"))
        assertTrue(album.getBooleanExtra("type", false))

        // Tapping the group's name starts GroupDetailsActivity with its GroupsList under "data".
        card(0).find<RecyclerView>(R.id.re_img).row(0).find<View>(R.id.name).performClick()
        val group = shadowOf(main).nextStartedActivity
        assertEquals(GroupDetailsActivity::class.java.name, group.component!!.className)
        assertEquals("同学", group.getParcelableExtra<GroupsList>("data")!!.name)

        tab.mRootView.find<View>(R.id.search).performClick()
        assertEquals(SerchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
