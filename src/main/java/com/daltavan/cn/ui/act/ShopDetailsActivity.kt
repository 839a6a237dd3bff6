/*
 * Shows one shop's name and its albums in a two-column grid, and lets the user unbind the shop or
 * withdraw a single album's authorisation. The activity reads the shop id from its launch intent
 * and asks ShopDetailsModel to fetch details. It then reacts to two LiveData streams: one fills
 * the name and the adapter, the other carries unbind, un-auth and auth outcomes, told apart by
 * their category. The adapter always ends its list with an extra add tile that opens
 * ShopAlbumsActivity, and a changed flag returned from there triggers a fresh fetch.
 */
package com.daltavan.cn.ui.act

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.util.DimenUtils
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.ShopDetailsModel
import com.daltavan.cn.vm.ShopRespCategory
import com.daltavan.cn.vo.Album
import com.daltavan.cn.vo.ShopResp
import dagger.hilt.android.AndroidEntryPoint

/**
 * Screen for a single shop; its result intent always carries a boolean "changed" extra for the
 * caller.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ShopDetailsActivity : Hilt_ShopDetailsActivity() {

    private var fAdapter: ShopDetailsAdapter? = null
    private var recycleLm: LinearLayoutManager? = null
    private val viewModel: ShopDetailsModel by viewModels()
    /**
     * Stays -1 when the launch intent has no "data" extra; the unbind dialog refuses to act on -1.
     */
    private var shopId: Int = -1
    /**
     * Album whose un-auth request is in flight, or -1 when none is; it is read and reset by the
     * UN_AUTH branch.
     */
    private var albumId: Int = -1
    /**
     * Opens ShopAlbumsActivity and hears whether it changed anything.
     */
    private var launch: ActivityResultLauncher<Intent>? = null
    /**
     * Set to true only by a successful unbind, which finishes the screen right away, so a plain
     * back press reports false.
     */
    private var changed = false

    /**
     * Finishes with RESULT_OK even when nothing changed, so callers must check the "changed" extra
     * rather than the result code.
     */
    override fun onBackPressed() {
        this.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("changed", changed)
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_details)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        findViewById<AppCompatImageView>(R.id.shop_details_back).setOnClickListener {
            onBackPressed()
        }

        // Two columns, which the add tile's width sum below assumes.
        recycleLm = GridLayoutManager(this, 2)
        fAdapter = ShopDetailsAdapter()

        findViewById<RecyclerView>(R.id.shop_details_recycleView).layoutManager = recycleLm
        findViewById<RecyclerView>(R.id.shop_details_recycleView).adapter = fAdapter
        findViewById<RecyclerView>(R.id.shop_details_recycleView).addItemDecoration(
            SpaceItemDecoration(10, 10, 10, 10)
        )

        findViewById<AppCompatTextView>(R.id.shop_details_unbind).setOnClickListener {
            showDialogConfirm()
        }

        // A non-OK code leaves the grid and name as they were and only shows the message; a null
        // msg shows an empty toast.
        viewModel.registerShopDetailsResult().observe(this) {
            if (it.code == StatusCode.OK) {
                findViewById<AppCompatTextView>(R.id.shop_details_name).text =
                    it.data?.shopName
                // A null album list still yields one item, the add tile, because updateData always
                // appends it.
                fAdapter?.updateData(it.data?.albums ?: ArrayList())
            } else {
                ToastUtil.get()?.showCustom(it.msg ?: "")
            }
        }

        // A single stream serves three actions, so the branch is chosen by it.data and the status
        // code is checked inside each branch.
        viewModel.registerShopItemResult().observe(this) {
            when (it.data) {
                ShopRespCategory.UNBIND -> {
                    // On success the flag is set before the result is built, so the caller sees
                    // changed=true and can reload.
                    if (it.code == StatusCode.OK) {
                        changed = true
                        ToastUtil.get()?.showCustom("解绑成功")
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("changed", this@ShopDetailsActivity.changed)
                        )
                        finish()
                    } else {
                        ToastUtil.get()?.showCustom("${it.msg}")
                    }
                }
                ShopRespCategory.UN_AUTH -> {
                    if (it.code == StatusCode.OK) {
                        ToastUtil.get()?.showCustom("已解除权限")
                        // Removal is by the id remembered at tap time, since the reply itself
                        // carries no album id here.
                        if (albumId != -1) {
                            fAdapter?.removeData(albumId)
                        }
                        // Reset on both outcomes so the card tap guard in the adapter accepts the
                        // next request.
                        albumId = -1
                    } else {
                        albumId = -1
                        ToastUtil.get()?.showCustom("${it.msg}")
                    }
                }
                ShopRespCategory.AUTH -> {
                    if (it.code == StatusCode.OK) {
                        ToastUtil.get()?.showCustom("分享成功")
                    } else {
                        ToastUtil.get()?.showCustom("${it.msg}")
                    }
                }
                else -> {

                }
            }
        }

        // The fetch is issued even when the id is -1.
        shopId = intent.getIntExtra("data", -1)
        viewModel.fetchShopDetails(shopId)
        // Registered in onCreate, as the Activity Result API requires, before the add tile can
        // launch it.
        launch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data: Intent? = result.data
                // A missing result intent or extra counts as false, so the grid reloads only when
                // the child reports a change.
                if (data?.getBooleanExtra("changed", false) == true) {
                    viewModel.fetchShopDetails(shopId)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun showDialogConfirm(
    ) {
        // Bottom-anchored confirmation sheet for unbinding the whole shop.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_frame_dialog_confirm)
        val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM     //设置Gravity
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of the screen width, so on a 1080 px screen this is about
        // 0.0139, roughly 15 px per side.
        layoutParams?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes = layoutParams
        // A null background lets the layout's own drawable show without the default window frame.
        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.findViewById<TextView>(R.id.frame_confirm_dialog_title)?.text = "是否确认解除绑定当前门店，解除后无法再使用"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.text = "确定"
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.text = "取消"
        dialog.show()

        // The dialog stays open on an invalid id so the toast is seen; it closes only after the
        // unbind request is sent.
        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.setOnClickListener {
            if (shopId == -1) {
                ToastUtil.get()?.showCustom("无效门店ID")
            } else {
                viewModel.doUnBindShop(shopId)
                dialog.dismiss()
            }
        }

        dialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Adapter whose last position is always the add tile; every other position is an album card.
     */
    @SuppressLint("SetTextI18n")
    inner class ShopDetailsAdapter : RecyclerView.Adapter<ViewHolder>() {

        private val frameList: MutableList<Album> = ArrayList()
        /**
         * Sentinel entry used only to give the add tile a slot; its fields are never bound.
         */
        private val album = Album(-1, null, null, null, 0, 0, null, null, null)
        private val options: RequestOptions = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.drawable.nophoto)
            .placeholder(R.drawable.nophoto)

        /**
         * Removes the first album with a matching id and redraws the whole list; an unknown id
         * changes nothing.
         */
        fun removeData(albumId: Int) {
            val d = frameList.find { it.albumId == albumId }
            d?.let { e ->
                frameList.remove(e)
                notifyDataSetChanged()
            }
        }

        /**
         * Replaces the contents and appends the sentinel, so the item count is always the album
         * count plus one.
         */
        fun updateData(v: List<Album>) {
            frameList.clear()
            frameList.addAll(v)
            frameList.add(album)
            notifyDataSetChanged()
        }

        /**
         * Type 0 is the add tile, type 1 a card; with three albums the size is 4, positions 0 to 2
         * are cards and position 3 is the tile.
         */
        override fun getItemViewType(position: Int): Int {
            return if (frameList.size == 0 || position == frameList.size - 1) {
                0
            } else {
                1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 1) {
                val view = LayoutInflater.from(this@ShopDetailsActivity)
                    .inflate(R.layout.layout_shop_details_item, parent, false)
                CardHolder(view)
            } else {
                val view = LayoutInflater.from(this@ShopDetailsActivity)
                    .inflate(R.layout.layout_add_item, parent, false)
                AddHolder(view)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                1 -> {
                    val rh = holder as CardHolder
                    // Safe to index because type 1 is never returned for the last slot, which
                    // holds the sentinel.
                    val album: Album = frameList[position]
                    rh.mGalleryName.text = album.name
                    rh.mGalleryPhotoSize.text =
                        getString(R.string.frame_list_item_photo_size1, album.picNum)
                    // A missing end time marks the button red and a set one grey; the button stays
                    // clickable either way.
                    if (album.endTime.isNullOrEmpty()) {
                        rh.mUnBind.setTextColor(resources.getColor(R.color.red))
                    } else {
                        rh.mUnBind.setTextColor(resources.getColor(R.color.hui))
                    }
                    rh.mUnBind.setOnClickListener {
                        // Remembers which album is being unauthorised so the UN_AUTH result can
                        // drop it from the list. Only one pending id is kept, so further taps
                        // are ignored until the reply arrives.
                        if (albumId != -1) return@setOnClickListener
                        albumId = album.albumId
                        viewModel.doUnAuthAlbum(album.albumId, album.shopId)
                    }
                    rh.mRoundImageView.setOnClickListener {
                        val intent = Intent(
                            this@ShopDetailsActivity,
                            AlbumsPhotoListActivity::class.java
                        )
                        // The id travels as a String, not an Int, so the receiving screen must
                        // read it as one.
                        intent.putExtra("albumId", album.albumId.toString())
                        intent.putExtra("createTime", album.createTime)
                        intent.putExtra("name", album.name)
                        startActivity(intent)
                    }
                    // With no cover the placeholder drawable is loaded directly with centre crop;
                    // otherwise the options' nophoto image covers both loading and errors.
                    if (album.cover.isNullOrEmpty()) {
                        rh.mRoundImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(this@ShopDetailsActivity).load(R.drawable.nophoto)
                            .apply(options).into(rh.mRoundImageView)
                    } else {
                        Glide.with(this@ShopDetailsActivity).load(album.cover)
                            .apply(options).into(rh.mRoundImageView)
                    }
                }
                else -> {
                    val ah = holder as AddHolder
                    // Tile width is half the screen less the converted margin; for a 1080 px
                    // screen and a 20 px margin that gives 530 px wide and 583 px tall, 1.1 times
                    // the width.
                    val screenWidth =
                        DimenUtils.getScreenDimens(this@ShopDetailsActivity).first
                    val width =
                        (screenWidth - DimenUtils.px2Dip(50, resources)) / 2
                    ah.itemView.layoutParams = RecyclerView.LayoutParams(
                        width,
                        (width * 1.1).toInt()
                    )
                    // Goes through the launcher so that returning with changed=true refreshes the
                    // grid.
                    ah.itemView.setOnClickListener {
                        val intent = Intent(this@ShopDetailsActivity, ShopAlbumsActivity::class.java)
                        intent.putExtra("shopId", shopId.toString())
                        launch?.launch(intent)
                    }
                }
            }
        }

        /**
         * Includes the sentinel, so this is never zero once updateData has run.
         */
        override fun getItemCount(): Int {
            return frameList.size
        }

        /**
         * Views of an album card, looked up once when the holder is created.
         */
        inner class CardHolder(itemView: View) : ViewHolder(itemView) {
            var mRoundImageView: AppCompatImageView =
                itemView.findViewById(R.id.iv_photo_name)
            var mGalleryName: AppCompatTextView =
                itemView.findViewById(R.id.tv_gallery_name)
            var mGalleryPhotoSize: AppCompatTextView =
                itemView.findViewById(R.id.tv_gallery_photo_num)
            var mUnBind: AppCompatTextView =
                itemView.findViewById(R.id.btn_unbind)
        }

        inner class AddHolder(itemView: View) : ViewHolder(itemView) {
            var addView: AppCompatImageView = itemView.findViewById(R.id.item_album_add)
        }
    }
}
