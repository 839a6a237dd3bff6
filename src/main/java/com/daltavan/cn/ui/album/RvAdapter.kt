/*
 * Shows a list of AlbumsNamesModel shop names where one row at a time is selected: a row whose
 * styte is 1 is drawn red with its marker visible, and every other row is drawn black with the
 * marker hidden. setData copies the given list and points showid at the first marked row. A tap on
 * a row first moves the selection there through setOnItemClickListener, which redraws all rows,
 * and then passes that row's model to the callback set by setItemClickListener.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.R

class RvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //创建数据结合
    private var mDataList = ArrayList<AlbumsNamesModel>()
    /**
     * Called after the selection has moved, so the model it receives already has styte set to 1.
     */
    private var mItemClickListener: ((AlbumsNamesModel) -> Unit)? = null
    /**
     * Index of the row that currently holds styte 1. setData and setOnItemClickListener keep it in
     * step with mDataList.
     */
    private var showid:Int=0
    /**
     * Assigned on each onCreateViewHolder. onBindViewHolder reads it only to resolve the red and
     * black colours.
     */
    private lateinit var mContext:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_albums_albumsname_item, parent, false)
        return ViewHolder(view)
    }

    fun setItemClickListener(ItemClickListener: (AlbumsNamesModel) -> Unit) {
        mItemClickListener = ItemClickListener
    }

    fun setData(dataList: ArrayList<AlbumsNamesModel>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        // Example: styte values [0, 1, 0] give showid 1. If no row is marked, or the list is
        // empty, indexOfFirst returns -1, which is raised to 0.
        showid = mDataList.indexOfFirst { it.styte == 1 }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
    /*
    数据loding
    */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //获取对应位置的Model
        val model = mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_albumsname).text=model.shopName
        /*
        * 1 红色, 显示标记
        * 其他 黑色, 隐藏标记
        */
        if (model.styte == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setTextColor(mContext.resources.getColor(R.color.red))
            holder.itemView.findViewById<TextView>(R.id.view_sc).visibility= View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setTextColor(mContext.resources.getColor(R.color.black))
            holder.itemView.findViewById<TextView>(R.id.view_sc).visibility= View.GONE
        }
        //条目点击事件
        holder.itemView.setOnClickListener {
             // The selection changes before the callback runs, so the callback sees the updated
             // styte values.
             setOnItemClickListener(position)
             mItemClickListener?.invoke(mDataList[position])
        }
    }
    //定义一个ViewHolder继承自RecyclerView.ViewHolder
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Both position and showid must be valid indexes into mDataList; setData resets showid to the
     * marked row, or 0. The old row is cleared before the new one is set, so tapping the row
     * already at showid leaves it at 1.
     */
    fun setOnItemClickListener(position: Int) {
      mDataList[showid].styte = 0
      mDataList[position].styte = 1
      showid = position
      notifyDataSetChanged()
    }
}
