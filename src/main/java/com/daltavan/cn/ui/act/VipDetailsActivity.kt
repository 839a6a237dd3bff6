/*
 * Shows the user's VIP storage plans and runs their purchase through Alipay or WeChat Pay. Plan
 * data from VipDetailsModel is kept in spaces, grouped into tabs by month count, and the selected
 * tab fills a horizontal card list whose selection drives the buy button and a bottom buy dialog.
 * Confirming in the dialog calls viewModel.buySpace, and the buy-params observer then starts the
 * matching payment SDK. Results come back three ways: the Alipay flow plus onResume through
 * aliPayCode, onNewIntent with an errCode extra, and the buy-result observer. Each way dismisses
 * the shared dialog d through the handler h, and a success refetches user details so the usage
 * header updates.
 */
package com.daltavan.cn.ui.act

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.EnvUtils.EnvEnum
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.AlipayUtils
import com.daltavan.cn.util.AnimationUtils
import com.daltavan.cn.util.DimenUtils
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vm.VipDetailsModel
import com.daltavan.cn.vo.Resource
import com.daltavan.cn.vo.SpaceEntity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

import dagger.hilt.android.AndroidEntryPoint

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Marked as a Hilt entry point with AppCompatActivity as the base, so the view model returned by
 * viewModels() can be built with injected dependencies.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class VipDetailsActivity : Hilt_VipDetailsActivity() {

    /**
     * Stays null until onCreate; the tab listener, the buy button and the buy dialog all read the
     * current choice from its selectedSpace.
     */
    var adapter: VipCardItemAdapter? = null
    /**
     * Full plan list from the last OK response; each tab selection filters this list, never the
     * adapter's own copy.
     */
    val spaces = ArrayList<SpaceEntity>()
    private val viewModel by viewModels<VipDetailsModel>()
    /**
     * Icons for the feature grid, matched by index to the R.array.my_flags strings; its size sets
     * the grid's item count, so the string array needs at least as many entries.
     */
    private val resIds = arrayOf(
        R.mipmap.ic_point_space,
        R.mipmap.ic_point_share,
        R.mipmap.ic_point_storage,
        R.mipmap.ic_point_tranfor,
        R.mipmap.ic_point_category,
        R.mipmap.ic_point_label,
        R.mipmap.ic_point_group,
        R.mipmap.ic_point_flag,
        R.mipmap.ic_point_upload,
        R.mipmap.ic_point_invate
    )
    /**
     * Buy dialog, built on the first showBuyDialog call and reused after that; the payment result
     * paths dismiss it.
     */
    var d: Dialog? = null
        @UiThread get
    /**
     * Main-looper handler created in onCreate; payment callbacks use it to delay toasts and
     * dismissals by 500 ms.
     */
    var h: Handler? = null
    /**
     * Holds the resultStatus of the last Alipay run until onResume reports it and resets it to
     * null.
     */
    var aliPayCode: String? = null
    /**
     * Glide options at NORMAL priority, with the default head image as both placeholder and error
     * image.
     */
    val options = RequestOptions().priority(Priority.NORMAL)
        .error(R.mipmap.ic_head_default)
        .placeholder(R.mipmap.ic_head_default)

    /**
     * Builds the dialog only once, then on every call rewrites the three summary texts from the
     * current selection and shows the dialog if it is hidden.
     */
    @UiThread
    private fun showBuyDialog() {

        if (d == null) {
            d = Dialog(this).apply {
                setContentView(R.layout.layout_vip_dialog_buy)
                val attr = window?.attributes
                attr?.gravity = Gravity.BOTTOM
                attr?.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                attr?.width = RelativeLayout.LayoutParams.MATCH_PARENT
                // horizontalMargin is a fraction of the screen width, so 15 px is divided by the
                // width in pixels; a 1080 px wide screen gives about 0.0139.
                attr?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
                window?.attributes = attr
                // A null background removes the default window frame, so only the layout's own
                // background is drawn.
                window?.setBackgroundDrawable(null)
                // Shown here on the first build, so the isShowing check at the end skips a second
                // show on that call.
                show()
                window?.findViewById<View>(R.id.vip_buy_dialog)?.apply {
                    AnimationUtils.slideToUp(this)
                }
                // The two check images work as a radio pair; whichever one the layout shows first
                // is the default payment choice.
                val alipayCb = window?.findViewById<AppCompatImageView>(R.id.vip_buy_alipay_cb)
                val wxCb = window?.findViewById<AppCompatImageView>(R.id.vip_buy_wx_cb)
                window?.findViewById<RelativeLayout>(R.id.vip_buy_alipay)?.setOnClickListener {
                    alipayCb?.visibility = View.VISIBLE
                    wxCb?.visibility = View.INVISIBLE
                }
                window?.findViewById<RelativeLayout>(R.id.vip_buy_wxpay)?.setOnClickListener {
                    alipayCb?.visibility = View.INVISIBLE
                    wxCb?.visibility = View.VISIBLE
                }
                // Does nothing without a selected card; otherwise passes the plan id as Int, the
                // plan itself, and 3 when the Alipay check is visible, else 4.
                window?.findViewById<View>(R.id.vip_buy_sure)?.setOnClickListener {
                    adapter?.selectedSpace?.let {
                        viewModel.buySpace(it.id.toInt(), it, if (alipayCb?.visibility == View.VISIBLE) 3 else 4)
                    }

                }
            }
        }
        // Refreshed on each call because the selection can change between openings; a plan with
        // monthSize 12, gsize 100 and price 99 shows "12个月", "100G" and "￥99".
        val s = adapter?.selectedSpace
        d?.window?.findViewById<TextView>(R.id.vip_buy_category)?.text =
            "${s?.monthSize}个月"
        d?.window?.findViewById<TextView>(R.id.vip_buy_space)?.text =
            "${s?.gsize}G"
        d?.window?.findViewById<TextView>(R.id.vip_buy_price)?.text =
            String.format("￥%s", s?.price)
        if (d?.isShowing == false) {
            d?.show()
        }
    }

    /**
     * After the user returns from Alipay, waits 500 ms, then shows the success toast and refetches
     * the user for status "9000", or shows the failure toast otherwise. Clearing aliPayCode makes
     * each result report only once.
     */
    override fun onResume() {
        super.onResume()
        if (null != aliPayCode) {
            h?.postDelayed({
                run {
                    if (TextUtils.equals(aliPayCode, "9000")) {
                        ToastUtil.get()?.showCustom("支付成功")
                        viewModel.fetchUserFromServer()
                    } else {
                        ToastUtil.get()?.showCustom("支付失败")
                    }
                    d?.dismiss()
                    aliPayCode = null
                }
            }, 500)
        }

    }

    /**
     * Takes the WeChat Pay result from the errCode extra, defaulting to -1. A 0 marks the result
     * as changed and, after 500 ms, dismisses the dialog, toasts success and refetches the user.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val errCode = intent?.getIntExtra("errCode", -1)
        val prepayId = intent?.getStringExtra("prepayId")
        val returnKey = intent?.getStringExtra("returnKey")
        val extData = intent?.getStringExtra("extData")
        // errCode is null only when the intent itself is null, and that case goes to the failure
        // branch.
        if (null != errCode && errCode == 0) {
            setResult(0, Intent().putExtra("changed", true))
            h?.postDelayed({
                run {
                    d?.dismiss()
                    ToastUtil.get()?.showCustom("支付成功")
                    viewModel.fetchUserFromServer()
                }
            }, 500)
        } else {
            h?.postDelayed({
                run {
                    d?.dismiss()
                    // Only -2, -5 and -4 show a toast (cancelled, unsupported, request refused);
                    // -1 and any other code just dismiss the dialog.
                    when (errCode) {
                        -2 -> {
                            ToastUtil.get()?.showCustom("支付取消")

                        }
                        -5 -> {
                            ToastUtil.get()?.showCustom("不支持错误")

                        }
                        -4 -> {
                            ToastUtil.get()?.showCustom("拒绝请求")

                        }
                    }
                }
            }, 500)
        }


    }

    /**
     * One decimal place, always rounded down; 1.57 gives "1.5", and 2.0 gives "2" because the #
     * pattern drops trailing zeros.
     */
    private fun covertNum(num: Double): String {
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(num)
    }

    /**
     * Two decimal places, rounded down, so 1.999 gives "1.99" rather than "2".
     */
    private fun covertRemain(num: Double): String {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(num)
    }

    /**
     * Order matters here: h and adapter are created before the listeners and observers that use
     * them, and the observers are registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_details)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        findViewById<MaterialToolbar>(R.id.vip_back).apply {
            // The status bar is immersive, so the toolbar gets top padding to sit below it.
            StatusBarUtil.setPaddingTop(this@VipDetailsActivity, this)
        }
        findViewById<MaterialToolbar>(R.id.vip_back).setNavigationOnClickListener { finish() }
        h = Handler(mainLooper)
        EnvUtils.setEnv(EnvEnum.ONLINE) //支付宝钱包正式环境
        adapter = VipCardItemAdapter()
        val layoutManager = LinearLayoutManager(applicationContext)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.vip_card_list).adapter = adapter
        findViewById<RecyclerView>(R.id.vip_card_list).layoutManager = layoutManager
        // These dimensions go into SpaceItemDecoration as (left, right, top, bottom), so each card
        // gets 5 px on the left and margin_end on the right.
        val l = resources.getDimensionPixelSize(R.dimen.vip_card_item_margin_end)
        val t = resources.getDimensionPixelSize(R.dimen.vip_card_item_margin_top)
        val b = resources.getDimensionPixelSize(R.dimen.vip_card_item_margin_bottom)
        findViewById<RecyclerView>(R.id.vip_card_list).addItemDecoration(
            SpaceItemDecoration(5, l, t, b)
        )

        // Four-column grid of fixed feature items built from resIds and R.array.my_flags.
        val flagLayoutManager = GridLayoutManager(applicationContext, 4, RecyclerView.VERTICAL, false);
        findViewById<RecyclerView>(R.id.vip_flag_list).adapter = FlagItemAdapter()
        findViewById<RecyclerView>(R.id.vip_flag_list).layoutManager = flagLayoutManager
        // All offsets are zero, so the grid items sit without gaps.
        findViewById<RecyclerView>(R.id.vip_flag_list).addItemDecoration(SpaceItemDecoration(0, 0, 0, 0))

        findViewById<TextView>(R.id.vip_buy_btn).setOnClickListener {
            // selectedSpace is null when the list is empty or none of its first three cards is
            // enabled.
            if (null == adapter?.selectedSpace) {
                ToastUtil.get()?.showCustom("请先选择套餐")
                return@setOnClickListener
            }
            showBuyDialog()


        }
        findViewById<TextView>(R.id.vip_bottom_tips).setOnClickListener {
            // Opens AboutActivity with Tag 3.
            startActivity(Intent(this, AboutActivity::class.java).putExtra("Tag", 3))

        }
        findViewById<TabLayout>(R.id.vip_category_tab).addOnTabSelectedListener(object :
            OnTabSelectedListener {
            // Rebuilds the card list from spaces. Special-flag plans appear in every tab, and the
            // others only where monthSize equals the tab's tag. With plans of 1 month, 12 months
            // and one special plan, the 12 tab shows the special plan and the 12-month one. A tab
            // without a tag gets an empty list.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val result = ArrayList<SpaceEntity>()
                for (s in spaces) {
                    if (null != tab?.tag) {
                        if (s.specialFlag == 1) {
                            result.add(s)
                        } else {
                            if (s.monthSize == tab?.tag as Int) {
                                result.add(s)
                            }
                        }
                    }
                }
                // updateAdapter also resets the selection, and scrolling to 0 brings that first
                // card into view.
                adapter?.updateAdapter(result)
                findViewById<RecyclerView>(R.id.vip_card_list).scrollToPosition(0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // On OK, replaces spaces and rebuilds one tab per distinct month count, with special plans
        // mapped to key 0. TOKEN_UNAVAILABLE sends the user to LoginActivity and closes this
        // screen; any other code toasts the message.
        viewModel.registerSpaceObserver().observe(this) { resource: Resource<List<SpaceEntity>?> ->
            if (resource.code == StatusCode.OK) {
                // spaces is cleared even when data is null, so later tab selections then give
                // empty lists.
                spaces.clear()
                if (null != resource.data) {
                    spaces.addAll(resource.data!!)
                    findViewById<TabLayout>(R.id.vip_category_tab).removeAllTabs()
                    // A HashSet removes duplicate month counts; the tabs follow its iteration
                    // order, not the order of the response.
                    val ss = HashSet<Int>()
                    for (s in resource.data!!) {
                        if (s.specialFlag == 1) {
                            ss.add(0)
                        } else {
                            ss.add(s.monthSize)
                        }
                    }
                    val tmp = ArrayList<Int>(ss)
                    for (s in tmp) {
                        val newTab: TabLayout.Tab =
                            findViewById<TabLayout>(R.id.vip_category_tab).newTab()
                        // Key 0 gets the special-offer label, and 1, 3 and 12 get the month,
                        // quarter and year labels; any other count gets an empty title.
                        when (s) {
                            0 -> {
                                newTab.text = getString(R.string.my_vip_tab_superise)
                            }
                            1 -> {
                                newTab.text = getString(R.string.my_vip_tab_month)
                            }
                            3 -> {
                                newTab.text = getString(R.string.my_vip_tab_quarter)
                            }
                            12 -> {
                                newTab.text = getString(R.string.my_vip_tab_year)
                            }
                            else -> {
                                newTab.text = ""
                            }
                        }
                        // The tag carries the month key that onTabSelected compares against
                        // monthSize.
                        newTab.tag = s
                        findViewById<TabLayout>(R.id.vip_category_tab).addTab(newTab)
                    }
                }
                // Makes the first tab the selected one, so the filtered card list matches a
                // visible tab.
                findViewById<TabLayout>(R.id.vip_category_tab).getTabAt(0)?.select()
            } else if (resource.code == StatusCode.TOKEN_UNAVAILABLE) {
                ToastUtil.get()?.showCustom("登录失效")
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                ToastUtil.get()?.showCustom(resource.msg.toString())
            }
        }
        viewModel.registerUserDetailsObserver().observe(this) {
            // Non-OK user responses are ignored, and the header keeps its previous values.
            if (it.code == StatusCode.OK) {
                findViewById<TextView>(R.id.vip_bottom_tips).text =
                    Html.fromHtml(getString(R.string.my_buy_tips))
                // A missing total or used size counts as 0 bytes.
                val allSize = if (null != it.data?.space) it.data?.space!!.toLong() else 0L
                val userSize = if (null != it.data?.spaceUse) it.data?.spaceUse!!.toLong() else 0L
                // The progress bar works in whole MiB through integer division; 5368709120 bytes
                // of space gives a max of 5120.
                findViewById<ProgressBar>(R.id.vip_date_progress).max =
                    (allSize / 1024 / 1024).toInt()
                findViewById<ProgressBar>(R.id.vip_date_progress).progress =
                    (userSize / 1024 / 1024).toInt()
                // Sizes arrive in bytes, and under 1024 bytes show as bytes.
                // From 1024 bytes up to 1 GiB minus one byte, the value
                // shows in M with one floored decimal, so 1572864 gives "1.5M". Larger values are
                // first cut to whole MiB by integer division, so 1610612736 becomes 1536 and then
                // "1.5G".
                val used = if ((userSize in 0..1023)) "${userSize}B"
                else if ((userSize in 1024..1073741823)) "${
                    covertNum(
                        userSize / 1024.0 / 1024.0
                    )
                }M" else "${
                    covertNum(
                        userSize / 1024 / 1024 / 1024.0
                    )
                }G"
                // The total is always shown in G after cutting to whole MiB; 107374182400 bytes
                // becomes 102400, then 100.0, then "100G".
                val all = "${covertRemain(allSize / 1024 / 1024 / 1024.0)}G"
                // VIP users see their end date, their usage and the VIP name; other users see only
                // their name, cut to 8 characters.
                if (it.data?.vipFlag == 1) {
                    var vipEndTime = it.data?.endTime
                    if (null != vipEndTime) {
                        // Parsing and reformatting keeps only the yyyy-MM-dd part when extra text
                        // follows the date; a string that cannot be parsed is shown unchanged.
                        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        try {
                            val date = formatter.parse(vipEndTime)
                            vipEndTime = if (null != date) formatter.format(date) else vipEndTime
                        } catch (e: java.lang.Exception) {

                        }
                        findViewById<AppCompatTextView>(R.id.vip_available_date).text =
                            getString(R.string.my_vip_date, vipEndTime)
                    }
                    findViewById<AppCompatTextView>(R.id.vip_space).text =
                        getString(R.string.my_used_storage, used, all)
                    findViewById<AppCompatTextView>(R.id.vip_name).text =
                        getString(R.string.my_vip_name)

                } else {
                    var name: String? = it.data?.name
                    if (null != name) {
                        if (name.length > 8) {
                            // A 10-character name shows as its first 8 characters plus "...".
                            name = "${name.substring(0, 8)}..."
                        }
                    } else {
                        name = ""
                    }
                    findViewById<AppCompatTextView>(R.id.vip_name).text = name

                }

            }


        }
        // payDataType "aliapp" runs the Alipay flow inside lifecycleScope; any other type treats
        // payData as a WeChat Pay request. UN_AUTH means the chosen plan is smaller than the
        // current space.
        viewModel.registerBuyParamsObserver().observe(this) {
            if (it.code == StatusCode.OK) {
                if (it.data?.payDataType == "aliapp") {
                    it.data?.payData?.apply {
                        lifecycleScope.launch {
                            AlipayUtils.aliPay(this@VipDetailsActivity, this@apply).collectLatest {
                                var result: String? = null;
                                var resultStatus: String? = null
                                var memo: String? = null
                                // Copies values out of the result map by key; resultStatus is the
                                // one used below.
                                for (key in it.keys) {
                                    if (TextUtils.equals(key, "resultStatus")) {
                                        resultStatus = it[key]
                                    } else if (TextUtils.equals(key, "result")) {
                                        result = it[key]
                                    } else if (TextUtils.equals(key, "memo")) {
                                        memo = it[key]
                                    }
                                }
                                // Stored so that onResume also reports this result and dismisses
                                // the dialog.
                                aliPayCode = resultStatus

                                // On "9000", marks the result as changed and refetches the user
                                // while the dialog stays open; other statuses close the dialog
                                // after 500 ms.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    ToastUtil.get()?.showCustom("支付成功")
                                    setResult(0, Intent().putExtra("changed", true))
                                    viewModel.fetchUserFromServer()
                                } else {
                                    h?.postDelayed({ d?.dismiss() }, 500)
                                }
                            }
                        }
                    }

                } else {
                    val payData = it.data?.payData
                    if (null != payData) {
                        // A false return gives a failure toast only when WeChat is installed. A
                        // started payment reports back through onNewIntent.
                        if (!WxUtils.wxPay(payData)) {
                            if (WxUtils.checkWxInstalled()) {
                                ToastUtil.get()?.showCustom("支付失败")
                            }
                        }
                    }


                }

            } else if (it.code == StatusCode.UN_AUTH) {
                ToastUtil.get()?.showCustom("不能购买比当前小的空间")
            } else {
                ToastUtil.get()?.showCustom("请求失败")
            }


        }
        // A true result means the purchase succeeded and marks the result as changed; either way
        // the dialog is closed if it is showing.
        viewModel.registerBuyResultObserver().observe(this) {
            if (it.data == true) {
                ToastUtil.get()?.showCustom("购买成功")
                setResult(0, Intent().putExtra("changed", true))
            } else {
                ToastUtil.get()?.showCustom("购买失败")

            }
            if (d?.isShowing == true) {
                d?.dismiss()
            }

        }
    }

    /**
     * Fixed feature grid; each position shows resIds[position] with the matching my_flags string.
     */
    inner class FlagItemAdapter :
        Adapter<RecyclerView.ViewHolder>() {
        /**
         * Read once when the adapter is built in onCreate, after resources are available.
         */
        private val resStr = resources.getStringArray(R.array.my_flags)

        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val icon = itemView.findViewById<AppCompatImageView>(R.id.flag_icon)
            val description = itemView.findViewById<TextView>(R.id.flag_description)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView: View =
                LayoutInflater.from(applicationContext).inflate(R.layout.layout_vip_flag_item, null)
            return ItemHolder(itemView)
        }

        @UiThread
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemHolder
            itemHolder.icon.setImageResource(resIds[position])
            itemHolder.description.text = resStr[position]
        }

        override fun getItemCount(): Int {
            return resIds.size
        }
    }

    /**
     * Card list for one tab. It owns a copy of the filtered plans and tracks the selected card,
     * and selectedSpace is read by the buy flow.
     */
    inner class VipCardItemAdapter :
        Adapter<RecyclerView.ViewHolder>() {
        /**
         * -1 means no card is selected.
         */
        var selectIndex = 0

        /**
         * Returns null for -1 or any index past the end of the data, so an empty list reads as no
         * selection.
         */
        val selectedSpace: SpaceEntity?
            get() = if (selectIndex < 0 || selectIndex >= data.size) null else data[selectIndex]

        /**
         * Replaced as a whole by each updateAdapter call.
         */
        val data = ArrayList<SpaceEntity>()

        // Selects the first available entry among the first three, or none.
        fun updateAdapter(d: ArrayList<SpaceEntity>) {
            data.clear()
            data.addAll(d)
            if (d.size > 0 && d[0].deleteFlag == 0) {
                selectIndex = 0;
            } else if (d.size > 1 && d[1].deleteFlag == 0) {
                selectIndex = 1;
            } else if (d.size > 2 && d[2].deleteFlag == 0) {
                selectIndex = 2;
            } else {
                selectIndex = -1
            }
            notifyDataSetChanged()
        }

        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val vip_card_item = itemView.findViewById<RelativeLayout>(R.id.vip_card_item)
            val card_superise = itemView.findViewById<TextView>(R.id.card_superise)
            val card_size = itemView.findViewById<TextView>(R.id.card_size)
            val card_price = itemView.findViewById<TextView>(R.id.card_price)
            val vip_card_description = itemView.findViewById<TextView>(R.id.card_description)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView: View =
                LayoutInflater.from(applicationContext).inflate(R.layout.layout_vip_card_item, null)
            return ItemHolder(itemView)
        }

        @UiThread
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Fits three cards across the screen. With a 1080 px width, margins of 60 px in total,
            // start padding of 20 px and end padding of 10 px, w = 1000 / 3 - 10 = 323, and the
            // height is 323 * 1.3 cut to 419.
            val itemHolder = holder as ItemHolder
            val dimens = DimenUtils.getScreenDimens(applicationContext)
            val pm = resources.getDimensionPixelSize(R.dimen.vip_margin_parent) * 2
            val paddingS = resources.getDimensionPixelSize(R.dimen.vip_card_item_margin_start) * 2
            val paddingE = resources.getDimensionPixelSize(R.dimen.vip_card_item_margin_end)
            val w = (dimens.first - pm - paddingS) / 3 - paddingE
            itemHolder.itemView.layoutParams = RecyclerView.LayoutParams(w, (w * 1.3).toInt())
            // The selected look is set on both the root view and the inner layout, so either
            // background can reflect it.
            itemHolder.itemView.isSelected = position == selectIndex
            val space = data[position]
            if (space.specialFlag == 1) {
                itemHolder.card_superise.visibility = View.VISIBLE
            } else {
                itemHolder.card_superise.visibility = View.GONE
            }
            itemHolder.card_size.text = "${space.gsize}G"
            itemHolder.card_price.text = "￥${space.price}"
            // Colors desStr from character index 6 up to, but not including, the last character.
            val ss = SpannableString(space.desStr)
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#AC803E")),
                6,
                ss.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemHolder.vip_card_description.text = ss
            itemHolder.itemView.tag = space
            // A plan with a nonzero deleteFlag gets a disabled card, and clicks on it are ignored
            // below.
            itemHolder.vip_card_item.isEnabled = space.deleteFlag == 0
            itemHolder.vip_card_item.isSelected = selectIndex == position
            if (space.deleteFlag == 0) {
                // Binding the selected, enabled card also writes its price into the buy button.
                if (selectIndex == position) {
                    findViewById<TextView>(R.id.vip_buy_btn).text =
                        Html.fromHtml(getString(R.string.my_vip_sure_buy, space.price.toString()))
                }
            }
            // The position is captured at bind time. A click moves selectIndex there, updates the
            // button price and rebinds every card so the highlight moves.
            itemHolder.itemView.setOnClickListener {
                run {
                    if (itemHolder.vip_card_item.isEnabled) {
                        selectIndex = position
                        findViewById<TextView>(R.id.vip_buy_btn).text = Html.fromHtml(
                            getString(
                                R.string.my_vip_sure_buy, space.price.toString()
                            )
                        )
                        notifyDataSetChanged()
                    }
                }
            }

        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    /**
     * Gives every item the same four offsets; in the horizontal list, the gap between two cards is
     * l plus r.
     */
    private inner class SpaceItemDecoration(
        private val l: Int, private val r: Int, private val t: Int, private val b: Int
    ) : ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // The base call resets outRect to zero before the four fields are set.
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = l
            outRect.right = r
            outRect.bottom = b
            outRect.top = t
        }
    }
}
