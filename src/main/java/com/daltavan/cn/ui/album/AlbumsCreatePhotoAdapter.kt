/*
 * Shows a grid of images whose sources are given as plain strings, using the same item layout as
 * the album cover grid. setData replaces the list and refreshes every row. Each bind loads one
 * string into the row's image through Glide, with a normal request priority.
 */
package com.daltavan.cn.ui.album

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
import com.daltavan.cn.vo.GroupsList

class AlbumsCreatePhotoAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater = LayoutInflater.from(ctx);
    private val mCtx = ctx;
    /**
     * Filled by copying in setData, so later changes to the caller's list do not reach the grid
     * until setData is called again.
     */
    private val malbumsPhotoList = ArrayList<String>()
    private var mAlbumsphotoListener : ((GroupsList)-> Unit)? = null
    public fun setAlbumsphotoListener(function: (GroupsList)-> Unit){
        mAlbumsphotoListener = function
    }

    /*****取得哪一個被點選******/
    private var mOnCheckedChangeListener: ((Boolean)-> Unit)? = null
    public fun setcheckBoxListener(function: (Boolean)-> Unit){
        mOnCheckedChangeListener = function
    }
    fun setData(dataList : ArrayList<String>){
        malbumsPhotoList.clear()
        malbumsPhotoList.addAll(dataList)
        notifyDataSetChanged()
    }
    class  CardHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3);
        var checkbox: CheckBox = itemView.findViewById(R.id.checkBox)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.albums_img_item,parent,false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder
        /**圖片載入設定**/
        val options = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.drawable.nophoto)
            .placeholder(R.drawable.nophoto)

        // The string is handed to Glide unchanged. The nophoto drawable shows while it loads and
        // stays there if the load fails.
        Glide.with(mCtx).load(malbumsPhotoList[position])
                .apply(options)
                .into(cardHolder.imageView3)


    }

    override fun getItemCount(): Int {
        return malbumsPhotoList.size
    }
}
