/*
 * Shows AlbumsInfo entries in a RecyclerView as a single-choice list whose selection lives in each
 * entry's isChecked flag. SetData fills the adapter's list, onBindViewHolder sends row 0's click
 * to the external listener and makes other rows toggle the selection, and GetData reads the
 * checked entry back.
 */
package com.daltavan.cn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.vo.AlbumsInfo

class AlbumsNameAdapter(
        private var mCtx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * SetData adds the caller's AlbumsInfo objects to this list, so the objects are shared and
     * isChecked changes made here show through them.
     */
    private var mgroupsList: ArrayList<AlbumsInfo> = ArrayList()

    private var mInflater: LayoutInflater = LayoutInflater.from(mCtx)
    private var mItemListener: ((Int)->Unit) ?= null

    fun setItemListener(itemListener: (Int)->Unit){
        mItemListener = itemListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = mInflater.inflate(R.layout.albums_sharelist_item, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CardHolder
        holder.tv_groupsname.text = mgroupsList[position].name
        // Row 0 also gets its checked state set, even though its checkbox is hidden below.
        holder.checkBox_group.isChecked = mgroupsList[position].isChecked
        if (position == 0) { //first item has no checkbox, its click goes to the item listener
            holder.checkBox_group.visibility = View.GONE
            holder.item.setOnClickListener {
                if (mItemListener != null) {

                    // The position is captured when the row is bound, and the listener receives
                    // that value.
                    mItemListener?.invoke(position)
                }
            }
        } else {
            holder.checkBox_group.visibility = View.VISIBLE
            holder.item.setOnClickListener {
                // Clicking the checked row unchecks it, so no row may end up selected.
                if (mgroupsList[position].isChecked) {
                    mgroupsList[position].isChecked = false
                    notifyDataSetChanged()
                } else { //clear all selections,only select clicked position
                    // This also clears row 0, so after clicking row 3 while row 1 is checked only
                    // row 3 is true.
                    for (i in mgroupsList.indices) {
                        if (mgroupsList[i].isChecked == true) {
                            mgroupsList[i].isChecked = false
                        }
                    }
                    //update the clicked position
                    mgroupsList[position].isChecked = true
                    // A full refresh rebinds every row so each checkbox shows its flag again.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mgroupsList.size
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_groupsname: TextView = itemView.findViewById(R.id.tv_groupsname)
        var checkBox_group: CheckBox = itemView.findViewById(R.id.checkBox_group)
        var item: LinearLayout = itemView.findViewById(R.id.item)
    }

    //replaces the shown groups with the given list
    fun SetData(groupsList: ArrayList<AlbumsInfo>) {
        mgroupsList.clear()
        mgroupsList.addAll(groupsList)
        notifyDataSetChanged()
    }

    //returns the last checked group, or null if none is checked
    fun GetData(): AlbumsInfo? {
        // Clicks leave at most one entry checked, but SetData may bring several, and then the last
        // one wins.
        var selectedGroup: AlbumsInfo? = null
        for (i in mgroupsList.indices) {
            if (mgroupsList[i].isChecked) {
                selectedGroup = mgroupsList[i]
            }
        }

        return selectedGroup
    }
}
