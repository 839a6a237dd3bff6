/*
 * Robolectric tests of the VIP plan screen against Backend and AlbumServer. Alipay goes through
 * the PayTask stub, which answers unpaid unless setNextAnswer was called first. WeChat goes
 * through WeChatHost, which records the pay requests. A payment counts on the server only after
 * AlbumServer.markOrderPaid. The screen's own answer shows in toasts, in its "changed" result and
 * in the member name it displays.
 */
package com.daltavan.cn.my

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.act.AboutActivity
import com.daltavan.cn.ui.act.VipDetailsActivity
import com.daltavan.cn.wxapi.WXPayEntryActivity
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipDetailsTest {
    private lateinit var token: String

    @Before
    fun setUp() {
        Backend.fresh()
        token = Backend.signIn().token!!
    }

    /**
     * Returns the controller, not the activity, so the WeChat test can deliver newIntent to the
     * same screen.
     */
    private fun open() = Robolectric.buildActivity(VipDetailsActivity::class.java).setup()

    private fun cards(screen: VipDetailsActivity) = screen.find<RecyclerView>(R.id.vip_card_list)

    private fun text(screen: VipDetailsActivity, id: Int) = MyTab.text(screen.window.decorView, id)

    /** The 200G year plan, bought and paid outside the app. */
    private fun yearPlanPaid() {
        // Buys through the service directly, not through the screen. Then the newest order of the
        // test phone is marked paid.
        runBlocking { MyTab.service.fetchBuySpace(token, MyTab.body("""{"mealId":4,"payType":3}""")) }
        AlbumServer.markOrderPaid(AlbumServer.lastOrderNo(Backend.PHONE))
    }

    /** Waits for the plans, opens the buy dialog on the selected one, picks the way to pay and confirms. */
    private fun buy(screen: VipDetailsActivity, way: Int = R.id.vip_buy_alipay) {
        // Until the plans arrive, none is selected and the buy button only toasts "请先选择套餐", as
        // planChoice shows.
        Backend.until { cards(screen).adapter!!.itemCount > 0 }
        screen.find<View>(R.id.vip_buy_btn).performClick()
        MyTab.click(MyTab.dialog(), way)
        MyTab.click(MyTab.dialog(), R.id.vip_buy_sure)
    }

    /**
     * Advances the main looper's clock so work posted with a delay, such as closing the dialog,
     * runs.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun myPlanAndThePlansOnSaleAreShown() {
        // Paid before the screen opens, so the screen loads the plan on its first fetch.
        yearPlanPaid()
        val screen = open().get()
        val tabs = screen.find<TabLayout>(R.id.vip_category_tab)
        Backend.until { tabs.tabCount == 4 && text(screen, R.id.vip_name) == "会员" }
        assertEquals(listOf("特惠", "月卡", "季卡", "年卡"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        // 0B used of the 200G that the year plan gives.
        assertEquals("0B/200G", text(screen, R.id.vip_space))
        tabs.getTabAt(2)!!.select()
        // single() also asserts that exactly one card of the third tab is the 50G one.
        val quarter = (0 until cards(screen).adapter!!.itemCount).map { MyTab.row(cards(screen), it) }
            .single { MyTab.text(it, R.id.card_size) == "50G" }
        quarter.performClick()
        assertEquals("确认支付 ¥40.0", text(screen, R.id.vip_buy_btn))
        screen.find<View>(R.id.vip_bottom_tips).performClick()
        // The bottom tips open AboutActivity with Tag 3.
        assertEquals(3, MyTab.started(screen).also { assertEquals(AboutActivity::class.java.name, it.component!!.className) }
            .getIntExtra("Tag", 0))
    }

    @Test
    fun alipayAnswersUnpaidAndThePlanStaysUntilATestPays() {
        val screen = open().get()
        // No answer is set, so the stub answers 6001 and the order stays unpaid.
        buy(screen)
        Backend.until { AlbumServer.lastOrderNo(Backend.PHONE) != null }
        // the unpaid answer comes back from another thread, then the dialog closes 500 ms later
        Backend.until { later(); !MyTab.dialog().isShowing }
        // An unpaid answer sets no result on the screen.
        assertNull(shadowOf(screen).resultIntent)

        // The answer is used once, by the next payV2 only.
        PayTask.setNextAnswer(mapOf("resultStatus" to "9000"))
        buy(screen)
        Backend.until { Backend.lastToast() == "支付成功" }
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("changed", false))
        // Alipay reporting success does not make the user a member; vipFlag stays 0 until the
        // server marks the order paid.
        assertEquals(0, runBlocking { MyTab.service.fetchUserInfo(token).data.vipFlag })

        AlbumServer.markOrderPaid(AlbumServer.lastOrderNo(Backend.PHONE))
        val again = open().get()
        // Only a freshly opened screen is checked, after the server marks the order paid.
        Backend.until { text(again, R.id.vip_name) == "会员" }
    }

    @Test
    fun weChatPayIsDoneWhenWeChatAnswers() {
        WeChatHost.install()
        val controller = open()
        val screen = controller.get()
        // Each answer goes through a new WXPayEntryActivity, and the intent it starts is handed to
        // the VIP screen as a new intent. This carries the prepayId of the last request.
        fun weChatAnswers(code: Int) {
            val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            entry.onResp(PayResp().apply { errCode = code; prepayId = (WeChatHost.requests.last() as PayReq).prepayId })
            controller.newIntent(MyTab.started(entry))
            later()
        }
        buy(screen, R.id.vip_buy_wxpay)
        Backend.until { WeChatHost.requests.isNotEmpty() }
        // The prepayId sent to WeChat is the server's order number.
        assertEquals(AlbumServer.lastOrderNo(Backend.PHONE), (WeChatHost.requests.single() as PayReq).prepayId)
        // -2 is the cancel answer, shown as "支付取消".
        weChatAnswers(-2)
        assertEquals("支付取消", Backend.lastToast())

        buy(screen, R.id.vip_buy_wxpay)
        Backend.until { WeChatHost.requests.size == 2 }
        // Marked paid before WeChat answers 0, so the screen's refresh sees a member.
        AlbumServer.markOrderPaid(AlbumServer.lastOrderNo(Backend.PHONE))
        weChatAnswers(0)
        Backend.until { text(screen, R.id.vip_name) == "会员" }
        assertEquals("支付成功", Backend.lastToast())
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("changed", false))
    }

    /** Plan choice: buying with no plan chosen, and a plan smaller than mine, are refused. */
    @Test
    fun planChoice() {
        // the plans have not come from the server yet: none is chosen
        synchronized(AlbumServer::class.java) {
            open().get().find<View>(R.id.vip_buy_btn).performClick()
            assertEquals("请先选择套餐", Backend.lastToast())
        }
        // Once the 200G plan is mine, the plan selected by default is refused as smaller.
        yearPlanPaid()
        buy(open().get())
        Backend.until { Backend.lastToast() == "不能购买比当前小的空间" }
    }
}
