/*
 * Shows a list of Interval names and marks each one whose type equals timeInterval, working as a
 * single-choice list. setData replaces the list and the selected type together. Tapping a row
 * reports its Interval to the listener, makes its type the selection and redraws all rows, so rows
 * with that type show the mark.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.R
import com.daltavan.cn.vo.Interval

class RotationtimeAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mInflater: LayoutInflater = LayoutInflater.from(ctx)
    private var mCtx: Context = ctx
    private var mDataList: ArrayList<Interval> = ArrayList()
    private var msetItemListener: ((item: Interval)->Unit)? = null
    /**
     * Type of the currently marked Interval, compared with each item's type during binding.
     */
    var timeInterval: String = ""

    fun setItemListener(setItemListener: (item: Interval)->Unit) {
        msetItemListener = setItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: View = mInflater.inflate(R.layout.rotation_time_item, parent, false)
        val cardsHolder = CardHolder(view)
        return cardsHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardsHolder = holder as CardHolder
        cardsHolder.time_txt.text = mDataList[position].name
        // Rows are reused, so visibility is set in both branches to clear a mark left by an
        // earlier item.
        if (timeInterval == mDataList[position].type) {
            cardsHolder.search_img.visibility = View.VISIBLE
        } else {
            cardsHolder.search_img.visibility = View.GONE
        }

        cardsHolder.time_txt.setOnClickListener {
            // position is captured at bind time. The listener runs before the selection changes,
            // so timeInterval still holds the previous type when it is called.
            msetItemListener?.invoke(mDataList[position])
            timeInterval = mDataList[position].type.toString()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the passed list do not
     * show until setData is called again.
     */
    fun setData(DataList: ArrayList<Interval>, timeInterval: String) {
        mDataList.clear()
        mDataList.addAll(DataList)
        this.timeInterval = timeInterval
        notifyDataSetChanged()
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var time_txt: TextView = itemView.findViewById(R.id.time_txt)
        var search_img: ImageView = itemView.findViewById(R.id.search_img)

    }
}
