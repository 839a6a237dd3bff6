/*
 * Shows group albums as a grid or list of images, each with a name under it. The adapter keeps its
 * own list, which setData replaces as a whole. A tap on an image passes that item to the callback
 * set through setsphotoListener. Items with id "-1" or "-2" show fixed add icons instead of a
 * cover.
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
import com.daltavan.cn.vo.GroupsList

class GroupsAlbumsAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mCtx: Context
    private val mInflater: LayoutInflater
    private val mFriendsList: ArrayList<GroupsList>
    /**
     * Stays null until setsphotoListener is called, and taps before then do nothing.
     */
    private var mphotoListener: ((GroupsList) -> Unit)? = null
    fun setsphotoListener(photoListener: (GroupsList) -> Unit) {
        mphotoListener = photoListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = mInflater.inflate(R.layout.group_albums_img_item, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as CardHolder
        holder1.person_name.text = mFriendsList[position].name
        // The lambda reads the list at the position bound here, so it passes the item that was
        // shown when the row was bound.
        holder1.imageView.setOnClickListener { mphotoListener?.invoke(mFriendsList[position]) }
        val options = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.drawable.nophoto)
            .placeholder(R.drawable.nophoto)
        // The ids "-1" and "-2" pick bundled add icons. Any other id loads the cover URL, with
        // nophoto shown while it loads and if it fails.
        if (mFriendsList[position].id == "-1") {
            Glide.with(mCtx)
                .load(R.mipmap.main_album_add)
                .apply(options)
                .into(holder1.imageView)
        } else if (mFriendsList[position].id == ("-2")) {
            Glide.with(mCtx)
                .load(R.mipmap.peison_add)
                .apply(options)
                .into(holder1.imageView)
        } else {
            Glide.with(mCtx)
                .load(mFriendsList[position].cover)
                .apply(options)
                .into(holder1.imageView)
        }
    }

    override fun getItemCount(): Int {
        return mFriendsList.size
    }

    //设置数据
    fun setData(mGroupsList: ArrayList<GroupsList>) {
        // The rows are copied into the adapter's own list, so later adds or removes on the
        // caller's list do not change the rows. The GroupsList objects themselves are shared.
        mFriendsList.clear()
        mFriendsList.addAll(mGroupsList)
        notifyDataSetChanged()
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var person_name: TextView = itemView.findViewById(R.id.group_albums_name)

    }

    /**
     * Assigns the vals that were declared without initializers.
     */
    init {
        mCtx = ctx;
        mInflater = LayoutInflater.from(ctx)
        mFriendsList = ArrayList()
    }
}
