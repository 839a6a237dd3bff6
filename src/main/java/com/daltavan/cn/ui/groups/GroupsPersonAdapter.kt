/*
 * Shows group members as circular avatar cells with a shortened name and an optional delete label
 * in a RecyclerView. setData replaces the whole list and records the current user's id, and setDel
 * switches delete mode; both redraw every row. Taps on the avatar or on the delete label go to
 * callbacks registered through msetItemListener and setDelListener. A delete tap also removes that
 * member from the adapter's own list.
 */
package com.daltavan.cn.ui.groups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.Friend
import de.hdodenhof.circleimageview.CircleImageView

class GroupsPersonAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCtx: Context = ctx
    private var mInflater: LayoutInflater = LayoutInflater.from(ctx)
    private var mFriendsList: ArrayList<Friend> = arrayListOf()
    private var msetItemListener: ((Friend, View, Int) -> Unit)? = null
    private var msetDelListener: ((Friend) -> Unit)? = null
    /**
     * Id whose row never shows the delete label in delete mode; it is set only by setData.
     */
    private var UserId: String? = null
    private var Del: Boolean = false
    
    fun setDelListener(setDelListener: (Friend) -> Unit) {
        msetDelListener = setDelListener
    }

    fun msetItemListener(setItemListener: (Friend, View, Int) -> Unit) {
        msetItemListener = setItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.group_person_img_item, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardHolder -> {
                // The delete callback receives the Friend before it is removed here. The whole
                // list is then redrawn, so later rows move up by one position.
                holder.tv_Del.setOnClickListener {
                    msetDelListener?.let { it(mFriendsList[position])}
                    mFriendsList.removeAt(position)
                    notifyDataSetChanged()
                }
                // In delete mode every row gets the label except the one whose id matches UserId.
                // With delete mode off, no row shows it.
                if (Del) {
                    if (UserId == mFriendsList[position].id) {
                        holder.tv_Del.visibility = View.GONE
                    } else {
                        holder.tv_Del.visibility = View.VISIBLE
                    }
                } else {
                    holder.tv_Del.visibility = View.GONE
                }
                holder.imageView.setOnClickListener { v ->
                    msetItemListener?.let { it(mFriendsList[position], v, position) }
                }
                val options1 = RequestOptions()
                    .priority(Priority.NORMAL)
                    .error(R.mipmap.ic_head_default)
                    .placeholder(R.mipmap.ic_head_default)
                // Rows with id "1" or "2" show fixed add and remove icons instead of an avatar.
                // Their delete label stays hidden even in delete mode, because this check runs
                // after the one above and overrides it.
                if (mFriendsList[position].id == "1") {
                    holder.tv_Del.visibility = View.GONE
                    Glide.with(mCtx).load(R.mipmap.add_round).into(holder.imageView)
                } else if (mFriendsList[position].id == "2") {
                    holder.tv_Del.visibility = View.GONE
                    Glide.with(mCtx).load(R.mipmap.del_round).into(holder.imageView)
                } else {
                    Glide.with(mCtx).load(mFriendsList[position].avatar).apply(options1).into(holder.imageView)
                }
                // Names longer than three characters are cut to three characters plus an ellipsis,
                // so "Alexander" shows as "Ale...". Null or empty names show "--".
                holder.group_albums_name.text = mFriendsList[position].name.let { if (it.isNullOrEmpty()) "--" else if (it.length > 3) "${it.subSequence(0, 3)}..." else it }
            }
        }
    }

    override fun getItemCount(): Int {
        return mFriendsList.size
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: CircleImageView = itemView.findViewById(R.id.imageView)
        var group_albums_name: TextView = itemView.findViewById(R.id.person_name)
        var tv_Del: TextView = itemView.findViewById(R.id.tv_Del)
    }

    /**
     * Returns true only when the whole string is 11 digits starting with 1, because matches
     * requires the entire input to fit the pattern.
     */
    fun isMobile(mobiles: String): Boolean {
        val regex = "[1]\\d{10}".toRegex()
        return regex.matches(mobiles)
    }

    fun setData(mGroupsList: ArrayList<Friend>, userId: String) {
        mFriendsList.clear()
        mFriendsList.addAll(mGroupsList)
        UserId = userId
        notifyDataSetChanged()
    }
    
    fun setDel(del: Boolean){
        Del = del
        notifyDataSetChanged()
    }
    
}
