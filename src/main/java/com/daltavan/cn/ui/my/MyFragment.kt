/*
 * Shows the user's profile screen with name, avatar, VIP status and expiry, album and photo
 * counts, and cloud storage use, and sends taps to other screens. onViewCreated asks the view
 * model for user details, and a single observer callback then fills every widget from the result.
 * On an OK code the callback also stores the avatar, account and display name in fields that the
 * QR-code click and the avatar dialog read later. Screens opened through the launcher can return a
 * "changed" flag that triggers a second fetch, and the avatar dialog is created lazily and torn
 * down in onDestroyView.
 */
package com.daltavan.cn.ui.my

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.BindShopActivity
import com.daltavan.cn.ui.act.FeedBackActivity
import com.daltavan.cn.ui.act.FriendActivity
import com.daltavan.cn.ui.act.SettingActivity
import com.daltavan.cn.ui.act.UserCenterActivity
import com.daltavan.cn.ui.act.VipDetailsActivity
import com.daltavan.cn.util.PhoneUtil
import com.daltavan.cn.util.StatusCode
import com.google.android.material.imageview.ShapeableImageView

import dagger.hilt.android.AndroidEntryPoint

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint(Fragment::class)
class MyFragment : Hilt_MyFragment() {

    val viewModel: MyModel by viewModels()


    /**
     * Null until the end of onViewCreated registers it. The click lambdas read it only when
     * tapped, so they see the registered launcher. Only screens started through it can trigger a
     * refetch.
     */
    private var launch: ActivityResultLauncher<Intent>? = null

    /**
     * Filled only by an OK result and then passed as extras to MyQrCodeActivity. They stay null
     * before that and keep earlier values after a non-OK result.
     */
    var Phone: String? = null
    var Name: String? = null

    /**
     * Both get the avatar URL, but headUrl is set only on an OK result while headImgString is set
     * on every result.
     */
    var headUrl: String? = null
    var headImgString: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_my, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result comes back through the observer registered further down. Nothing in this
        // method reads the data directly.
        viewModel.fetchUserDetails()
        view.findViewById<TextView>(R.id.my_cloud_description).text =
            Html.fromHtml(getString(R.string.my_cloud_description))
        view.findViewById<TextView>(R.id.my_person).setOnClickListener {
            val intent = Intent(context, UserCenterActivity::class.java)
            launch?.launch(intent)
        }
        view.findViewById<TextView>(R.id.my_buy).setOnClickListener {
            // A logged-in user goes through the launcher so that a purchase can refresh the data.
            // The login screen is opened with plain startActivity, so returning from it does not
            // refetch.
            if (viewModel.isLoggin()) {
                val intent = Intent(context, VipDetailsActivity::class.java)
                launch?.launch(intent)
            } else {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }
        view.findViewById<RelativeLayout>(R.id.my_friend).setOnClickListener {
            startActivity(Intent(context, FriendActivity::class.java))
        }
        view.findViewById<RelativeLayout>(R.id.my_bind).setOnClickListener {
            startActivity(Intent(context, BindShopActivity::class.java))
        }
        // Sends whatever the last result left cached. Before any result, all three extras are
        // null.
        view.findViewById<RelativeLayout>(R.id.qr_code).setOnClickListener {
            startActivity(
                Intent(context, MyQrCodeActivity::class.java)
                    .putExtra("headImgString", headImgString)
                    .putExtra("Name", Name)
                    .putExtra("Phone", Phone)
            )
        }
        view.findViewById<ShapeableImageView>(R.id.my_head_icon).setOnClickListener {
            // Does nothing until an OK result has supplied a non-empty avatar URL.
            if (!headUrl.isNullOrEmpty()) {
                showHeadDialog(headUrl!!)
            }

        }
        view.findViewById<RelativeLayout>(R.id.my_feedback).setOnClickListener {
            startActivity(Intent(context, FeedBackActivity::class.java))
        }
        view.findViewById<RelativeLayout>(R.id.my_setting).setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id._g2).setOnClickListener {
            val intent = Intent(context, VipDetailsActivity::class.java)
            launch?.launch(intent)
        }

