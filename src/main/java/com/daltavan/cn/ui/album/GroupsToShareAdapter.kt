/*
 * Lists GroupsList entries as a name beside a checkbox and keeps each row's tick in that entry's
 * isChecked, so the tick follows the data and not the recycled view. Every change is written back
 * to the entry first and then handed, with the entry's id, to the optional callback from
 * setcheckBoxListener. SetData appends to the rows already held rather than replacing them.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.R
import com.daltavan.cn.vo.GroupsList

class GroupsToShareAdapter(ctx: Context):
        RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Receives the new checked state and the id of the group whose box changed.
     */
    private var mOnCheckedChangeListener:((Boolean, String) -> Unit)?=null
    private var mCtx: Context
    private var mInflater: LayoutInflater
    private var mgroupsList: ArrayList<GroupsList>
    fun setcheckBoxListener( mOnCheckedChangeListener: (Boolean, String) -> Unit){
        this.mOnCheckedChangeListener=mOnCheckedChangeListener
    }
    /**
     * 创建群组分享每一行视图
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        val view:View=mInflater.inflate(R.layout.fragment_albums_grouptoshare_item,parent,false)
        return CardHolder(view)
    }
    //绑定数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val unqholder:CardHolder=holder as CardHolder
        unqholder.tv_groupsname.text=mgroupsList.get(position).name
        // Set again on every bind so that a recycled checkbox reports the row it now shows and shows
        // that row's own tick; rows with a null id never report.
        unqholder.checkBox_group.setOnCheckedChangeListener(null)
        // The stored tick is restored while no listener is attached, so the restore neither writes
        // into the model nor calls the callback.
        unqholder.checkBox_group.isChecked = mgroupsList.get(position).isChecked
        unqholder.checkBox_group.setOnCheckedChangeListener { buttonView, isChecked ->
            mgroupsList.get(position).isChecked = isChecked
            mOnCheckedChangeListener?.let { it1 ->
                mgroupsList.get(position).id?.let { it2 -> it1(isChecked, it2) }
            }
        }
    }

    class CardHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var tv_groupsname:TextView
        var checkBox_group:CheckBox

        init {
            tv_groupsname=itemView.findViewById(R.id.tv_groupsname)
            checkBox_group=itemView.findViewById(R.id.checkBox_group)
        }
    }

    override fun getItemCount(): Int {
        return mgroupsList.size
    }

    /**
     * Calling this twice with the same list shows every group twice, since nothing is cleared
     * first.
     */
    fun SetData(groupsList:ArrayList<GroupsList>){
        mgroupsList.addAll(groupsList)
        this.notifyDataSetChanged()
    }
    init {
        mCtx=ctx
        mInflater=LayoutInflater.from(ctx)
        this.mgroupsList= ArrayList()
    }
}
