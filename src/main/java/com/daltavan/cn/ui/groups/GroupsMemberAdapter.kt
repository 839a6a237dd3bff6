/*
 * Shows group members as rows with an avatar, shortened name and masked phone, plus a tick box
 * visible only in selection mode. setData sets that mode and replaces the list; each user tick is
 * stored on its Friend, then passed to the callback given to setcheckBoxListener, and getIds
 * collects ticked ids. Since ticks live on the Friend objects, they survive row recycling.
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

class GroupsMemberAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mFriendsList = ArrayList<Friend>()
    private val mCtx: Context = ctx
    /**
     * Read only while binding, so assigning it directly changes nothing on screen until rows are
     * bound again; setData sets it and redraws.
     */
    var isBox: Boolean = false
    private val mInflater: LayoutInflater = LayoutInflater.from(ctx)
    /**
     * Told the new state after each tick change; when null, nothing outside the adapter hears of
     * ticks.
     */
    private var mOnCheckedChangeListener: ((Boolean) -> Unit)? = null

    fun setcheckBoxListener(listener: ((Boolean) -> Unit)) {
        this.mOnCheckedChangeListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = mInflater.inflate(R.layout.groups_member_item, parent, false)
        return CardHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        (holder as CardHolder).apply {

            // Null or empty names show "--"; names over 8 characters keep the first 8 plus "...",
            // so a 12-character name shows 8 characters then "...".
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
            // With the listener detached, setting the state here neither writes to the row's
            // former item nor sends a call to the outside callback.
            friend_item_checkBox.isChecked = mFriendsList[position].isChecked
            friend_item_checkBox.setOnCheckedChangeListener { _, isChecked ->
                mFriendsList[position].isChecked = isChecked
                // Runs after the item's flag is updated, so a callback calling getIds already sees
                // this change.
                mOnCheckedChangeListener?.let { it(isChecked) }
            }
            // Hiding the box leaves the flags as they are, so getIds still returns items ticked
            // before the mode was switched off.
            friend_item_checkBox.visibility = if (isBox) View.VISIBLE else View.GONE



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
     * Collects ids of ticked members in list order; ticked members with a null id are skipped.
     */
    fun getIds(): ArrayList<Long> {
        val list = ArrayList<Long>()
        for (item in mFriendsList) {
            if (item.isChecked) item.id?.let { list.add(it.toLong()) }
        }
        return list
    }

    /**
     * The mode is set before the redraw so every rebound row uses it; items are copied in by
     * reference.
     */
    fun setData(list: ArrayList<Friend>, isbox: Boolean) {
        isBox = isbox
        mFriendsList.clear()
        mFriendsList.addAll(list)
        notifyDataSetChanged()

    }

    /**
     * True only for a whole string of 11 digits beginning with 1, e.g. 10000000000, which the row
     * then shows as 100****0000.
     */
    fun isMobile(mobiles: String): Boolean {
        val regex = Regex("[1]\\d{10}")
        return regex.matches(mobiles)
    }

}
