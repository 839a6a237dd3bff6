/*
 * Runs the settings screen, a fixed list of six rows kept in `itemSources` under keys that match
 * adapter positions, which `PersonSettingAdapter` reads directly when it binds each row.
 * `SettingsModel` sends its results to two LiveData observers set up in `onCreate`. They change
 * each row's `content`, set `isLogin` and `Phone`, and then refresh the whole list. WeChat binding
 * takes several steps. The row click opens a confirm dialog, the confirm button calls
 * `WxUtils.bindWx`, and the activity is later reached again through `onNewIntent` with a `code`.
 * That code goes to `viewModel.bindWx`, and its result comes back as a `BIND_WX` setting result.
 * Logout follows a similar path: the confirm dialog calls `accountLogOut`, and the `LOG_OUT`
 * result opens `LoginActivity` and finishes this screen.
 */
package com.daltavan.cn.ui.act

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.EditPasswordActivity
import com.daltavan.cn.util.AnimationUtils
import com.daltavan.cn.util.PhoneUtil
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vm.SettingItem
import com.daltavan.cn.vm.SettingResult
import com.daltavan.cn.vm.SettingsModel
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(_No_AdActivity::class)
class SettingActivity : Hilt_SettingActivity() {
    /**
     * Holds the account string from the user details response and is passed to
     * `EditPasswordActivity` as the "Phone" extra. It stays null until a details response arrives
     * with `StatusCode.OK`.
     */
    var Phone: String? = null

    /**
     * Only intents whose "isWx" extra is true are handled here; all other new intents are ignored.
     * A non-null code starts the server-side bind, and its outcome reaches the settings result
     * observer as `SettingItem.BIND_WX`.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (it.getBooleanExtra("isWx", false)) {
                val code = it.getStringExtra("code")
                if (code != null) {
                    viewModel.bindWx(code)
                } else {
                    ToastUtil.get()?.showCustom("微信绑定失败")
                }
            }
        }
    }

    private val viewModel: SettingsModel by viewModels()

    /**
     * Set only by the user details observer: true on `StatusCode.OK`, false otherwise. The WeChat
     * row click checks it before opening any dialog.
     */
    private var isLogin = false

