/*
 * Checks the shop album photo list screen. An album with two photos, one of them tagged, is marked
 * through AlbumsKit.shop and opened with only id, create time and name. The test waits for the
 * grid and the tag list to load, filters by the tag, and opens a photo. It then checks that
 * neither the grid nor the viewer offers selection or editing.
 */
package com.daltavan.cn.albums

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.albums.AlbumsKit.row
import com.daltavan.cn.ui.act.AlbumsPhotoListActivity
import com.daltavan.cn.ui.album.ShowPicturesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shop album's photos, opened with the extras the shop screens send. */
@RunWith(RobolectricTestRunner::class)
class ShopAlbumTest {
    /** The photos without selection boxes, filtered by a tag; a photo opens the viewer read-only. */
    @Test
    fun photosWithTagFilter() {
        Backend.fresh()
        Backend.signIn()
        val album = AlbumsKit.album("店里")
        // Only the first of the two photos is tagged, so the filter must shrink the list from 2
        // photos to 1.
        AlbumsKit.tag(AlbumsKit.addPhotos(album.albumId!!, 2).take(1), "新品")
        AlbumsKit.shop(album.albumId!!)
        // Unlike the personal photo screen's intents, this one carries no type extra.
        val intent = Intent().putExtra("albumId", album.albumId).putExtra("createTime", album.createTime).putExtra("name", album.name)
        val screen = Robolectric.buildActivity(AlbumsPhotoListActivity::class.java, intent).setup().get()
        val grid = screen.find<RecyclerView>(R.id.albums_photo_gridview)
        val tags = screen.find<RecyclerView>(R.id.albums_tagname_hlist)
        // Both lists fill after server replies, so both counts are awaited together.
        Backend.until { grid.adapter!!.itemCount == 2 && tags.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, grid.row(0).find<View>(R.id.checkBox).visibility)
        tags.row(0).find<View>(R.id.tv_albumsname).performClick()
        // The filtered result is awaited on Photos rather than on the grid's count.
        Backend.until { screen.Photos.size == 1 }
        grid.row(0).find<View>(R.id.imageView3).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        val viewer = Robolectric.buildActivity(ShowPicturesActivity::class.java, AlbumsKit.delivered(started)).setup().get()
        // jurisdiction false opens the viewer read-only, and the story line is hidden with it.
        assertFalse(viewer.jurisdiction)
        assertEquals(View.GONE, viewer.find<View>(R.id.line_story).visibility)
    }
}
