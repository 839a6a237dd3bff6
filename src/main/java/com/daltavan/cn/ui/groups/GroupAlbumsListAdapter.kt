/*
 * Lists photo albums with their name, picture count and cover, plus a share button whose label
 * depends on one adapter-wide IsShow flag. setData replaces the albums and sets that flag in one
 * step, then redraws. Both listeners receive the AlbumsInfo of the tapped row: the share callback
 * from the button and the photo callback from the cover.
 */
package com.daltavan.cn.ui.groups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.AlbumsInfo

class GroupAlbumsListAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mCtx = ctx
    private val mInflater: LayoutInflater = LayoutInflater.from(ctx)
    private val malbumsList = ArrayList<AlbumsInfo>()
    private var mAlbumsshareListener: ((data: AlbumsInfo) -> Unit)? = null
    private var mAlbumsphotoListener: ((data: AlbumsInfo) -> Unit)? = null
    /**
     * Shared by all rows: true labels the share button "授权相册", false labels it "同步相册".
     */
    private var IsShow = false

    fun setAlbumsshareListener(mAlbumsshareListener: (data: AlbumsInfo) -> Unit) {
        this.mAlbumsshareListener = mAlbumsshareListener
    }

    fun setAlbumsphotoListener(mAlbumsphotoListener: (data: AlbumsInfo) -> Unit) {
        this.mAlbumsphotoListener = mAlbumsphotoListener
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.group_albums_item, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder
        cardHolder.tv_albumsname.text = malbumsList[position].name
        cardHolder.tv_imagenums.text = malbumsList[position].picNum

        if (IsShow) {
            cardHolder.share.text = "授权相册"

        } else {
            cardHolder.share.text = "同步相册"

        }
        // The click handlers capture the bound position and read the list only when tapped. They
        // report whatever item sits at that index at click time.
        cardHolder.share.setOnClickListener {
            mAlbumsshareListener?.invoke(malbumsList[position])
        }
        cardHolder.imageView2.setOnClickListener {
            mAlbumsphotoListener?.invoke(malbumsList[position])
        }


        // The nophoto drawable shows while the cover loads and again if loading fails.
        val requestOptions: RequestOptions = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.drawable.nophoto) //加载错误，显示此图片
            .placeholder(R.drawable.nophoto) //加载中，显示此图片,
        Glide.with(mCtx)
            .load(malbumsList[position].cover)
            .apply(requestOptions)
            .into(cardHolder.imageView2)

    }


    override fun getItemCount(): Int {
        return malbumsList.size
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView2: ImageView = itemView.findViewById(R.id.imageView2)
        var tv_albumsname: TextView = itemView.findViewById(R.id.tv_albumsname)
        var tv_imagenums: TextView = itemView.findViewById(R.id.tv_imagenums)
        var share: TextView = itemView.findViewById(R.id.share_group)

    }


    fun getIsShow(): Boolean {
        return IsShow
    }

    /**
     * Changes the flag without notifying the adapter, so rows already on screen keep their old
     * label until they are bound again.
     */
    fun setIsShow(isShow: Boolean) {
        IsShow = isShow
    }

    /**
     * Unlike setIsShow, this ends with notifyDataSetChanged, so every visible row is rebound with
     * the new list and label.
     */
    fun setData(albumsList: ArrayList<AlbumsInfo>, isShow: Boolean) {
        malbumsList.clear()
        malbumsList.addAll(albumsList)
        IsShow = isShow
        notifyDataSetChanged()
    }


}
