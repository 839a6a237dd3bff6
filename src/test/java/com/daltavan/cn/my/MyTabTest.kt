/*
 * Checks the My tab fragment inside MainActivity, and the screens it opens, against a test backend
 * that is reset before each test. Tests seed the account through the service and open the tab with
 * MyTab.open. They then wait for the shown name to change, which marks that the user details have
 * loaded, before reading other views. The storage test skips the server and pushes UserInfo values
 * straight into the view model's LiveData. This pins down how byte counts are formatted on the tab
 * and on the plans screen.
 */
package com.daltavan.cn.my

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.daltavan.cn.Backend
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.BindShopActivity
import com.daltavan.cn.ui.act.FeedBackActivity
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.ui.act.SettingActivity
import com.daltavan.cn.ui.act.UserCenterActivity
import com.daltavan.cn.ui.act.VipDetailsActivity
import com.daltavan.cn.ui.my.MyFragment
import com.daltavan.cn.ui.my.MyQrCodeActivity
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.vm.VipDetailsModel
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.UserInfo
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    @Before
    fun setUp() = Backend.fresh()

    /**
     * Texts of seven summary views in a fixed order, so a whole summary can be compared with one
     * list.
     */
    private fun MyTab.summary(root: android.view.View) = listOf(R.id.my_name, R.id.my_vip_date_tv, R.id.my_gallery_size,
        R.id.my_photo_size, R.id.my_storage_size, R.id.my_remain_storage_size, R.id.my_buy).map { text(root, it) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTabShowsTheAccountSummary() {
        val token = Backend.signIn().token!!
        MyTab.album(token, "Trip")
        val root = MyTab.open()
        // The name leaves its logged-out text for the masked phone only once the details have
        // loaded, so it is the signal to read the rest.
        Backend.until { MyTab.text(root, R.id.my_name) == "138****0001" }
        // One album was created, so the gallery count is 1. With no photos and no membership,
        // storage reads 0G of 1G with 1G left.
        assertEquals(listOf("138****0001", "未开通会员", "1", "0", "0G/1G", "1G", "立即购买"), MyTab.summary(root))
        // Draws the whole tab into a bitmap under native graphics, so a drawing error in any of
        // its views fails the test.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))

        // back from the profile with a change, the summary is fetched again
        runBlocking { MyTab.service.modifyUserInfo(token, MyTab.body("""{"name":"Ann"}""")) }
        root.find<android.view.View>(R.id.my_person).performClick()
        // The result code is CANCELED, yet the changed extra is expected to make the tab fetch the
        // details again, which brings in the name set on the server.
        shadowOf(MyTab.main).receiveResult(MyTab.started(MyTab.main), Activity.RESULT_CANCELED, Intent().putExtra("changed", true))
        Backend.until { MyTab.text(root, R.id.my_name) == "Ann" }
    }

    @Test
    fun loggedOutTheTabSaysSoAndBuyingAsksForTheLogin() {
        val root = MyTab.open()
        // With no session the name shows its logged-out text, and the buy button leads to the
        // login screen instead of a purchase.
        Backend.until { MyTab.text(root, R.id.my_name) == "未登录" }
        assertEquals("登录后购买", MyTab.text(root, R.id.my_buy))
        root.find<android.view.View>(R.id.my_buy).performClick()
        assertEquals(LoginActivity::class.java.name, MyTab.started(MyTab.main).component!!.className)
    }

    @Test
    fun theAvatarOpensFullScreen() {
        val token = Backend.signIn().token!!
        // A four-byte body sent as image/jpeg is uploaded as the avatar, so the account has one
        // before the tab opens.
        val jpeg = byteArrayOf(-1, -40, -1, -39).toRequestBody("image/jpeg".toMediaTypeOrNull())
        runBlocking { MyTab.service.uploadAvatar(token, MultipartBody.Part.createFormData("file", "a.jpg", jpeg)) }
        val root = MyTab.open()
        Backend.until { MyTab.text(root, R.id.my_name) == "138****0001" }
        root.find<android.view.View>(R.id.my_head_icon).performClick()
        val dialog = MyTab.dialog()
        assertTrue(dialog.isShowing && dialog.findViewById<ImageView>(R.id.head_img) != null)
        // Tapping the full-screen root dismisses the dialog.
        MyTab.click(dialog, R.id.head_root)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun myQrCodeAddsMeAsAFriend() {
        Backend.signIn()
        val root = MyTab.open()
        Backend.until { MyTab.text(root, R.id.my_name) == "138****0001" }
        root.find<android.view.View>(R.id.qr_code).performClick()
        // The QR screen is built from the very intent the tab started, so it gets the extras the
        // tab passed.
        val qr = Robolectric.buildActivity(MyQrCodeActivity::class.java, MyTab.started(MyTab.main)).setup().get()
        assertEquals("138****0001", MyTab.text(qr.window.decorView, R.id._phone))
        val bitmap = (qr.find<ImageView>(R.id._QR_code).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Decodes the rendered bitmap with ZXing. The code must hold JSON with the full phone and
        // type userInfo, while the label beside it shows the masked phone.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("{\"data\":\"13800000001\",\"type\":\"userInfo\"}", code.text)
    }

    @Test
    fun feedbackOpensAndGoesBack() {
        val root = MyTab.open()
        root.find<android.view.View>(R.id.my_feedback).performClick()
        val intent = MyTab.started(MyTab.main)
        assertEquals(FeedBackActivity::class.java.name, intent.component!!.className)
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java, intent).setup().get()
        assertTrue("意见反馈" in MyTab.texts(feedback.window.decorView))
        feedback.find<android.view.View>(R.id.feedback_back).performClick()
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun theShortcutsOpenTheirScreens() {
        Backend.signIn()
        val root = MyTab.open()
        Backend.until { MyTab.text(root, R.id.my_name) == "138****0001" }
        val targets = mapOf(R.id._g0 to MainActivity::class.java, R.id._g1 to MainActivity::class.java,
            R.id.my_person to UserCenterActivity::class.java, R.id.my_friend to FriendActivity::class.java,
            R.id.my_bind to BindShopActivity::class.java, R.id.my_setting to SettingActivity::class.java,
            R.id.my_buy to VipDetailsActivity::class.java, R.id._g2 to VipDetailsActivity::class.java)
        // MyTab.started takes the next recorded intent off Robolectric's queue, so each click's
        // intent is read in turn. Both _g entries lead to MainActivity and must ask for tab 1
        // through the Item extra.
        for ((id, target) in targets) {
            root.find<android.view.View>(id).performClick()
            val intent = MyTab.started(MyTab.main)
            assertEquals(target.name, intent.component!!.className)
            if (target == MainActivity::class.java) assertEquals(1, intent.getIntExtra("Item", 0))
        }
    }

    /** Storage figures: used, total and left, from the bytes the server gives. */
    @Test
    fun storageFigures() {
        Backend.signIn()
        val root = MyTab.open()
        @Suppress("UNCHECKED_CAST")
        val details = (MyTab.main.supportFragmentManager.findFragmentById(R.id.frame) as MyFragment)
            .viewModel.registerUserDetailsObserver() as MutableLiveData<Resource<out UserInfo>>
        // 1 GiB = 1073741824 bytes.
        val gib = 1024L * 1024 * 1024
        // Posts a UserInfo that carries the total space and used bytes as decimal strings, then
        // reads back the used/total text and the left text.
        fun show(space: Long, used: Long): List<String> {
            details.value = Resource(StatusCode.OK, "", UserInfo("13800000001", "Ann", null, null, null, null, null, 0,
                null, 0, 0, space.toString(), used.toString()))
            return listOf(MyTab.text(root, R.id.my_storage_size), MyTab.text(root, R.id.my_remain_storage_size))
        }
        assertEquals(listOf("0G/1G", "1G"), show(gib, 0))
        // 1000 bytes used shows as 1M. The 1073740824 bytes left are 1023.999… MiB, shown as
        // 1023.99M, so the figure is cut, not rounded.
        assertEquals(listOf("1M/1G", "1023.99M"), show(gib, 1000))
        // 5700000 bytes is about 5.44 MiB, shown as 5M. The 1068041824 bytes left are 1018.56 MiB.
        assertEquals(listOf("5M/1G", "1018.56M"), show(gib, 5_700_000))
        // Figures of a GiB or more keep one decimal: 1.5G used of 10G leaves 8.5G.
        assertEquals(listOf("1.5G/10G", "8.5G"), show(10 * gib, gib * 3 / 2))
        // A total under a GiB reads 0G, 1024 bytes used shows as 1M, and the 512 bytes left show
        // as 512B.
        assertEquals(listOf("1M/0G", "512B"), show(1536, 1024))
        // Used beyond the total does not go negative: left reads 0M.
        assertEquals("0M", show(gib, 2 * gib)[1])

        // the plans screen shows a member's used storage the same way
        val plans = Robolectric.buildActivity(VipDetailsActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        (ViewModelProvider(plans)[VipDetailsModel::class.java].registerUserDetailsObserver() as MutableLiveData<Resource<out UserInfo>>)
            .value = Resource(StatusCode.OK, "", UserInfo("13800000001", "Ann", null, null, null, null, null, 1,
                "2030-01-02 00:00:00", 0, 0, gib.toString(), "512"))
        assertEquals("512B/1G", MyTab.text(plans.window.decorView, R.id.vip_space))
    }

}
