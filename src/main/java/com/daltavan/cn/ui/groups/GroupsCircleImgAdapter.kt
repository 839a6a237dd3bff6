/*
 * Shows groups as round avatars with names and keeps a single selected group. In a checked row the
 * line layout is hidden and the linear layout is shown, with a larger avatar in the search view. A
 * tap clears isChecked on every item, sets it on the tapped one, reports the position to the
 * callback and rebinds all rows. An item with id "-100" only reports its position and leaves the
 * selection as it is. The last position always shows the add-group icon, whatever its data holds.
 */
package com.daltavan.cn.ui.groups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavan.cn.ImageHead.view.SynthesizedImageView
import com.daltavan.cn.R
import com.daltavan.cn.vo.GroupsList

class GroupsCircleImgAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mCtx: Context
    private val mInflater: LayoutInflater
    private val mFriendsList: ArrayList<GroupsList>
    private var mcirclesphotoListener: ((Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        view = mInflater.inflate(R.layout.groups_circle_img, parent, false)
        return CardHolder(view)
    }

    fun setcirclesphotoListener(circlesphotoListener: (Int) -> Unit) {
        mcirclesphotoListener = circlesphotoListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as CardHolder
        holder1.group_name.setText(mFriendsList[position].name)
        val pos = position
        holder1.circle1.setOnClickListener {
            // The "-100" entry sends the tap on without touching isChecked or rebinding.
            if (mFriendsList[pos].id == "-100") {
                mcirclesphotoListener?.invoke(position)
            } else {
                // After this loop at most one item is checked. The flags live on the shared
                // GroupsList objects, so holders of those objects see the change too.
                for (i in mFriendsList.indices) {
                    mFriendsList[i].isChecked = false
                }
                mFriendsList[pos].isChecked = true
                mcirclesphotoListener?.invoke(position)
                notifyDataSetChanged()
            }
        }
        // A checked row hides line and shows linear, and an unchecked row does the reverse.
        if (mFriendsList[position].isChecked) {
            holder1.line.visibility = View.GONE
            holder1.linear.visibility = View.VISIBLE
        } else {
            holder1.line.visibility = View.VISIBLE
            holder1.linear.visibility = View.GONE
        }
        // This test runs before the avatar checks, so with four items position 3 gets the add icon
        // and its avatars are not used. Its search view is not set here.
        if (position == itemCount - 1) {
            holder1.circle1.setImageDrawable(mCtx.getDrawable(R.mipmap.main_group_add))
        } else if (mFriendsList[position].avatars.size == 1) {
            Glide.with(mCtx).load(mFriendsList[position].avatars[0]).into(holder1.circle1)
            Glide.with(mCtx).load(mFriendsList[position].avatars[0]).into(holder1.search)
        } else {
            holder1.circle1.displayImage(mFriendsList[position].avatars)
                .synthesizedWidthHeight(60, 60)
                .load()
            holder1.search.displayImage(mFriendsList[position].avatars)
                .synthesizedWidthHeight(70, 70)
                .load()
        }
    }

    override fun getItemCount(): Int {
        return mFriendsList.size
    }

    /**
     * Copies the rows into the adapter's own list and rebinds every row.
     */
    fun SetData(mList: ArrayList<GroupsList>) {
        mFriendsList.clear()
        mFriendsList.addAll(mList)
        notifyDataSetChanged()
    }

    /**
     * Each position gets its own view type, so holders are only reused at the same position, even
     * though every type inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var circle1: SynthesizedImageView = itemView.findViewById(R.id.circle1)
        var search: SynthesizedImageView = itemView.findViewById(R.id.search)
        var line: LinearLayout = itemView.findViewById(R.id.line)
        var linear: LinearLayout = itemView.findViewById(R.id.linear)
        var group_name: TextView = itemView.findViewById(R.id.group_name)

    }

    /**
     * Assigns the vals that were declared without initializers.
     */
    init {
        mCtx = ctx
        mInflater = LayoutInflater.from(ctx)
        mFriendsList = ArrayList();
    }
}
