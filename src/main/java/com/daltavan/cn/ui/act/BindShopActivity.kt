/*
 * Lists the shops bound to the account in a collapsible RecyclerView, and lets the user bind a new
 * shop by typing a numeric code into a dialog. onCreate observes three ShopModel result streams.
 * The bound list feeds ShopAdapter and the empty placeholder, the lookup result fills the dialog's
 * tip, and the bind result refreshes the list and closes the dialog. Typing in the dialog posts a
 * delayed Task on the main-thread Handler, so h must exist before the dialog opens. Tapping a row
 * opens ShopDetailsActivity through TakeShopDetails, and every TOKEN_UNAVAILABLE response sends
 * the user to LoginActivity and finishes this screen.
 */
package com.daltavan.cn.ui.act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.ShopModel
import com.daltavan.cn.vm.ShopRespCategory
import com.daltavan.cn.vo.ShopResp
import com.daltavan.cn.vo.ShopSimpleResp
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint(RootActivity::class)
class BindShopActivity : Hilt_BindShopActivity() {
    private val viewModel: ShopModel by viewModels()
    /**
     * Created in onCreate. The list observer pushes each successful result into it.
     */
    var adapter: ShopAdapter? = null
    /**
     * The single add dialog. It stays null until the add button is first tapped, and is then
     * reused. The lookup observer skips its work while this is null.
     */
    var d: Dialog? = null
    /**
     * Main-looper handler used to debounce shop lookups while the user types. It must be set
     * before the dialog's text watcher runs.
     */
    var h: Handler? = null

