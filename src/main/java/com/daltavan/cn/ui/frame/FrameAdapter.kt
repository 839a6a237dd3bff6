/*
 * Binds a list of device records into cards that show the name, photo count, online state, update
 * badge and cover image, and routes card clicks to callbacks. updateData replaces the backing list
 * wholesale and redraws everything. Click lambdas read the listener fields only when invoked, so
 * listeners set after binding still take effect. A click with no listener set does nothing.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.FrameInfo

class FrameAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val frameList: ArrayList<FrameInfo> = ArrayList()
    private var mCtx: Context = ctx
    private var mInflater: LayoutInflater = LayoutInflater.from(ctx)
    /**
     * The default frame image is shown while loading and again if the load fails.
     */
    private var options = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.mipmap.ic_frame_item_default)
            .placeholder(R.mipmap.ic_frame_item_default)

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list stay
     * hidden until the next call.
     */
    public fun updateData(v: List<FrameInfo>) {
        frameList.clear()
        frameList.addAll(v)
        notifyDataSetChanged()
    }

    fun setItemUnbindListener(UnBindListener: (info: FrameInfo) -> Unit) {
        mUnBindListener = UnBindListener
    }

    fun setItemPhotoManagerListener(PhotoManagerListener: (info: FrameInfo) -> Unit) {
        mPhotoManageListener = PhotoManagerListener
    }

    /**
     * Writes the same field as setItemPhotoManagerListener, so whichever of the two is called last
     * wins, and it serves both photo buttons.
     */
    fun setItemPhotoListener(PhotoManagerListener: (info: FrameInfo) -> Unit) {
        mPhotoManageListener = PhotoManagerListener
    }

    fun seNameListener(NameListener: (info: FrameInfo) -> Unit) {
        mNameListener = NameListener
    }

    fun setNewsListener(NewsListener: (info: FrameInfo) -> Unit) {
        mNewsListener = NewsListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardHolder(mInflater.inflate(R.layout.layout_frame_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardHolder).let { holder ->
            frameList[position].run {
                holder.mGalleryPhotoSize.text = num
                // Only state 1 counts as online. Every other value gets the grey point and the
                // offline text.
                if (this.state != 1) {
                    holder.point.setImageDrawable(mCtx.getDrawable(R.drawable.ic_cycle_point))
                    holder.state.text = "设备离线"
                } else {
                    holder.state.text = "设备在线"
                    holder.point.setImageDrawable(mCtx.getDrawable(R.drawable.ic_cycle_point_green))
                }
                // The news badge shows only when the current and latest versions differ. Its click
                // listener is attached only in that branch.
                if (currentVersion == latestVersion) {
                    holder.frame_news.visibility = View.GONE
                } else {
                    holder.frame_news.visibility = View.VISIBLE
                    // The lambda captures position at bind time and looks the item up in frameList
                    // when clicked.
                    holder.frame_news.setOnClickListener { mNewsListener?.invoke(frameList[position]) }
                }
                // A managerFlag of 1 marks a card the user manages: the plain name and the edit
                // icon. Any other value, or a null flag, appends the shared-by-a-friend note and
                // hides the edit icon.
                if (managerFlag?.toInt() == 1) {
                    holder.mGalleryName.text = name
                    holder.tv_name_edit.visibility = View.VISIBLE
                } else {
                    holder.mGalleryName.text = name + "(来自好友分享)"
                    holder.tv_name_edit.visibility = View.GONE
                }
            }
            holder.mUnBind.setOnClickListener { mUnBindListener?.invoke(frameList[position]) }
            holder.mRoundImageView.setOnClickListener { mPhotoManageListener?.invoke(frameList[position]) }
            holder.mManagePhoto.setOnClickListener { mPhotoManageListener?.invoke(frameList[position]) }
            holder.tv_name_edit.setOnClickListener { mNameListener?.invoke(frameList[position]) }
            // A null or empty cover loads the default image stretched with FIT_XY. Otherwise the
            // layout's own scale type is restored, since a recycled holder may still carry FIT_XY
            // from an earlier item.
            if (frameList[position].cover.isNullOrEmpty()) {
                holder.mRoundImageView.scaleType = ImageView.ScaleType.FIT_XY
                Glide.with(mCtx).load(R.mipmap.ic_frame_item_default).apply(options).into(holder.mRoundImageView)
            } else {
                holder.mRoundImageView.scaleType = holder.defaultScaleType
                Glide.with(mCtx).load(frameList[position].cover).apply(options).into(holder.mRoundImageView)
            }
        }
    }

    override fun getItemCount(): Int {
        return frameList.size
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mRoundImageView: AppCompatImageView = itemView.findViewById(R.id.iv_photo_name)
        /**
         * Read once from the inflated layout, before any binding changes it, so onBindViewHolder
         * can undo FIT_XY.
         */
        val defaultScaleType: ImageView.ScaleType = mRoundImageView.scaleType
        var mGalleryName: AppCompatTextView = itemView.findViewById(R.id.tv_gallery_name)
        var mGalleryPhotoSize: AppCompatTextView = itemView.findViewById(R.id.tv_gallery_photo_num)
        var mUnBind: DrawableCenterTextView = itemView.findViewById(R.id.btn_unbind)
        var mManagePhoto: DrawableCenterTextView = itemView.findViewById(R.id.btn_photo_manage)
        var state: AppCompatTextView = itemView.findViewById(R.id._state)
        var tv_name_edit: ImageView = itemView.findViewById(R.id.tv_name_edit)
        var point: ImageView = itemView.findViewById(R.id.point)
        var frame_news: ImageView = itemView.findViewById(R.id.frame_news)
    }


    /**
     * Unset listeners stay null, and the safe-call invocations turn those clicks into no-ops.
     */
    private var mUnBindListener: ((info: FrameInfo) -> Unit)? = null
    private var mPhotoManageListener: ((info: FrameInfo) -> Unit)? = null
    private var mNameListener: ((info: FrameInfo) -> Unit)? = null
    private var mNewsListener: ((info: FrameInfo) -> Unit)? = null
}
