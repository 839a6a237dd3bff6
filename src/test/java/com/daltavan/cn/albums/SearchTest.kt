/*
 * Drives the tag search screen against a seeded backend. setUp creates two albums, tags two of
 * three beach photos, searches for a fragment of the tag and waits until both result counters have
 * text. Each test then works from that result screen. shareTo presses a share button and then an
 * entry in the newest dialog, and does nothing when no dialog holds that entry, so refusal toasts
 * can be checked with the same helper. Successful shares are read back through the repository or
 * the album list.
 */
package com.daltavan.cn.albums

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.albums.AlbumsKit.row
import com.daltavan.cn.albums.AlbumsKit.view
import com.daltavan.cn.my.WeChatHost
import com.daltavan.cn.ui.album.SerchActivity
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.vo.PictureDails
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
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
import org.robolectric.shadows.ShadowDialog

/** Search by tag, from the Albums tab's search screen. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var search: SerchActivity
    /**
     * Holds the three beach photos in the order addPhotos returned them.
     */
    private lateinit var photos: List<PictureDails>

    @Before
    fun setUp() {
        Backend.fresh()
        Backend.signIn()
        val album = AlbumsKit.album("海边")
        photos = AlbumsKit.addPhotos(album.albumId!!, 3)
        // Only the first two photos carry the tag, and the second album's photo carries none, so
        // that photo must stay out of the results.
        AlbumsKit.tag(photos.take(2), "日落")
        AlbumsKit.addPhotos(AlbumsKit.album("山").albumId!!, 1)
        search = Robolectric.buildActivity(SerchActivity::class.java).setup().get()
        // Only part of the tag is typed; the expected counts show that a fragment matches.
        search.find<AppCompatEditText>(R.id.search_edit_album).setText("日")
        search.find<View>(R.id.search).performClick()
        // Both counters are filled from the search replies; waiting for both avoids reading a
        // half-filled screen.
        Backend.until { search.find<TextView>(R.id.tv_photo).text.isNotEmpty() && search.find<TextView>(R.id.tv_album).text.isNotEmpty() }
    }

    private fun shareTo(button: Int, target: Int) {
        search.find<View>(button).performClick()
        // Every step is null-safe: when there is no dialog, or the newest one lacks the target,
        // the call does nothing.
        ShadowDialog.getLatestDialog()?.window?.findViewById<View>(target)?.performClick()
    }

    /** The albums and photos whose tags match; each opens as the app opens it. */
    @Test
    fun findAndOpen() {
        assertEquals("共为您搜索到1个相册", search.find<TextView>(R.id.tv_album).text)
        assertEquals("共为您搜索到2张照片", search.find<TextView>(R.id.tv_photo).text)
        // The photos are compared as sets of ids, so result order does not matter.
        assertEquals(setOf(photos[0].id, photos[1].id), search.myPhotos.map { it.id }.toSet())
        search.find<RecyclerView>(R.id.album_list).row(0).find<View>(R.id.imageView3).performClick()
        val album = shadowOf(search).nextStartedActivity
        // The album row starts the same photo screen the album list uses, with the album name as
        // an extra.
        assertEquals(AlbumsPhotoShowActivity::class.java.name, album.component!!.className)
        assertEquals("海边", album.getStringExtra("name"))
        search.find<RecyclerView>(R.id.photo_list).row(1).find<View>(R.id.imageView3).performClick()
        val viewer = Robolectric.buildActivity(ShowPicturesActivity::class.java, AlbumsKit.delivered(shadowOf(search).nextStartedActivity)).setup().get()
        // The viewer gets only the two results, not the whole album of three.
        assertEquals(2, viewer.piclist.size)
    }

    /** Select all photos; none selected, no frame each say so; the selected photos are shared to a group. */
    @Test
    fun selectAllAndSharePhotos() {
        shareTo(R.id.share1, R.id.albums_share_group)
        // Checked at once: with nothing selected, the refusal comes before any dialog or request.
        assertEquals("亲~请选择要分享的照片哦~", Backend.lastToast())
        search.find<Button>(R.id.btn_all).performClick()
        assertEquals(2, search.madapter.GetIds().size)
        shareTo(R.id.share1, R.id.albums_share_fames)
        // With two photos selected, the frame route still fails because this user has bound no
        // frame; that answer comes after a server reply.
        Backend.until { Backend.lastToast() == "亲~您还没有绑定相框哦~" }
        // A group exists only from this point, so the next share reaches the pick dialog.
        AlbumsKit.group("家人")
        shareTo(R.id.share1, R.id.albums_share_group)
        // Waits until the newest dialog is the group pick, recognised by its title.
        Backend.until { ShadowDialog.getLatestDialog().window!!.findViewById<TextView>(R.id.share_title)?.text == "分享到群聊" }
        val pick = AlbumsKit.dialog()
        pick.view<RecyclerView>(R.id.group_list).row(0).find<View>(R.id.checkBox_group).performClick()
        pick.view<View>(R.id.dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "分享成功" }
        val group = runBlocking { AlbumsKit.repo.doGrouplistForShare().single()[0] }
        // pictureCount is a string; both selected photos went to the single group.
        assertEquals("2", group.pictureCount)
    }

    /** None chosen, no group each say so; the chosen album is shared to a group, then to WeChat. */
    @Test
    fun shareAlbum() {
        shareTo(R.id.share2, R.id.albums_share_group)
        assertEquals("亲~请选择要分享的相册哦~", Backend.lastToast())
        search.find<RecyclerView>(R.id.album_list).row(0).find<View>(R.id.checkBox).performClick()
        shareTo(R.id.share2, R.id.albums_share_group)
        // The expected toast begins with a space, and the comparison is exact.
        Backend.until { Backend.lastToast() == " 亲~您还没有创建群聊哦~" }
        AlbumsKit.group("家人")
        shareTo(R.id.share2, R.id.albums_share_group)
        Backend.until { ShadowDialog.getLatestDialog().window!!.findViewById<TextView>(R.id.share_title)?.text == "分享到群聊" }
        val pick = AlbumsKit.dialog()
        pick.view<RecyclerView>(R.id.group_list).row(0).find<View>(R.id.checkBox_group).performClick()
        pick.view<View>(R.id.dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "分享成功" }
        // The album's share list holds exactly the one group.
        assertEquals("家人", AlbumsKit.albums().single { it.name == "海边" }.groups!!.single().targetName)
        WeChatHost.install()
        shareTo(R.id.share2, R.id.albums_share_friends)
        Backend.until { WeChatHost.requests.isNotEmpty() }
        val post = (WeChatHost.requests.single() as SendMessageToWX.Req).message.mediaObject as WXWebpageObject
        // After WeChatHost.install, exactly one request is expected: a webpage message whose
        // address contains the album share path.
        assertTrue(post.webpageUrl.contains("share/album/"))
    }
}
