/*
 * Shows each FramePictureDails as a card with the owner's avatar and name above a nested vertical
 * list of its pictures. setData replaces the whole list and rebinds every row. Each bind gives the
 * nested RecyclerView a fresh layout manager and a fresh AlbumsPhotoAdapter. The spacing
 * decoration is added only once per view, because recycled views keep theirs.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.ui.album.AlbumsPhotoAdapter
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.vo.FramePictureDails
import com.daltavan.cn.vo.PictureDails

import de.hdodenhof.circleimageview.CircleImageView

class FramePictureAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCtx = ctx
    private var mInflater: LayoutInflater = LayoutInflater.from(ctx)
    private var mFriendsList: ArrayList<FramePictureDails> = arrayListOf()
    private var msetItemListener: ((View, FramePictureDails) -> Unit)? = null

    fun setItemListener(setItemListener: (View, FramePictureDails) -> Unit) {
        this.msetItemListener = setItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return CardHolder(mInflater.inflate(R.layout.frame_picture_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        val CardHolder = holder as CardHolder
        // A null or empty owner name shows as "--" instead of a blank label.
        CardHolder.person_name.text =
            if (mFriendsList[i].owner?.name.isNullOrEmpty()) "--" else
                mFriendsList[i]?.owner?.name
        // The default head image appears while the avatar loads and stays when loading fails.
        val options = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.mipmap.ic_head_default)
            .placeholder(R.mipmap.ic_head_default)
        Glide.with(mCtx).load(mFriendsList[i]?.owner?.avatar).apply(options)
            .into(CardHolder.imageView)
        val gridLayoutManager =
            LinearLayoutManager(mCtx, LinearLayoutManager.VERTICAL, false)
        CardHolder.rel_picture.layoutManager = gridLayoutManager
        // Recycled holders already carry the spacing decoration
        if (CardHolder.rel_picture.itemDecorationCount == 0) {
            CardHolder.rel_picture.addItemDecoration(
                SpaceItemDecoration(
                    10, 10, 10, 10
                )
            )
        }
        // A new nested adapter per bind means a recycled card never keeps the pictures of the row
        // it showed before.
        val albumsPhotoAdapter = AlbumsPhotoAdapter(mCtx)
        CardHolder.rel_picture.adapter = albumsPhotoAdapter
        // pictureList has to be a non-null ArrayList at runtime, because the cast does not convert
        // other list types.
        albumsPhotoAdapter.setData(mFriendsList[i].pictureList as ArrayList<PictureDails>)
    }

    /**
     * matches needs the whole string to fit, so "10000000000" (eleven digits starting with 1)
     * passes, while a leading "+" or a twelfth digit fails.
     */
    fun isMobile(mobiles: String): Boolean {
        return Regex("[1]\\d{10}").matches(mobiles)
    }

    class CardHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var imageView: CircleImageView = itemView.findViewById(R.id.imageView)
        var person_name: TextView = itemView.findViewById(R.id.person_name)
        var rel_picture: RecyclerView = itemView.findViewById(R.id.rel_picture)
    }

    /**
     * Entries are copied into the adapter's own list, so later edits to the caller's list show
     * only after another setData.
     */
    fun setData(mGroupsList: ArrayList<FramePictureDails>) {
        mFriendsList.clear()
        mFriendsList.addAll(mGroupsList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mFriendsList.size
    }
}
