/*
 * Drives a group's details screen through its album flows, for a group of two accounts. The Groups
 * helpers make the accounts, the group and the albums over the server API, and Robolectric builds
 * each screen from the Intent the previous one started. Each step keeps one order: tap a row, take
 * the started Intent with Groups.next, wait for rows, and hand results back with Groups.back so
 * the caller reloads. The first test shares one album whole and one photo of another, then checks
 * the picture counts over group/albums. The second shares by API, then shows that a plain member
 * sees no share controls while the owner cancels a photo's share.
 */
package com.daltavan.cn.groups

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit
import com.daltavan.cn.ui.groups.AddSharePhotoActivity
import com.daltavan.cn.ui.groups.GroupAlbumPictureActivity
import com.daltavan.cn.ui.groups.GroupAlbumsActivity
import com.daltavan.cn.ui.groups.GroupDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A group's albums: sharing whole albums or chosen photos, browsing them, cancelling a share. */
@RunWith(RobolectricTestRunner::class)
class GroupAlbumsTest {
    /**
     * Set anew for every test: me is the signed-in account and owner of family, ann is its only
     * other member, and family is the group id string that Groups.group returns.
     */
    private lateinit var me: Groups.User
    private lateinit var ann: Groups.User
    private lateinit var family: String

    @Before
    fun setUp() {
        Backend.fresh()
        ann = Groups.other("13800000002")
        // Groups.other registers ann and logs her in on the server only, while Groups.me signs the
        // app in; family then holds me as owner and ann as member.
        me = Groups.me()
        family = Groups.group(me, "家人", ann)
    }

    @Test
    fun shareAWholeAlbumAndChosenPhotosToTheGroup() {
        Groups.album(me, "旅行", 2)
        val home = Groups.album(me, "家", 2)
        // Both photos of home get the same tag, which is why the photo chooser below waits for
        // exactly one row in its tag list.
        AlbumsKit.tag(AlbumsKit.photos(home), "海")
        val details = details()
        val albums = details.find<RecyclerView>(R.id.albumsview)
        // With nothing shared yet the list has one row, and tapping its image opens the album
        // picker, so that single row is the entry for adding.
        Backend.until { Groups.rows(albums) == 1 }
        Groups.tap(albums, 0, R.id.imageView)
        var pick = Groups.next(details, GroupAlbumsActivity::class.java).get()
        var grid = pick.find<RecyclerView>(R.id.gridview)
        Backend.until { Groups.rows(grid) == 2 }
        // Row 0 of the picker is the first-made album, as the name asserted further down shows;
        // share_group on it shares the album whole and finishes the picker.
        Groups.tap(grid, 0, R.id.share_group)
        Backend.until { pick.isFinishing }
        assertEquals("同步成功", Backend.lastToast())
        // Handing the finished picker's result back to details makes it reload, and that reload
        // brings the shared album into the list.
        Groups.back(details, pick)
        // Two rows now: the shared album at index 0, and the add entry pushed to index 1, which
        // the next tap uses.
        Backend.until { Groups.rows(albums) == 2 }
        assertEquals("旅行", Groups.text(albums, R.id.group_albums_name, 0))

        Groups.tap(albums, 1, R.id.imageView)
        pick = Groups.next(details, GroupAlbumsActivity::class.java).get()
        grid = pick.find(R.id.gridview)
        Backend.until { Groups.rows(grid) == 2 }
        // imageView2 on row 1, the second album, opens the photo chooser instead of sharing the
        // album whole.
        Groups.tap(grid, 1, R.id.imageView2)
        val choose = Groups.next(pick, AddSharePhotoActivity::class.java).get()
        val photos = choose.find<RecyclerView>(R.id.albums_photo_gridview)
        Backend.until { Groups.rows(photos) == 2 && Groups.rows(choose.find(R.id.albums_tagname_hlist)) == 1 }
        // Sharing with no box checked stays on screen with a toast; the share goes through only
        // after photo 0 is checked.
        choose.find<View>(R.id.share).performClick()
        assertEquals("请选择需要分享的照片", Backend.lastToast())
        Groups.tap(photos, 0, R.id.checkBox)
        choose.find<View>(R.id.share).performClick()
        Backend.until { Backend.lastToast() == "分享成功" }
        // After the share the chooser reloads: the shared photo 0 shows its share marker, while
        // the unshared photo 1 still offers a checkbox.
        Backend.until { Groups.rows(photos) == 2 && photos.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.share).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(1)!!.itemView.find<View>(R.id.checkBox).visibility)
        // Read straight from the API: the whole album counts 2 pictures and the partial share
        // counts 1, in that order.
        val shared = Groups.call(me.token, "group/albums", "groupId" to family, "page" to "1", "pageSize" to "10")
        assertEquals(listOf(2, 1), shared.asJsonArray.map { it.asJsonObject["pictureCount"].asInt })
    }

    @Test
    fun membersBrowseASharedAlbumAndOnlyItsOwnerCancelsShares() {
        val trip = Groups.album(me, "旅行", 2)
        // Shares by API with targetType 1 and the group id as a list of Long, so the details list
        // holds the album plus the add entry, the two rows that picturesOfFirstAlbum waits for.
        Groups.call(me.token, "resource/album/share", "albumId" to trip, "targetType" to "1", "targetIds" to listOf(family.toLong()))

        // Passing ann's phone signs the app in as ann, so the next screen is a plain member's
        // view; the later Groups.me() call signs back in as the owner.
        Groups.me(ann.phone)
        var browse = picturesOfFirstAlbum()
        Backend.until { Groups.rows(browse.find(R.id.albums_photo_gridview)) == 2 }
        assertEquals(View.GONE, browse.find<View>(R.id.btn_all).visibility)
        assertEquals(View.GONE, browse.find<View>(R.id.btn_addshare).visibility)

        Groups.me()
        browse = picturesOfFirstAlbum()
        val photos = browse.find<RecyclerView>(R.id.albums_photo_gridview)
        Backend.until { Groups.rows(photos) == 2 }
        // Checking photo 0 opens photo_dialog, whose dialog_delshare asks for a confirmation
        // before it cancels that photo's share; confirming leaves one row and hides the dialog.
        photos.findViewHolderForAdapterPosition(0)!!.itemView.find<CheckBox>(R.id.checkBox).performClick()
        assertEquals(View.VISIBLE, browse.find<View>(R.id.photo_dialog).visibility)
        browse.find<View>(R.id.dialog_delshare).performClick()
        ShadowDialog.getLatestDialog().find<View>(R.id.frame_dialog_confirm_ok).performClick()
        Backend.until { Groups.rows(photos) == 1 }
        assertEquals(View.GONE, browse.find<View>(R.id.photo_dialog).visibility)
    }

    /**
     * Opens the details screen as the system would, with the group's name and id as extras, and
     * runs it through setup.
     */
    private fun details() = Robolectric.buildActivity(GroupDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity::class.java).putExtra("GroupName", "家人").putExtra("GroupId", family)
    ).setup().get()

    /**
     * Builds a fresh details screen for whoever is signed in, waits for the shared album and the
     * add entry, then opens the album at row 0.
     */
    private fun picturesOfFirstAlbum(): GroupAlbumPictureActivity {
        val details = details()
        val albums = details.find<RecyclerView>(R.id.albumsview)
        Backend.until { Groups.rows(albums) == 2 }
        Groups.tap(albums, 0, R.id.imageView)
        return Groups.next(details, GroupAlbumPictureActivity::class.java).get()
    }

}
