/*
 * Covers the shop screens: the bound-shop list with its invite-code dialog, a shop's details with
 * its authorised albums, and the album picker that authorises one more. Each test resets the
 * server and signs in. boundShop binds shop 1 and authorises albums through the service, so a test
 * can start on the details screen. Screens are driven by clicks, and Backend.until waits for the
 * list counts, toasts or finishing state that the server's answer leads to.
 */
package com.daltavan.cn.my

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.AlbumsPhotoListActivity
import com.daltavan.cn.ui.act.BindShopActivity
import com.daltavan.cn.ui.act.ShopAlbumsActivity
import com.daltavan.cn.ui.act.ShopDetailsActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var token: String
    /**
     * Account id that the bind request body needs next to the shop id.
     */
    private lateinit var userId: String

    @Before
    fun setUp() {
        Backend.fresh()
        Backend.signIn().let { token = it.token!!; userId = it.userId!! }
    }

    /** The shop of the stand-in's data (id 1, invite code 100001), bound, with [authorised] albums authorised to it. */
    private fun boundShop(vararg authorised: String) = runBlocking {
        MyTab.service.fetchBindShop(token, MyTab.body("""{"shopId":1,"userId":"$userId"}"""))
        // Each album id given is authorised to shop 1 in turn; with none, the shop is bound with
        // no albums.
        for (id in authorised) MyTab.service.shopauth(token, MyTab.body("""{"albumId":"$id","shopId":"1"}"""))
    }

    private fun count(list: RecyclerView) = list.adapter!!.itemCount

    @Test
    fun shopsAreListedLookedUpByInviteCodeBoundAndOpened() {
        val screen = Robolectric.buildActivity(BindShopActivity::class.java).setup().get()
        val list = screen.find<RecyclerView>(R.id.shop_recycleView)
        // With no shop bound, the empty-state view shows.
        Backend.until { screen.find<View>(R.id.no_shop).visibility == View.VISIBLE }
        screen.find<View>(R.id.shop_add).performClick()
        val dialog = MyTab.dialog()
        // Confirming with an empty code is refused with a toast.
        MyTab.click(dialog, R.id.shop_add_ok)
        assertEquals("邀请码不能为空", Backend.lastToast())
        val tip = { MyTab.text(dialog.window!!.decorView, R.id.shop_add_dialog_tip) }
        for ((code, shown) in listOf("999" to "邀请码无效", "100001" to "星光照相馆")) {
            dialog.find<EditText>(R.id.shop_dialog_name_et).setText(code)
            // Advances the main looper by 800 ms after each edit so delayed work can run. Then 999
            // must give the invalid tip and 100001 the shop's name.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            Backend.until { tip() == shown }
        }
        // Typing the codes raised no toast, so the last toast is still the empty-code refusal.
        assertEquals("邀请码不能为空", Backend.lastToast())
        MyTab.click(dialog, R.id.shop_add_ok)
        Backend.until { count(list) == 1 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(listOf("添加成功", "星光照相馆"), listOf(Backend.lastToast(), MyTab.text(MyTab.row(list, 0), R.id.shop_item_title)))
        assertFalse(dialog.isShowing)

        screen.find<View>(R.id.shop_binded).performClick()
        // Clicking the bound header switches the expand icon to ic_go.
        assertEquals(R.mipmap.ic_go, shadowOf(screen.find<ImageView>(R.id.shop_expand).drawable).createdFromResId)
        MyTab.row(list, 0).performClick()
        // A row opens the shop's details with its id, 1, in the data extra.
        assertEquals(1, MyTab.started(screen).getIntExtra("data", -1))
    }

    @Test
    fun inAShopItsAlbumsAreSeenOpenedRevokedAndTheShopUnbound() {
        val trip = MyTab.album(token, "Trip")
        boundShop(trip, MyTab.album(token, "Home"))
        val screen = Robolectric.buildActivity(ShopDetailsActivity::class.java, Intent().putExtra("data", 1)).setup().get()
        val grid = screen.find<RecyclerView>(R.id.shop_details_recycleView)
        // Two authorised albums plus the add tile make 3 cells, with the albums first and Trip at
        // 0.
        Backend.until { count(grid) == 3 }
        assertEquals("星光照相馆", MyTab.text(screen.window.decorView, R.id.shop_details_name))
        assertEquals("Trip", MyTab.text(MyTab.row(grid, 0), R.id.tv_gallery_name))

        MyTab.row(grid, 0).find<View>(R.id.iv_photo_name).performClick()
        val photos = MyTab.started(screen)
        // The album cell opens the photo list with that album's id.
        assertEquals(listOf(AlbumsPhotoListActivity::class.java.name, trip),
            listOf(photos.component!!.className, photos.getStringExtra("albumId")))

        // A second tap before the answer waits for it: the first album's card goes, the add tile stays.
        MyTab.row(grid, 0).find<View>(R.id.btn_unbind).performClick()
        MyTab.row(grid, 1).find<View>(R.id.btn_unbind).performClick()
        Backend.until { count(grid) == 2 }
        assertEquals("已解除权限", Backend.lastToast())
        // Home, the second album, is now the first card, ahead of the add tile.
        assertEquals("Home", MyTab.text(MyTab.row(grid, 0), R.id.tv_gallery_name))

        screen.find<View>(R.id.shop_details_unbind).performClick()
        MyTab.click(MyTab.dialog(), R.id.frame_dialog_confirm_ok)
        Backend.until { screen.isFinishing }
        assertEquals("解绑成功", Backend.lastToast())
        // Unbinding finishes the details with RESULT_OK and changed=true. The server's shop list
        // for this user is empty afterwards.
        assertEquals(listOf(Activity.RESULT_OK, true), shadowOf(screen).let { listOf(it.resultCode, it.resultIntent.getBooleanExtra("changed", false)) })
        assertTrue(runBlocking { MyTab.service.fetchShopList(token).data }.isEmpty())
    }

    @Test
    fun anotherAlbumIsAuthorisedFromTheShop() {
        boundShop(MyTab.album(token, "Trip"))
        val home = MyTab.album(token, "Home")
        val details = Robolectric.buildActivity(ShopDetailsActivity::class.java, Intent().putExtra("data", 1)).setup().get()
        val grid = details.find<RecyclerView>(R.id.shop_details_recycleView)
        // One authorised album and the add tile.
        Backend.until { count(grid) == 2 }
        // The add tile is the last cell; it starts the album picker for a result.
        MyTab.row(grid, 1).performClick()
        val request = shadowOf(details).nextStartedActivityForResult.intent
        val albums = Robolectric.buildActivity(ShopAlbumsActivity::class.java, request).setup().get()
        val list = albums.find<RecyclerView>(R.id.gridview)
        // The picker lists only Home, the album not yet authorised.
        Backend.until { count(list) == 1 }
        MyTab.row(list, 0).find<View>(R.id.imageView2).performClick()
        assertEquals(home, MyTab.started(albums).getStringExtra("albumId"))

        MyTab.row(list, 0).find<View>(R.id.share_group).performClick()
        Backend.until { albums.isFinishing }
        assertEquals("授权成功", Backend.lastToast())
        // Hands the picker's result intent back under CANCELED. The details reload anyway and show
        // Home as a third cell.
        shadowOf(details).receiveResult(request, Activity.RESULT_CANCELED, shadowOf(albums).resultIntent)
        Backend.until { count(grid) == 3 }

        details.find<View>(R.id.shop_details_back).performClick()
        // Back finishes the details with RESULT_OK after the authorisation.
        assertEquals(listOf(Activity.RESULT_OK, true), listOf(shadowOf(details).resultCode, details.isFinishing))
    }
}
