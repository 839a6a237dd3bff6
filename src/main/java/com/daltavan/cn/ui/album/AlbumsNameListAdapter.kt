/*
 * Shows album names as a list of checkable rows and lets row clicks keep at most one album
 * selected. SetDate replaces the held list and redraws it. The row click handler flips the
 * isChecked flags stored on the AlbumsInfo objects themselves, and GetDate reads those flags back
 * to report the chosen album id.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.R
import com.daltavan.cn.vo.AlbumsInfo

class AlbumsNameListAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = ctx
    private val inflater: LayoutInflater
    /**
     * Holds the caller's own AlbumsInfo objects, so isChecked changes made here show on those same
     * objects.
     */
    private val albumsList = ArrayList<AlbumsInfo>()

    var n: Int = -1

    init {
        inflater = LayoutInflater.from(ctx)
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_groupsname: TextView
        var checkBox_group: CheckBox
        var item: LinearLayout
        init {
            tv_groupsname = itemView.findViewById(R.id.tv_groupsname)
            checkBox_group = itemView.findViewById(R.id.checkBox_group)
            item = itemView.findViewById(R.id.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardHolder(inflater.inflate(R.layout.albums_sharelist_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder
        cardHolder.tv_groupsname.text = albumsList[position].name
        cardHolder.checkBox_group.isChecked = albumsList[position].isChecked
        // Single selection: clicking an unchecked item unchecks all others
        cardHolder.item.setOnClickListener {
            // Clicking the checked row clears it and leaves no album selected, so only that one
            // row needs redrawing.
            if (albumsList[position].isChecked){
                albumsList[position].isChecked = false
                notifyItemChanged(position)
            }else{
                for (i in 0 until albumsList.size){
                    if (albumsList[i].isChecked)
                        albumsList[i].isChecked = false

                }
                albumsList[position].isChecked = true
                // Any other row may have just been unchecked, so the whole list is rebound.
                notifyDataSetChanged()
            }
        }

    }

    override fun getItemCount(): Int {
        return albumsList.size
    }



    fun SetDate(groupsList: ArrayList<AlbumsInfo>, n: Int) {
        // Clearing first means each call replaces the contents instead of appending to them.
        albumsList.clear()
        albumsList.addAll( groupsList)
        notifyDataSetChanged()
    }
    fun GetDate():String?{
        var a :String?=null
        // Returns the albumId, as text, of the last checked album in list order, or null when none
        // is checked; with row clicks alone at most one can be checked.
        for ((index) in albumsList.withIndex()){
            if (albumsList[index].isChecked){
               a=albumsList[index].albumId.toString()
            }
        }
        return a
    }

}
