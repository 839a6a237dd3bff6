/*
 * Shows one image per PictureDails entry, loading each entry's url into the item's ImageView with
 * Glide. setData replaces the adapter's own list and rebinds everything. Taps on an image go to
 * the callback set with setAlbumsphotoListener, which receives the entry and its position. The
 * item layout's checkbox is hidden on every bind.
 */
package com.daltavan.cn.ui.act

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.PictureDails

class PhotoListAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCtx: Context? = null
    private var mInflater: LayoutInflater? = null
    private  var malbumsPhotoList=ArrayList<PictureDails>()
    init {
        mCtx = ctx
        mInflater = LayoutInflater.from(ctx)
    }
    private var mOnCheckedChangeListener: ((Boolean) -> Unit)? = null
    fun setcheckBoxListener(mOnCheckedChangeListener: (Boolean)->Unit) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }
    private var mAlbumsphotoListener: ((PictureDails, Int) -> Unit)? = null
    fun setAlbumsphotoListener(mAlbumsphotoListener: (PictureDails, Int) -> Unit) {
        this.mAlbumsphotoListener = mAlbumsphotoListener
    }

    /**
     * Copies the entries into the internal list, so later changes to the caller's list are not
     * seen until setData is called again. notifyDataSetChanged then rebinds every row.
     */
    fun setData(dataList: ArrayList<PictureDails> ) {

            malbumsPhotoList.clear()
            malbumsPhotoList.addAll(dataList)
            notifyDataSetChanged()

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = mInflater!!.inflate(R.layout.albums_img_item, parent, false)
        return CardHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as CardHolder
        mHolder.checkbox.visibility=View.GONE
        // The listener captures the position given to this bind and looks up the entry on click.
        // Nothing happens if no listener was set.
        mHolder.imageView3.setOnClickListener(){
            if (mAlbumsphotoListener!=null){
                mAlbumsphotoListener?.invoke(malbumsPhotoList.get(position),position)
            }
        }
        // The nophoto drawable shows while loading and stays if the load fails.
        val options = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.drawable.nophoto)
            .placeholder(R.drawable.nophoto)
        Glide.with(mCtx!!)//加入options参数
            .load(malbumsPhotoList[position].url)
            .apply(options)
            .into(mHolder.imageView3)

    }

    override fun getItemCount(): Int {
        return malbumsPhotoList.size
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView3: ImageView
        var checkbox: CheckBox

        init {
            imageView3 = itemView.findViewById(R.id.imageView3)
            checkbox = itemView.findViewById(R.id.checkBox)
        }
    }

}
