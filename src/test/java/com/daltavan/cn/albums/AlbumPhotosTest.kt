/*
 * Tests AlbumsPhotoShowActivity for one album made in setUp. Each test seeds photos or tags
 * through AlbumsKit, then calls open with the expected photo count, so the adapter has loaded
 * before anything is tapped. pick selects grid rows by clicking their checkbox area, and dialogs
 * are reached through AlbumsKit.dialog. Outcomes are checked on screen, through toasts, and by
 * querying the repository again.
 */
package com.daltavan.cn.albums

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.AlbumsPhotoShowActivity
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.albums.AlbumsKit.row
import com.daltavan.cn.albums.AlbumsKit.view
import com.daltavan.cn.my.WeChatHost
import com.daltavan.cn.ui.album.AlbumsTagAddActivity
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.PictureDails
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An album's screen: its photos and tags, and what is done to the selected photos. */
@RunWith(RobolectricTestRunner::class)
class AlbumPhotosTest {
    /**
     * Assigned in setUp. Its id, createTime and name go into the intent that open builds.
     */
    private lateinit var album: AlbumsInfo
    private lateinit var screen: AlbumsPhotoShowActivity
    /**
     * A getter rather than a stored value, because album is only assigned in setUp. It throws if
     * the created album came back without an id.
     */
    private val id get() = album.albumId!!

    @Before
    fun setUp() {
        Backend.fresh()
        Backend.signIn()
        album = AlbumsKit.album("海边")
    }

    private fun open(photos: Int) {
        val intent = Intent().putExtra("albumId", id).putExtra("createTime", album.createTime).putExtra("name", album.name)
        screen = Robolectric.buildActivity(AlbumsPhotoShowActivity::class.java, intent).setup().get()
        // Loading is asynchronous, so the test polls until the adapter holds exactly the seeded
        // count. For example, addPhotos(id, 3) followed by open(3) waits for three items.
        Backend.until { screen.madapter.itemCount == photos }
    }

    /**
     * Each number is an adapter position, clicked in the order given. row lays the grid out first,
     * so a holder exists for that position.
     */
    private fun pick(vararg rows: Int) = rows.forEach { screen.find<RecyclerView>(R.id.albums_photo_gridview).row(it).find<View>(R.id.liner_checkBox).performClick() }

    /**
     * Null when no dialog has been shown or it has no share_title view. Until-conditions that
     * compare it keep waiting instead of throwing.
     */
    private fun title() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.findViewById<TextView>(R.id.share_title)?.text

    /** The album's photos and tags; a tag filters the photos and tapping it again shows all. */
    @Test
    fun photosTagsAndFilter() {
        val p = AlbumsKit.addPhotos(id, 3)
        // Only the first photo carries the tag, so filtering by it must leave exactly p[0].
        AlbumsKit.tag(p.take(1), "日落")
        open(3)
        val tags = screen.find<RecyclerView>(R.id.albums_tagname_hlist)
        Backend.until { tags.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, screen.find<View>(R.id.line_havephoto).visibility)
        // The first tap on the only tag filters to its photos. The next tap on the same row clears
        // the filter, giving all three back.
        tags.row(0).find<View>(R.id.tv_albumsname).performClick()
        Backend.until { screen.madapter.itemCount == 1 }
        assertEquals(p[0].id, screen.Photos.single().id)
        tags.row(0).find<View>(R.id.tv_albumsname).performClick()
        Backend.until { screen.madapter.itemCount == 3 }
        assertEquals(3, screen.Photos.size)
    }

    /** Photos are selected one by one or all at once; the selected ones are deleted. */
    @Test
    fun selectAndDelete() {
        AlbumsKit.addPhotos(id, 3)
        open(3)
        // The action bar stays hidden until at least one photo is selected.
        assertEquals(View.GONE, screen.find<View>(R.id.layout).visibility)
        pick(1)
        assertEquals(View.VISIBLE, screen.find<View>(R.id.layout).visibility)
        // GetIds returns Long values, so the string id of row 1 is converted before comparing.
        assertEquals(listOf(screen.Photos[1].id!!.toLong()), screen.madapter.GetIds())
        screen.find<Button>(R.id.btn_all).performClick()
        // After select-all the button label switches to the cancel text, and all three ids are
        // selected.
        assertEquals("取消全选", screen.find<Button>(R.id.btn_all).text)
        assertEquals(3, screen.madapter.GetIds().size)
        screen.find<View>(R.id.dialog_del).performClick()
        // Nothing is deleted until the confirm dialog's OK is tapped.
        AlbumsKit.dialog().view<View>(R.id.frame_dialog_confirm_ok).performClick()
        Backend.until { screen.madapter.itemCount == 0 }
        assertTrue(AlbumsKit.photos(id).isEmpty())
        // With no photos left, the empty-state view shows and the action bar hides again.
        assertEquals(View.VISIBLE, screen.find<View>(R.id.line_nophoto).visibility)
        assertEquals(View.GONE, screen.find<View>(R.id.layout).visibility)
    }

