/*
 * Shows GroupsList entries as tag chips with a delete button. An entry named "删除标签" acts as a
 * toggle: tapping it flips Mydel, which shows or hides the delete buttons on every other entry,
 * and its label reads "完成" while delete mode is on. A delete tap sends the entry to the delete
 * listener, then removes it locally and redraws. The Context used for colours is taken from the
 * parent in onCreateViewHolder, so binding relies on holder creation having run first.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.R
import com.daltavan.cn.vo.GroupsList

class TagPicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList = arrayListOf<GroupsList>()
    private lateinit var mContext: Context
    private var mTagItemListener: ((tagData: String) -> Unit)? = null
    /**
     * Receives the removed entry before it leaves the local list.
     */
    private var mDelListener: ((tagData: GroupsList) -> Unit)? = null
    /**
     * Delete mode read during binding; only a tap on the toggle entry changes it.
     */
    var Mydel = false
    /**
     * Stores del in Del; Mydel, which binding reads, is left as it was.
     */
    fun setData(dataList: ArrayList<GroupsList>, del: Boolean) {
        this.Del = del
        this.mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setTagItemListener(listener: ((tagData: String) -> Unit)) {
        mTagItemListener = listener
    }
    fun setDelListener(listener: ((tagData: GroupsList) -> Unit)) {
        mDelListener = listener
    }


    /**
     * The !! throws if a null view is passed.
     */
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    override fun getItemCount(): Int = mDataList.size
    var Del = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Kept for resources in onBindViewHolder; the lateinit field must be set here before any
        // bind.
        mContext = parent.context
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, parent, false)
        return ViewHolder(itemView)


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val ItemId = mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_albumsname).text = ItemId.name
        holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setPadding(20, 10, 20, 10)
       //是否删除标签
        if(Mydel){
            if ( ItemId.name=="删除标签"){
                holder.itemView.findViewById<Button>(R.id.tag_del).visibility = View.GONE
            }else{
                holder.itemView.findViewById<Button>(R.id.tag_del).visibility = View.VISIBLE
            }
        }else{
            holder.itemView.findViewById<Button>(R.id.tag_del).visibility = View.GONE
        }
        // The listener runs first, then removal shifts later entries down, so all rows are
        // notified to pick up new positions.
        holder.itemView.findViewById<Button>(R.id.tag_del).setOnClickListener {
            mDelListener?.invoke(ItemId)
            mDataList.removeAt(position)
            notifyDataSetChanged()
        }

        // The toggle entry gets a round background, white text and a click handler; its label
        // depends on Mydel.
        if (ItemId.name == "删除标签") {


            if (Mydel) {

                holder.itemView.findViewById<TextView>(R.id.tv_albumsname).text =
                    "完成"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname).text =
                    "删除标签"
            }

            holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                .setBackgroundResource(R.drawable.button_circle_shape)
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                .setTextColor(mContext.resources.getColor(R.color.white))
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setPadding(20, 10, 20, 10)
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setOnClickListener {

                // Flipping the mode and redrawing every row shows or hides all delete buttons at
                // once.
                Mydel = !Mydel
                notifyDataSetChanged()
            }
        } else {
            // Ordinary tags get the tag background and red text, with no click handler on the
            // label.
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                .setBackgroundResource(R.drawable.tag_shape_bg)
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                .setTextColor(mContext.resources.getColor(R.color.red))
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setPadding(20, 10, 20, 10)
        }
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder across
     * positions.
     */
    override fun getItemViewType(position: Int): Int {

        return position
    }
}
