/*
 * Shows a list of FrameController members in a RecyclerView, one CardHolder per row, each with a
 * shortened name, a masked phone number, an avatar, and either a label or a remove button. setData
 * copies a list into the adapter's own mFriendsList, which onBindViewHolder reads by position.
 * Tapping remove hands that member to the listener from setDelListener, then drops the row locally
 * without waiting for any answer.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.FrameController
import de.hdodenhof.circleimageview.CircleImageView

class FrameMemberAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mCtx: Context
    private val mInflater: LayoutInflater
    private val mFriendsList: ArrayList<FrameController> = ArrayList()

    /**
     * Optional; when unset, a remove tap still drops the row but tells no one.
     */
    private var mDelListener: ((FrameController) -> Unit)? = null

    fun setDelListener(mDelListener: (FrameController) -> Unit) {
        this.mDelListener = mDelListener
    }

    init {
        mCtx = ctx
        mInflater = LayoutInflater.from(ctx)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.frame_member_item, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CardHolder
        holder.friend_item_name
            .text = mFriendsList[position].name.run {
                when {
                    isNullOrEmpty() -> "--"
                    // Names longer than 8 characters are cut to their first 8 characters plus
                    // "...", so a 10-character name shows as 8 characters and the ellipsis.
                    length > 8 -> "${subSequence(0, 8)}..."
                    else -> this
                }
            }

        holder.friend_item_phone
            .text = mFriendsList[position].phone.run {
                when {
                    isNullOrEmpty() -> ""
                    // Only an 11-digit number starting with 1 is masked: indices 3 through 6
                    // become ****, so 13812345678 shows as 138****5678, and any other value shows
                    // unchanged.
                    isMobile(this) -> replaceRange(3..6, "****")
                    else -> this
                }
            }

        // The default head image shows while the avatar loads and also when the load fails.
        val options: RequestOptions = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.mipmap.ic_head_default)
            .placeholder(R.mipmap.ic_head_default)

        Glide.with(mCtx)
            .load(mFriendsList[position].avatar)
            .apply(options)
            .into(holder.friend_icon)

        // Flag 1 shows the text label in place of the remove button, so those rows offer no remove
        // action.
        when (mFriendsList[position].managerFlag) {
            1 -> {
                holder.friend_item_text.visibility = View.VISIBLE
                holder.friend_item_remove.visibility = View.GONE
            }
            else -> {
                holder.friend_item_text.visibility = View.GONE
                holder.friend_item_remove.visibility = View.VISIBLE
            }
        }
        holder.friend_item_remove.setOnClickListener {
            //remove manager
            mDelListener?.invoke(mFriendsList[position])
            mFriendsList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mFriendsList.size
    }

    fun setData(list: ArrayList<FrameController>) {
        mFriendsList.clear()
        mFriendsList.addAll(list)
        notifyDataSetChanged()
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var friend_icon: CircleImageView = itemView.findViewById(R.id.friend_icon)
        var friend_item_name: AppCompatTextView = itemView.findViewById(R.id.friend_item_name)
        var friend_item_phone: AppCompatTextView = itemView.findViewById(R.id.friend_item_phone)
        var friend_item_text: AppCompatTextView = itemView.findViewById(R.id.friend_item_text)
        var friend_item_remove: AppCompatImageView = itemView.findViewById(R.id.friend_item_remove)
    }

    /**
     * matches needs the whole string to fit the pattern, so only exactly 11 digits with a leading
     * 1 count.
     */
    fun isMobile(mobiles: String): Boolean = Regex("[1]\\d{10}").matches(mobiles)

}
