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

/**
 * Shows GroupsList entries as tags that can be selected one at a time, with an optional delete
 * mode. Tapping an unchecked tag clears every other isChecked flag, checks that tag and reports
 * its id. Tapping a checked tag unchecks it and reports "0". When setData is given del true, the
 * row whose name equals "删除标签" becomes a toggle for Mydel. While Mydel is true, the other rows
 * show delete buttons. A delete button reports the model to the delete callback and then removes
 * the row locally.
 */
class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var oldposition = -1
    //创建数据结合
    private var mDataList = ArrayList<GroupsList>()
    /**
     * Receives the id of the tag just checked, or "0" when a tag is unchecked.
     */
    private var mTagItemListener: ((String) -> Unit)? = null
    private var mDelListener: ((GroupsList) -> Unit)? = null
    private lateinit var mContext: Context

    /**
     * Toggled by tapping the special row. While it is true, every row except that one shows its
     * delete button.
     */
    var Mydel: Boolean = false

    /**
     * Set only through setData. It turns on the special handling of the row named "删除标签".
     */
    var Del: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_albums_tagname_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Del is stored before the list swap, so a single refresh draws both changes.
     */
    fun setData(dataList: ArrayList<GroupsList>, del: Boolean) {
        Del = del
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setTagItemListener(TagItemListener: (String) -> Unit) {
        mTagItemListener = TagItemListener
    }

    fun setDelListener(DelListener: (GroupsList) -> Unit) {
        mDelListener = DelListener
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
        holder.itemView.findViewById<TextView>(R.id.tv_albumsname).text = model.name

        //标签点击: 取消选中或单选当前标签
        holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setOnClickListener {
            // Unchecking restyles only this holder and does not refresh the list, so the other
            // rows stay as they are.
            if (model.isChecked) {
                model.isChecked = false
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setTextColor(mContext.resources.getColor(R.color.red))
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                    .setBackgroundResource(R.drawable.tag_shape_bg)
                mTagItemListener?.invoke("0")
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setTextColor(mContext.resources.getColor(R.color.white))
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                    .setBackgroundResource(R.drawable.button_circle_shape)
                // Keeps the selection single. Example: if A is checked and B is tapped, A becomes
                // false and B true, and the refresh redraws A in red and B in white.
                for (index in 0 until mDataList.size) {
                    if (mDataList[index].isChecked) {
                        mDataList[index].isChecked = false
                    }
                }
                model.isChecked = true
                notifyDataSetChanged()
                // A tag with a null id stays checked, but the listener is not told.
                model.id?.let {
                    mTagItemListener?.invoke(it)
                }
            }
        }

        // Styling comes from isChecked on every bind, so a recycled holder shows the state of its
        // new model.
        if (model.isChecked) {
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setTextColor(mContext.resources.getColor(R.color.white))
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                .setBackgroundResource(R.drawable.button_circle_shape)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setTextColor(mContext.resources.getColor(R.color.red))
            holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                .setBackgroundResource(R.drawable.tag_shape_bg)
        }
        if (Mydel) {
            if (model.name == "删除标签") {
                holder.itemView.findViewById<Button>(R.id.tag_del).visibility = View.GONE
            } else {
                holder.itemView.findViewById<Button>(R.id.tag_del).visibility = View.VISIBLE
            }


        } else {
            holder.itemView.findViewById<Button>(R.id.tag_del).visibility = View.GONE
        }
        // While Del is true, the branches below override the checked styling drawn above. Every
        // row ends up with the red unchecked look.
        if (Del) {
            if (model.name == "删除标签") {
                if (Mydel) {
                    holder.itemView.findViewById<TextView>(R.id.tv_albumsname).text = "完成"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_albumsname).text = "删除标签"
                }
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setBackgroundResource(R.drawable.tag_shape_bg)
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setTextColor(mContext.resources.getColor(R.color.red))
                // This replaces the selection click set earlier on the special row, so tapping it
                // only flips Mydel and redraws.
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname).setOnClickListener {
                    Mydel =!Mydel
                    notifyDataSetChanged()
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                    .setBackgroundResource(R.drawable.tag_shape_bg)
                holder.itemView.findViewById<TextView>(R.id.tv_albumsname)
                    .setTextColor(mContext.resources.getColor(R.color.red))
            }
        }
        // The callback sees the model before it is removed. The full refresh rebinds every row, so
        // each click handler then captures its updated position.
        holder.itemView.findViewById<Button>(R.id.tag_del).setOnClickListener {
            mDelListener?.invoke(model)
            mDataList.removeAt(position)
            notifyDataSetChanged()
        }

    }

    //定义一个ViewHolder继承自RecyclerView.ViewHolder
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
