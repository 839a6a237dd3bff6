/*
 * Binds a list of PictureDails items into selectable cards, loading each picture with Glide from
 * its url or falling back to the item's in-memory bitmap. Selection lives on each item's isChecked
 * flag rather than in the views, so recycled cards are restored from the data and the Get* queries
 * read it directly. Callers register the check-change and picture-click callbacks, may replace
 * contents through setData, and then collect the checked items' ids, total size or the items
 * themselves.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.PictureDails

/**
 * The constructor list is kept by reference, so setData and checkbox toggles modify the caller's
 * own list.
 */
class AlbumsPictureAdapter (ctx: Context, data: ArrayList<PictureDails>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater = LayoutInflater.from(ctx)
    private val malbumsPhotoList: ArrayList<PictureDails> = data
    private val mCtx: Context = ctx

    private var mOnCheckedChangeListener: ((Boolean) -> Unit)? = null

    fun setcheckBoxListener(CheckedChangeListener: (Boolean) -> Unit) {
        mOnCheckedChangeListener = CheckedChangeListener
    }

    private var mAlbumsphotoListener: ((PictureDails, Int) -> Unit)? = null

    fun setAlbumsphotoListener(AlbumsphotoListener: (PictureDails, Int) -> Unit) {
        mAlbumsphotoListener = AlbumsphotoListener
    }

    /**
     * Clears and refills the held list in place instead of replacing it, then redraws every row.
     */
    fun setData(dataList: ArrayList<PictureDails>) {
        malbumsPhotoList.let {
            it.clear()
            it.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3)
        var checkbox: CheckBox = itemView.findViewById(R.id.checkBox)
        var liner_checkBox: LinearLayout = itemView.findViewById(R.id.liner_checkBox)
        var duration: TextView = itemView.findViewById(R.id.duration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.albums_item, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as CardHolder).checkbox.setOnCheckedChangeListener(null)
        // Runs before the new listener is attached, so restoring a recycled box writes this item's
        // own state without invoking the callback.
        holder.checkbox.isChecked = malbumsPhotoList[position].isChecked
        // Writes the new state back to the item before passing only the boolean to the outside
        // callback.
        holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            malbumsPhotoList[position].isChecked = isChecked
            mOnCheckedChangeListener?.invoke(isChecked)
        }

        // Only items whose resourceFlag equals 2 show the duration label, filled from photoSize;
        // the others hide it with GONE so it takes no space.
        if (malbumsPhotoList[position].resourceFlag == 2) {
            holder.duration.visibility = View.VISIBLE
            holder.duration.text = malbumsPhotoList[position].photoSize
        } else {
            holder.duration.visibility = View.GONE
        }

        // Tapping the wrapper flips the item and the box together; because the box's listener is
        // already attached, the change also reaches mOnCheckedChangeListener.
        holder.liner_checkBox.setOnClickListener {
            if (malbumsPhotoList[position].isChecked) {
                malbumsPhotoList[position].isChecked = false
                holder.checkbox.isChecked = false
            } else {
                malbumsPhotoList[position].isChecked = true
                holder.checkbox.isChecked = true
            }
        }
        holder.imageView3.setOnClickListener {
            mAlbumsphotoListener?.invoke(malbumsPhotoList[position],position)
        }
        // The nophoto drawable shows while loading and again if loading fails.
        val options = RequestOptions().priority(Priority.NORMAL).error(R.drawable.nophoto).placeholder(R.drawable.nophoto)
        val url = malbumsPhotoList[position].url
        // A null or empty url takes the bitmap path and bypasses Glide.
        if (url.isNullOrEmpty()) {
            holder.imageView3.setImageBitmap(malbumsPhotoList[position].bitmap)
        } else {
            Glide.with(mCtx).load(url).apply(options).into(holder.imageView3)
        }
    }

    override fun getItemCount(): Int {
        return malbumsPhotoList.size
    }

    /**
     * Returns the ids of checked items as Long; mapNotNull drops checked items whose id is null.
     */
    fun GetIds() : List<Long> {
        return malbumsPhotoList.filter { it.isChecked }.mapNotNull { it.id?.toLong() }
    }

    fun GetSize(): Long {
        var SumSize = 0L
        for (item in malbumsPhotoList){
            if(item.isChecked){
                // The Elvis with continue skips a checked item whose size is null, so checked
                // sizes 100, null and 50 sum to 150.
                SumSize += item.size?:continue
            }
        }
        return SumSize
    }

    /**
     * Returns a new ArrayList holding the same checked item objects, in list order.
     */
    fun GetshareList() :ArrayList<PictureDails>{
        return malbumsPhotoList.filter { it.isChecked }.toCollection(ArrayList())
    }

}