    /**
     * Registered as a field initializer because registration has to happen before the activity
     * starts. res is null when ShopDetailsActivity returns no intent, so only an explicit true
     * refreshes the list.
     */
    private val takeShopDetailsLauncher =
        registerForActivityResult(TakeShopDetails()) { res ->
            if (res == true) viewModel.fetchBindShopList()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first so the dialog's text watcher always has a handler to post to.
        h = Handler(mainLooper)
        setContentView(R.layout.activity_bind_shop)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        val back = findViewById<AppCompatImageView>(R.id.shop_back)
        back.setOnClickListener { finish() }
        val add = findViewById<RelativeLayout>(R.id.shop_add)
        add.setOnClickListener { showAddDialog() }
        adapter = ShopAdapter()
        val manager = LinearLayoutManager(applicationContext)
        manager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.shop_recycleView).adapter = adapter
        findViewById<RecyclerView>(R.id.shop_recycleView).layoutManager = manager
        // The screen starts expanded. The RecyclerView tag ("expand" or "close") stores the toggle
        // state that the header click listener reads back.
        findViewById<AppCompatImageView>(R.id.shop_expand).setImageResource(R.mipmap.ic_my_expand)
        findViewById<RecyclerView>(R.id.shop_recycleView).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.shop_recycleView).tag = "expand"
        var controller = AnimationUtils.loadLayoutAnimation(
            this,
            R.anim.layout_animation_fall_down
        )
        // fillAfter keeps each item at the animation's end state instead of snapping back.
        controller.animation.fillAfter = true
        findViewById<RecyclerView>(R.id.shop_recycleView).layoutAnimation = controller
        findViewById<RecyclerView>(R.id.shop_recycleView).adapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.shop_recycleView).scheduleLayoutAnimation()
        findViewById<RelativeLayout>(R.id.shop_binded).setOnClickListener {
            // With no rows there is nothing to animate, so an empty list ignores the toggle.
            if ((findViewById<RecyclerView>(R.id.shop_recycleView).adapter?.itemCount
                    ?: 0) <= 0
            )
                return@setOnClickListener
            // Collapsing only swaps in the fall-up animation and leaves visibility unchanged.
            // Expanding also forces the list visible, because the list observer may have made it
            // INVISIBLE.
            if (findViewById<RecyclerView>(R.id.shop_recycleView).tag?.toString() == "expand") {
                findViewById<AppCompatImageView>(R.id.shop_expand).setImageResource(R.mipmap.ic_go)
                findViewById<RecyclerView>(R.id.shop_recycleView).tag = "close"
                controller = AnimationUtils.loadLayoutAnimation(
                    this,
                    R.anim.layout_animation_fall_up
                )
                controller.animation.fillAfter = true
                findViewById<RecyclerView>(R.id.shop_recycleView).layoutAnimation = controller
            } else {
                findViewById<AppCompatImageView>(R.id.shop_expand).setImageResource(R.mipmap.ic_my_expand)
                findViewById<RecyclerView>(R.id.shop_recycleView).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.shop_recycleView).tag = "expand"
                controller = AnimationUtils.loadLayoutAnimation(
                    this,
                    R.anim.layout_animation_fall_down
                )
                controller.animation.fillAfter = true
                findViewById<RecyclerView>(R.id.shop_recycleView).layoutAnimation = controller
            }
            // Rebinding every row lets scheduleLayoutAnimation replay the chosen animation across
            // all visible items.
            findViewById<RecyclerView>(R.id.shop_recycleView).adapter?.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.shop_recycleView).scheduleLayoutAnimation()
        }

        /** data section */

        viewModel.registerBindShopResult().observe(this) {
            // If data is null on success, the adapter keeps its old rows, and size == 0 is false,
            // so the list is shown with its previous contents.
            if (it.code == StatusCode.OK) {
                it.data?.let { list -> adapter?.updateSource(list) }
                // An empty list shows the placeholder and hides the list. A non-empty list hides
                // the placeholder and shows the list.
                if (it.data?.size == 0) {
                    findViewById<LinearLayout>(R.id.no_shop).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.shop_recycleView).visibility = View.INVISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.no_shop).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.shop_recycleView).visibility = View.VISIBLE
                }
            } else if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                ToastUtil.get()?.showCustom("登录失效")
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                ToastUtil.get()?.showCustom("同步异常: ${it.msg}")
            }
        }
        viewModel.registerShopInfoResult().observe(this) {
            // Lookup results that arrive before the dialog exists are dropped.
            if (d != null) {
                val tip = d?.findViewById<AppCompatTextView>(R.id.shop_add_dialog_tip)
                tip?.visibility = View.VISIBLE
                if (it.code == StatusCode.OK) {
                    tip?.text = it.data?.shopName
                } else {
                    tip?.text = it.msg
                    if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                        ToastUtil.get()?.showCustom("登录失效")
                        startActivity(Intent(this, LoginActivity::class.java))
                        d?.dismiss()
                        finish()
                    }
                }
            }
        }
        viewModel.registerShopItemResult().observe(this) {
            // This stream also carries other ShopRespCategory values; only BIND results are
            // handled here.
            if (it.data == ShopRespCategory.BIND) {
                if (it.code == StatusCode.OK) {
                    ToastUtil.get()?.showCustom("添加成功")
                    // The list is re-fetched so the new shop appears, then the dialog closes.
                    viewModel.fetchBindShopList()
                    d?.dismiss()
                } else if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                    ToastUtil.get()?.showCustom("登录失效")
                    startActivity(Intent(this, LoginActivity::class.java))
                    d?.dismiss()
                    finish()
                } else ToastUtil.get()?.showCustom(it.msg.toString())
            }
        }

    }


    inner class ShopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The adapter's own copy. updateSource replaces it wholesale, so an empty input list
         * clears every row.
         */
        private val data = ArrayList<ShopResp>()
        fun updateSource(d: List<ShopResp>) {
            data.clear()
            data.addAll(d)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(applicationContext)
                .inflate(R.layout.layout_shop_item, null)
            return ItemHolder(v)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ItemHolder
            holder.shop_item_title.text = data[position].shopName
            holder.itemView.setOnClickListener {
                // The id is read when the row is tapped, using the position captured when the row
                // was bound.
                takeShopDetailsLauncher.launch(data[position].shopId)
            }
        }

        override fun getItemCount(): Int = data.size
        inner class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {
            var shop_item_title: AppCompatTextView = v.findViewById(R.id.shop_item_title)
        }

    }

    private fun showAddDialog() {
        // Tapping add while the dialog is already visible does nothing.
        if (null != d && d!!.isShowing) return
        if (null == d) {
            d = Dialog(this)
            d?.setContentView(R.layout.layout_shop_dialog_add)
            val params = d?.window?.attributes
            params?.gravity = Gravity.CENTER
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // horizontalMargin is a fraction of the screen width, not pixels. On a 1080-pixel-wide
            // screen, 15f / 1080 ≈ 0.0139, which is about 15 pixels per side.
            params?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
            d?.window?.attributes = params
            d?.window?.setBackgroundDrawable(null)
            d?.show()
            val et = d?.window?.findViewById<EditText>(R.id.shop_dialog_name_et)
            et?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit cancels the pending lookup and restarts the 800 ms wait. Typing
                    // "1", "12", "123" quickly therefore produces one fetchShop(123). Clearing the
                    // field cancels the lookup and schedules nothing.
                    h?.removeCallbacksAndMessages(null)
                    if (s == null || s.toString().isEmpty())
                        return
                    // look the shop up once typing has paused
                    h?.postDelayed(Task(s.toString().toInt()), 800)
                }

            })
            val ok = d?.window?.findViewById<Button>(R.id.shop_add_ok)
            ok?.setOnClickListener {
                if (et?.text.toString().isNotEmpty()) {
                    // Binding uses the typed code directly and does not wait for the debounced
                    // lookup.
                    viewModel.doBindShop(et?.text.toString().toInt())
                } else {
                    ToastUtil.get()?.showCustom("邀请码不能为空")
                }
            }
            val cancel = d?.window?.findViewById<Button>(R.id.shop_add_cancel)
            cancel?.setOnClickListener {
                d?.dismiss()
            }
        } else {
            // Clearing the text fires afterTextChanged with an empty value, which cancels any
            // pending lookup. The tip is emptied but keeps whatever visibility it had.
            val et = d?.window?.findViewById<EditText>(R.id.shop_dialog_name_et)
            et?.setText("")
            val tip = d?.findViewById<AppCompatTextView>(R.id.shop_add_dialog_tip)
            tip?.setText("")
            d?.show()
        }
    }

    /**
     * Holds the code as it was when the task was posted, so later edits do not change an already
     * scheduled lookup.
     */
    inner class Task(private val mT: Int) : Runnable {
        override fun run() {
            viewModel.fetchShop(mT)
        }
    }

    /**
     * Sends the shop id to ShopDetailsActivity under the "data" extra, and reads the "changed"
     * flag back as the result.
     */
    class TakeShopDetails : ActivityResultContract<Int, Boolean?>() {
        override fun createIntent(context: Context, input: Int): Intent {
            val intent = Intent(context, ShopDetailsActivity::class.java)
            intent.putExtra("data", input as Serializable)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
            // Returns null when no intent comes back, and false when the intent lacks "changed".
            return intent?.getBooleanExtra("changed", false)
        }

    }
}
