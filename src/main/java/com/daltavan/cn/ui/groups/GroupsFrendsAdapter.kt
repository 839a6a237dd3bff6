/*
 * Shows friends as rows with an avatar, shortened name, masked phone and tick box, and reports
 * which were ticked. setData replaces the list and redraws; onBindViewHolder writes each tick onto
 * its Friend object, and getIds reads those flags back, so ticks survive row recycling.
 */
package com.daltavan.cn.ui.groups

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.Friend
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import kotlin.text.replaceRange

class GroupsFrendsAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mFriendsList = ArrayList<Friend>()
    private val mCtx: Context = ctx

    private val mInflater: LayoutInflater = LayoutInflater.from(ctx)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = mInflater.inflate(R.layout.groups_friend_item, parent, false)

        return CardHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        (holder as CardHolder).apply {

            // Null or empty names show "--"; names over 8 characters keep their first 8 plus
            // "...", so a 10-character name loses its last 2. The !! cannot throw, as the empty
            // check has already ruled out null.
            friend_item_name.text = if (mFriendsList[position].name.isNullOrEmpty()) "--" else if (mFriendsList[position].name?.length!! > 8) "${
                mFriendsList[position].name?.subSequence(
                    0,
                    8
                )
            }..." else mFriendsList[position].name

            // Mobile numbers are shown with digits 4-7 masked
            friend_item_phone.text =
                if (mFriendsList[position].phone.isNullOrEmpty()) "" else if (isMobile(mFriendsList[position].phone
                        ?: "")
                ) mFriendsList[position].phone?.replaceRange(3, 7, "****").toString() else mFriendsList[position].phone
            val options = RequestOptions()
                .priority(Priority.NORMAL)
                .error(R.mipmap.ic_head_default)
                .placeholder(R.mipmap.ic_head_default)
            Glide.with(mCtx).load(mFriendsList[position].avatar).apply(options)
                .into(friend_icon)


            // A recycled row shows this item's tick, not its former item's.
            friend_item_checkBox.setOnCheckedChangeListener(null)
            // The listener captures this bind's position, so ticks go to the item now shown in
            // this row.
            friend_item_checkBox.isChecked = mFriendsList[position].isChecked
            friend_item_checkBox.setOnCheckedChangeListener { _, isChecked ->
                mFriendsList[position].isChecked = isChecked
            }
        }
    }

    override fun getItemCount(): Int {
        return mFriendsList.size
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var friend_icon: CircleImageView = itemView.findViewById(R.id.friend_icon)
        var friend_item_checkBox: CheckBox = itemView.findViewById(R.id.friend_item_checkBox)
        var friend_item_name: AppCompatTextView = itemView.findViewById(R.id.friend_item_name)
        var friend_item_phone: AppCompatTextView = itemView.findViewById(R.id.friend_item_phone)

    }

    /**
     * Gives ids of ticked friends in list order, skipping those whose id is null; an empty result
     * means none are ticked.
     */
    fun getIds(): ArrayList<Long> {
        val list = ArrayList<Long>()
        for (item in mFriendsList) {
            if (item.isChecked) item.id?.let { list.add(it.toLong()) }
        }
        return list
    }

    /**
     * Copies references in, so the caller's list can change without affecting the adapter, while
     * ticks still land on the shared Friend objects.
     */
    fun setData(list: ArrayList<Friend>) {
        mFriendsList.clear()
        mFriendsList.addAll(list)

        notifyDataSetChanged()

    }

    /**
     * Matches only a whole string of exactly 11 digits starting with 1; such phones are masked,
     * e.g. 10000000000 shows as 100****0000, and any other non-empty phone is shown as is.
     */
    fun isMobile(mobiles: String): Boolean {
        val regex = Regex("[1]\\d{10}")
        return regex.matches(mobiles)
    }
}