    private var d: Dialog? = null
    /**
     * Shows one bottom-anchored, full-width confirm dialog for both directions. When `bind` is
     * true it asks to bind and its confirm starts the WeChat flow; when false it asks to unbind
     * and its confirm calls `unBindWx`.
     */
    private fun showBindDialog(bind: Boolean) {
        if (d == null) {
            val d = Dialog(this)
            d.setContentView(R.layout.layout_frame_dialog_confirm)
            // The window attributes are copied, edited and written back, so the gravity and size
            // take effect only on the assignment at the end.
            val window = d.window
            val lp = window?.attributes
            lp?.gravity = Gravity.BOTTOM
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            d.window?.attributes = lp
            d.window?.setBackgroundDrawable(null)
            d.show()
            d.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)
                ?.setText(
                    if (bind) getString(R.string.my_setting_wxbind_bind) else getString(
                        R.string.my_setting_wxbind_unbind
                    )
                )
            d.window?.findViewById<TextView>(R.id.frame_dialog_confirm_ok)?.let {
                it.setOnClickListener {
                    if (bind) {
                        //跳去微信绑定
                        if (!(WxUtils.bindWx(false) and WxUtils.checkWxInstalled())) {
                            ToastUtil.get()?.showCustom("绑定失败: 该微信已被绑定")
                        }
                    } else {
                        //执行解绑
                        viewModel.unBindWx()
                    }
                    // The dialog closes right away in both branches; the bind or unbind outcome
                    // arrives later through the settings result observer.
                    d.dismiss()
                }
            }
            d.window?.findViewById<TextView>(R.id.frame_dialog_confirm_cancel)?.let {
                it.setOnClickListener {
                    d.dismiss()
                }
            }
        } else {
            d?.show()
        }
        // The slide-up animation on the dialog container runs every time this method is called,
        // after the dialog is shown.
        d?.window?.findViewById<View>(R.id.frame_confirm_dialog)?.let {
            AnimationUtils.slideToUp(
                it,
            )
        }
    }

    /**
     * One settings row. `title` and `arrow` are fixed when the row is created, while `content` is
     * changed in place by the observers and then redrawn by `notifyDataSetChanged`.
     */
    data class PersonItem(val title: String, var content: String, val arrow: Boolean)

    /**
     * Builds a new confirm dialog on every call. Only the confirm button calls `accountLogOut`,
     * whose result is handled in the `LOG_OUT` branch of the settings observer.
     */
    private fun showlogout() {
        val d = Dialog(this)
        d.setContentView(R.layout.layout_frame_dialog_confirm)
        val window = d.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        /**
         * `horizontalMargin` is a fraction of the screen width, so 15 px is divided by the width
         * in pixels; on a 1080 px wide screen that gives about 0.0139.
         */
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        d.window?.attributes = lp
        d.window?.setBackgroundDrawable(null)
        d.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)?.setText("是否确认退出登录？")
        d.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.setText("确定")
        d.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.setText("取消")
        d.show()
        d.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.let {
            it.setOnClickListener {
                viewModel.accountLogOut()
                d.dismiss()
            }
        }
        d.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.let {
            it.setOnClickListener {
                d.dismiss()
            }
        }
    }

    private var adapter: PersonSettingAdapter? = null

    /**
     * Keys 0 to 5 are the adapter positions. `getItemCount` returns the map size and
     * `onBindViewHolder` looks rows up by position, so the keys must stay contiguous from 0.
     */
    private val itemSources = HashMap<Int, PersonItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // The order of these rows matters: the click handler and the phone masking in the adapter
        // use these same position numbers.
        itemSources[0] = PersonItem(getString(R.string.my_setting_pw), "", true)
        itemSources[1] = PersonItem(
            getString(R.string.my_setting_wxbind),
            getString(R.string.my_setting_wxbind_bind_no),
            true
        )
        // The phone row has no arrow, so the adapter hides its chevron, aligns its text to the
        // end, and gives it no click action.
        itemSources[2] = PersonItem(getString(R.string.my_setting_phone), "", false)
        itemSources[3] = PersonItem(getString(R.string.my_setting_about), "", true)
        itemSources[4] = PersonItem(getString(R.string.my_setting_private), "", true)
        itemSources[5] = PersonItem(getString(R.string.my_setting_cancellation), "", true)

        val llm = LinearLayoutManager(applicationContext)
        llm.orientation = RecyclerView.VERTICAL
        adapter = PersonSettingAdapter()
        findViewById<RecyclerView>(R.id.settings_recycleView).also {
            it.adapter = adapter
            it.layoutManager = llm
        }
        findViewById<AppCompatImageView>(R.id.setting_back).setOnClickListener {
            finish()
        }
        findViewById<AppCompatButton>(R.id.my_setting_logout).setOnClickListener {

            showlogout()
        }
        // The result data is cast to `SettingResult`, and its `handle` picks the branch; any other
        // handle value is ignored.
        viewModel.registerSettingResult().observe(this) { resource ->
            resource.data?.let {
                (it as SettingResult?)?.let {
                    when (it.handle) {
                        SettingItem.BIND_WX -> {
                            if (it.ok) {
                                ToastUtil.get()?.showCustom("绑定成功")
                                // Only row 1's `content` changes here. The adapter copies it into
                                // the row's tag, and the next click compares that tag to decide
                                // between the bind and unbind dialogs.
                                itemSources[1]?.content = getString(R.string.my_setting_wxbind_bind_yes)
                            } else {
                                ToastUtil.get()?.showCustom("绑定失败:该微信已被绑定")
                                itemSources[1]?.content = getString(R.string.my_setting_wxbind_bind_no)
                            }
                            adapter?.notifyDataSetChanged()
                        }

                        SettingItem.UNBIND_WX -> {
                            if (it.ok) {
                                ToastUtil.get()?.showCustom("解绑成功")
                                itemSources[1]?.content = getString(R.string.my_setting_wxbind_bind_no)
                                adapter?.notifyDataSetChanged()
                            } else {
                                // On failure the row text is left as it was, so the row still
                                // reads as bound.
                                ToastUtil.get()?.showCustom("解绑失败：${resource.msg}")
                            }
                        }

                        SettingItem.LOG_OUT -> {
                            if (it.ok) {
                                // Every row, including rows that normally show no content, gets
                                // the unset text before this screen is left.
                                for (key in itemSources.keys) {
                                    itemSources[key]?.content = getString(R.string.my_details_unset)
                                }
                                findViewById<AppCompatButton>(R.id.my_setting_logout).visibility = View.INVISIBLE
                                adapter?.notifyDataSetChanged()
                                startActivity(Intent(this, LoginActivity::class.java))
                                finish()
                            } else {
                                // An unavailable token is treated like a completed logout and goes
                                // to the login screen, but the rows are not cleared first.
                                if (resource.code == StatusCode.TOKEN_UNAVAILABLE) {
                                    startActivity(Intent(this, LoginActivity::class.java))
                                    finish()
                                } else {
                                    ToastUtil.get()?.showCustom(resource.msg.toString())
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

        }

        // Counts the account as WeChat-bound only when both `unionId` and `openId` are non-empty.
        // For example, unionId "a" with an empty openId still shows the unbound text.
        viewModel.registerUserDetailsObserver().observe(this) {
            if (it.code == StatusCode.OK) {
                isLogin = true
                itemSources[1]?.apply {
                    val d = it.data
                    content = if (d?.unionId.isNullOrEmpty() || d?.openId.isNullOrEmpty()) {
                        getString(R.string.my_setting_wxbind_bind_no)
                    } else {
                        getString(R.string.my_setting_wxbind_bind_yes)
                    }
                }
                itemSources[2]?.apply {
                    val d = it.data
                    // The raw account is stored here; the adapter masks it with
                    // `PhoneUtil.phoneHide` only when position 2 is drawn.
                    content = d?.account ?: ""
                }
                Phone = it.data?.account
                adapter?.notifyDataSetChanged()
            } else {
                // Any status other than OK hides the logout button and leaves the default row
                // texts unchanged.
                isLogin = false
                findViewById<AppCompatButton>(R.id.my_setting_logout).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Keeps no list of its own and reads `itemSources` on every bind, so any change to the map
     * needs a `notifyDataSetChanged` call to show on screen.
     */
    inner class PersonSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(
                LayoutInflater.from(applicationContext).inflate(R.layout.layout_person_item, null)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast always succeeds, because `onCreateViewHolder` only ever creates
            // `ItemHolder`.
            holder as ItemHolder
            val item = itemSources[position]
            holder.person_item_title.text = item?.title
            holder.person_item_head_icon.visibility = View.GONE
            holder.person_item_content.text = item?.content
            // Row 2 shows the masked account, while the tag set below still carries the unmasked
            // content.
            if (position == 2) {
                item?.content?.let {
                    holder.person_item_content.text = PhoneUtil.phoneHide(it)
                }
            }
            if (item?.arrow == true) {
                holder.person_item_goto.visibility = View.VISIBLE
            } else {
                holder.person_item_goto.visibility = View.GONE
                (holder.person_item_content.layoutParams as (RelativeLayout.LayoutParams)).let {
                    // `-1` is the value of `RelativeLayout.TRUE`, so the content text is pinned to
                    // the parent's end edge when no arrow is drawn.
                    it.addRule(
                        RelativeLayout.ALIGN_PARENT_END, -1
                    )
                }
            }
            // The tag lets the click listener read the row's current content without another map
            // lookup.
            holder.itemView.tag = item?.content
            // Clicks are dispatched on the position captured at bind time; position 2 and any
            // position not listed do nothing.
            holder.itemView.setOnClickListener {
                when (position) {
                    0 -> {
                        startActivity(
                            Intent(
                                this@SettingActivity, EditPasswordActivity::class.java
                            ).putExtra("Phone", Phone)
                        )
                    }

                    1 -> {
                        //微信绑定 要先判断有无登录信息
                        if (isLogin) {
                            val tag = it.tag.toString()
                            // Only the exact unbound string opens the bind dialog. Any other tag,
                            // such as the bound text or the unset text written after logout, opens
                            // the unbind dialog.
                            if (tag == getString(R.string.my_setting_wxbind_bind_no)) {
                                showBindDialog(true)
                            } else {
                                showBindDialog(false)
                            }
                        } else {
                            ToastUtil.get()?.showCustom("未登录")
                        }
                    }

                    // The about and privacy rows both open `AboutActivity` and differ only in the
                    // "Tag" extra: 1 for this row and 2 for the next.
                    3 -> {
                        //关于
                        startActivity(
                            Intent(
                                this@SettingActivity, AboutActivity::class.java
                            ).putExtra("Tag", 1)
                        )
                    }

                    4 -> {
                        //隐私政策
                        startActivity(
                            Intent(
                                this@SettingActivity, AboutActivity::class.java
                            ).putExtra("Tag", 2)
                        )
                    }

                    5 -> {
                        //账号注销
                        startActivity(
                            Intent(
                                this@SettingActivity, ImportantReminderActivity::class.java
                            )
                        )
                    }
                    else -> {}
                }
            }
        }

        /**
         * With the six rows created in `onCreate`, this returns 6.
         */
        override fun getItemCount(): Int = itemSources.size

        /**
         * Each inflated row looks up its four views once here, and later binds reuse them.
         */
        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var person_item_head_icon: ShapeableImageView =
                itemView.findViewById(R.id.person_item_head_icon)
            var person_item_title: AppCompatTextView = itemView.findViewById(R.id.person_item_title)
            var person_item_content: AppCompatTextView =
                itemView.findViewById(R.id.person_item_content)
            var person_item_goto: AppCompatImageView = itemView.findViewById(R.id.person_item_goto)
        }

    }
}
