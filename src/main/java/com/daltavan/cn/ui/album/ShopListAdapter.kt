package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.R

/**
 * Binds shop names with single selection: the tapped name turns red and shows its marker, and
 * every other row turns black with the marker hidden. A tap on the name text first moves styte 1
 * from showid to the tapped row and redraws the list. It then hands the row's model to the
 * edit-name callback. setData swaps the rows but leaves showid as it was.
 */
class ShopListAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used only to resolve the red and black colours while binding.
     */
    private var mCtx = ctx
    private var mInflater = LayoutInflater.from(ctx)
    private var malbumsList = ArrayList<AlbumsNamesModel>()
    private var mEditNameListener: ((AlbumsNamesModel) -> Unit)? = null
    /**
     * Index of the last row selected by a tap. It starts at 0 and setData does not reset it.
     */
    private var showid:Int=0

    fun setEditNameListener(EditNameListener: (AlbumsNamesModel) -> Unit) {
        this.mEditNameListener = EditNameListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mInflater.inflate(R.layout.fragment_albums_albumsname_item, parent, false)
        return CardHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardHolder).run {
            tv_albumsname.text = malbumsList.get(position).shopName
            if (malbumsList[position].styte == 1) {
                tv_albumsname.setTextColor(mCtx.resources.getColor(R.color.red))
                view_sc.visibility= View.VISIBLE
            }else{
                tv_albumsname.setTextColor(mCtx.resources.getColor(R.color.black))
                view_sc.visibility= View.GONE
            }
            // The click is attached to the name text, not the whole row, so taps elsewhere on the
            // item do nothing.
            tv_albumsname.setOnClickListener {
                setOnItemClickListener(position)
                mEditNameListener?.invoke(malbumsList[position])
            }
        }
    }

    /**
     * position must index into malbumsList. The old selection is cleared first, so
     * re-tapping the selected row keeps it selected.
     */
    fun setOnItemClickListener(position: Int) {
        // The size check covers the case where showid points past a shorter list. Example: showid
        // 4 after a reload down to 2 rows skips the clear, and only the tapped row is set to 1.
        if (showid < malbumsList.size) malbumsList[showid].styte = 0
        malbumsList[position].styte = 1
        showid = position
        notifyDataSetChanged()

    }
    fun setData(dataList: ArrayList<AlbumsNamesModel>) {
        malbumsList.clear()
        malbumsList.addAll(dataList)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return malbumsList.size
    }

    /**
     * Looks up both views once per holder, so binding reuses the stored references.
     */
    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_albumsname: TextView
        var view_sc: TextView

        init {
            tv_albumsname = itemView.findViewById(R.id.tv_albumsname)
            view_sc = itemView.findViewById(R.id.view_sc)
        }
    }
}