        // Both _g0 and _g1 open MainActivity with the same "Item" value of 1.
        view.findViewById<LinearLayout>(R.id._g0).setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("Item", 1)
            startActivity(intent);
        }

        view.findViewById<LinearLayout>(R.id._g1).setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("Item", 1)
            startActivity(intent);
        }


        viewModel.registerUserDetailsObserver().observe(viewLifecycleOwner) { result ->
            if (result.code != StatusCode.OK) {
                // Any non-OK code lands here. Only text is reset, and the counts, storage and
                // avatar below are still filled from result.data.
                view.findViewById<AppCompatTextView>(R.id.my_name)
                    .setText(getString(R.string.my_person_no_login))
                view.findViewById<TextView>(R.id.my_vip_date_tv)
                    .text = Html.fromHtml(getString(R.string.my_vip_date1, "0"))
                view.findViewById<TextView>(R.id.my_buy)
                    .text = getString(R.string.my_cloud_by_login)

            } else {
                headUrl = result.data?.avatar
                // Without a name the masked account is shown; only a real name is shortened
                var name = result.data?.name
                if (name.isNullOrEmpty()) {
                    name = result.data?.account?.let {
                        PhoneUtil.phoneHide(it)
                    }
                } else if (name.length > 8) {
                    name = "${name.substring(0, 8)}..."
                }

                view.findViewById<AppCompatTextView>(R.id.my_name)
                    .setText(name)

                Phone = result.data?.account
                Name = name
                // Only an explicit 0 means no VIP. A null flag, including null data, takes the
                // else branch, where a null endTime leaves the date text unchanged.
                if (result.data?.vipFlag == 0) {
                    view.findViewById<TextView>(R.id.my_vip_date_tv)
                        .text = getString(R.string.my_vip_no_vip)
                } else {
                    var date = result.data?.endTime
                    date?.let {
                        val format0 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                        // Parsing and formatting with the same pattern keeps only the leading
                        // yyyy-MM-dd part, because SimpleDateFormat.parse(String) ignores trailing
                        // text. If parsing fails, the original string is shown.
                        try {
                            val parse = format0.parse(date)
                            if (parse != null) {
                                date = format0.format(parse)
                            }
                        } catch (e: Exception) {

                        }
                        view.findViewById<TextView>(R.id.my_vip_date_tv)
                            .text = Html.fromHtml(getString(R.string.my_vip_date1, date))
                    }
                }
                view.findViewById<TextView>(R.id.my_buy)
                    .setText(getString(R.string.my_cloud_by_now))
            }

            // String templates turn null counts into the literal text "null".
            view.findViewById<TextView>(R.id.my_gallery_size)
                .setText("${result.data?.albumCount}")
            view.findViewById<TextView>(R.id.my_photo_size)
                .setText("${result.data?.pictureCount}")

            // Sizes are treated as bytes, and a null value becomes 0.
            val totalSize = result.data?.space?.toLong() ?: 0L
            val usedSize = result.data?.spaceUse?.toLong() ?: 0L
            val remainSize = totalSize - usedSize


            // Integer division truncates to whole MiB, so a 1.5 MiB usage gives progress 1.
            view.findViewById<ProgressBar>(R.id.my_vip_date_progress)
                .max = (totalSize / 1024 / 1024).toInt()
            view.findViewById<ProgressBar>(R.id.my_vip_date_progress)
                .progress = (usedSize / 1024 / 1024).toInt()


            val usedUnit: String
            // Any used size above zero and below 1 MiB is shown as "1M"; zero takes the G branch.
            if (0L < usedSize && usedSize < 1024 * 1024) {
                covertNum(usedSize / 1024.0)
                usedUnit = "1M"
            } else {
                // For example, 300 MiB shows "300M". 1610612736 bytes is 1536 whole MiB, then 1.5,
                // so it shows "1.5G". Zero shows "0G".
                usedUnit = if (usedSize < 1024 * 1024 * 1024 && 1024 * 1024 <= usedSize) {
                    "${(usedSize / 1024 / 1024.0).toInt()}M"
                } else {
                    "${covertNum(usedSize / 1024 / 1024 / 1024.0)}G"
                }
            }
            // Truncated to whole MiB first, then shown in GiB with at most two floored decimals,
            // so 5 GiB gives "5G".
            val totalUnit = "${covertRemain(totalSize / 1024 / 1024 / 1024.0)}G"

            view.findViewById<TextView>(R.id.my_storage_size)
                .text = getString(R.string.my_used_storage, usedUnit, totalUnit)

            // A negative remainder is clamped to "0M". Under 1 KiB it is shown in bytes, and under
            // 1 GiB it is shown in MiB. For example, 512000 bytes is 0.488 MiB, which gives
            // "0.48M".
            val unit = if (remainSize < 0) {
                "0M"
            } else if (0L <= remainSize && remainSize < 1024) {
                "${remainSize}B"
            } else if (1024L <= remainSize && remainSize < 1024 * 1024 * 1024) {
                "${covertNum(remainSize.toDouble() / 1024 / 1024)}M"
            } else {
                "${covertNum(remainSize / 1024 / 1024 / 1024.0)}G"
            }

            view.findViewById<TextView>(R.id.my_remain_storage_size)
                .text = unit

            view.findViewById<AppCompatImageView>(R.id.my_vip)
                .setImageResource(
                    if (result.data?.vipFlag == 0) {
                        R.mipmap.ic_vip_gray
                    } else {
                        R.mipmap.ic_vip_light
                    }
                )

            // Set whatever the result code is, unlike headUrl.
            headImgString = result.data?.avatar
            val options = RequestOptions()
                .priority(Priority.NORMAL) // 优先级
                .error(R.mipmap.ic_head_default)
                .placeholder(R.mipmap.ic_head_default)

            // Glide treats a null model as a failed load, so a missing avatar shows the default
            // head image, just as a failing one does.
            Glide.with(requireContext())
                .load(result?.data?.avatar)
                .apply(options)
                .into(view.findViewById<ShapeableImageView>(R.id.my_head_icon))
        }

        // A refetch happens only when the returned Intent carries "changed" set to true. A
        // cancelled screen with no data counts as false.
        launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val changed = result.data?.getBooleanExtra("changed", false) ?: false
            if (changed) {
                viewModel.fetchUserDetails()
            }
        }

    }


    /**
     * The "#.##" pattern with FLOOR keeps at most two decimals and drops trailing zeros. For
     * example, 1.999 gives "1.99" and 2.0 gives "2". The decimal separator follows the default
     * locale.
     */
    private fun covertNum(num: Double): String {
        val format = DecimalFormat("#.##")
        format.roundingMode = RoundingMode.FLOOR
        return format.format(num)
    }
    /**
     * Formats the same way as covertNum and is used only for the total size.
     */
    private fun covertRemain(num: Double): String {
        val format = DecimalFormat("#.##")
        format.roundingMode = RoundingMode.FLOOR
        return format.format(num)
    }

    /**
     * Created by the first showHeadDialog call and kept until onDestroyView.
     */
    var headDialog: Dialog? = null

    override fun onDestroyView() {
        // Dismissing here stops the dialog window from outliving the view. Clearing the field
        // makes the next showHeadDialog build a fresh dialog.
        headDialog?.dismiss()
        headDialog = null
        super.onDestroyView()
    }

    /**
     * The dialog is built once per view and reused. Only the image is reloaded on each call.
     */
    private fun showHeadDialog(url: String) {
        if (headDialog == null) {
            headDialog = Dialog(requireContext())
            headDialog?.setContentView(R.layout.layout_head_img)
            // A tap anywhere on the root layout closes the dialog.
            headDialog?.findViewById<FrameLayout>(R.id.head_root)?.setOnClickListener {
                headDialog?.dismiss()
            }


            val wl: WindowManager.LayoutParams? =
                headDialog?.window?.attributes
            wl?.height = WindowManager.LayoutParams.MATCH_PARENT
            wl?.width = WindowManager.LayoutParams.MATCH_PARENT
            // The margin is a fraction of the window width, so 15 px becomes 15/1080 ≈ 0.0139 on a
            // 1080-pixel-wide screen.
            wl?.horizontalMargin = 15f / resources.displayMetrics.widthPixels

            headDialog?.window?.setAttributes(wl)
            headDialog?.window?.setBackgroundDrawableResource(R.color.black)
            headDialog?.show()

        } else if (!headDialog!!.isShowing) {
            headDialog?.show()
        }


        // If the fragment has no context, for example after it is detached, the image load is
        // skipped.
        context?.let { ctx ->
            val view = headDialog?.findViewById<AppCompatImageView>(R.id.head_img)
            view?.let {
                Glide.with(ctx).load(url).into(view)
            }
        }
    }
}