    /** The selected photos move to the album picked in the dialog, which leaves the current one out. */
    @Test
    fun moveToAnotherAlbum() {
        // This is the only other album, and the dialog leaves out the current one, so the target
        // list has exactly one row.
        val other = AlbumsKit.album("山")
        AlbumsKit.addPhotos(id, 2)
        open(2)
        pick(0)
        screen.find<View>(R.id.dialog_remu).performClick()
        Backend.until { title() == "转移至相册" }
        val dialog = AlbumsKit.dialog()
        val list = dialog.view<RecyclerView>(R.id.group_list)
        assertEquals(1, list.adapter!!.itemCount)
        // OK with no target ticked is refused with a toast, and the dialog stays open.
        dialog.view<View>(R.id.dialog_add_ok).performClick()
        assertEquals("请选择转移到的目标相册", Backend.lastToast())
        // a second tap on the checked row clears its tick
        list.row(0).find<View>(R.id.item).performClick()
        list.row(0).find<View>(R.id.item).performClick()
        assertFalse(list.row(0).find<CheckBox>(R.id.checkBox_group).isChecked)
        // A third tap ticks the row again, so the following OK has a target.
        list.row(0).find<View>(R.id.item).performClick()
        dialog.view<View>(R.id.dialog_add_ok).performClick()
        // Both conditions are needed: the toast, and one photo left here, because the moved photo
        // leaves this grid.
        Backend.until { Backend.lastToast() == "转移成功" && screen.madapter.itemCount == 1 }
        assertEquals(1, AlbumsKit.photos(other.albumId!!).size)
    }

    /**
     * The selected photos get a tag in AlbumsTagAddActivity (an empty name is refused), less one taken out there,
     * whose viewer shows the photo tapped; back here the tags reload.
     */
    @Test
    fun tagSelected() {
        val p = AlbumsKit.addPhotos(id, 2)
        open(2)
        pick(0, 1)
        screen.find<View>(R.id.dialog_tag).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        // The intent is passed through a Parcel round trip so the PictureDails extras arrive as
        // the system would deliver them.
        val tagging = Robolectric.buildActivity(AlbumsTagAddActivity::class.java, AlbumsKit.delivered(started.intent)).setup().get()
        val chosen = tagging.find<RecyclerView>(R.id.albums_photo_gridview)
        // Removing row 0 drops p[0] from the chosen photos, so row 0 is now p[1], which the viewer
        // must open.
        chosen.row(0).find<View>(R.id.tag_del).performClick()
        chosen.row(0).find<View>(R.id.imageView3).performClick()
        val viewer = AlbumsKit.delivered(shadowOf(tagging).nextStartedActivityForResult.intent)
        // The viewer gets the whole list plus a position. Indexing the list at that position must
        // give p[1]; the -1 default would throw.
        assertEquals(p[1].id, viewer.getParcelableArrayListExtra<PictureDails>("List")!![viewer.getIntExtra("position", -1)].id)
        tagging.find<View>(R.id.add_tag).performClick()
        assertEquals("请输入标签名称", Backend.lastToast())
        tagging.find<EditText>(R.id.Tagname).setText("朋友")
        tagging.find<View>(R.id.add_tag).performClick()
        Backend.until { Backend.lastToast() == "添加成功" }
        // Takes the album's first tag from the repository and lists its photos. Only p[1] must
        // carry it, because p[0] was removed before saving.
        assertEquals(listOf(p[1].id), AlbumsKit.photos(id, AlbumsKit.repo.let { r -> runBlocking { r.dotagAllTags(id).single()[0].id!! } }).map { it.id })
        // The tagging screen's result is handed back by hand. RESULT_OK makes this screen reload
        // its tags, giving the single new one.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null)
        Backend.until { screen.find<RecyclerView>(R.id.albums_tagname_hlist).adapter!!.itemCount == 1 }
    }

    /** The selected photos are shared to a group (with no group the dialog says so), then to WeChat. */
    @Test
    fun shareSelectedToGroup() {
        AlbumsKit.addPhotos(id, 2)
        open(2)
        pick(0)
        // Opens the share dialog and picks the group target. It is called twice: once before any
        // group exists and once after.
        fun share() {
            screen.find<View>(R.id.dialog_share).performClick()
            AlbumsKit.dialog().view<View>(R.id.albums_share_group).performClick()
        }
        share()
        Backend.until { Backend.lastToast() == "您还没有创建群聊" }
        AlbumsKit.group("家人")
        share()
        Backend.until { title() == "分享到群聊" }
        val dialog = AlbumsKit.dialog()
        // Ticks the only group row, the one just created.
        dialog.view<RecyclerView>(R.id.group_list).row(0).find<View>(R.id.checkBox_group).performClick()
        dialog.view<View>(R.id.dialog_add_ok).performClick()
        Backend.until { Backend.lastToast() == "分享成功" }
        val group = runBlocking { AlbumsKit.repo.doGrouplistForShare().single()[0].id!! }
        // The records shared to that group for this album must be exactly the selected photo.
        val shared = runBlocking { AlbumsKit.repo.dolistPictureForGroupAndAlbumId(id, group, "0").single() }.records!!
        assertEquals(listOf(screen.Photos[0].id), shared.map { it.id })
        // Installed before the friends share, so the outgoing request is captured in
        // WeChatHost.requests.
        WeChatHost.install()
        screen.find<View>(R.id.dialog_share).performClick()
        AlbumsKit.dialog().view<View>(R.id.albums_share_friends).performClick()
        Backend.until { WeChatHost.requests.isNotEmpty() }
        val post = (WeChatHost.requests.single() as SendMessageToWX.Req).message.mediaObject as WXWebpageObject
        assertTrue(post.webpageUrl.endsWith("share/pictures/" + screen.Photos[0].id))
    }
}
