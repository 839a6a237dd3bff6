/*
 * Lists an album's photos with an add tile at index 0 and a delete control on every other row. The
 * item at index 0 is never drawn from its url. The albumadd image shows in its place, and tapping
 * it hands that item to the photo callback. A delete tap reports the item and its index to the
 * delete callback, then removes it from this adapter's own list and refreshes the grid.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.MySearch

class AlbumsAddPhotoAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater = LayoutInflater.from(ctx);
    private val mCtx = ctx;
    /**
     * Filled by copying in setData, so removals here do not change the caller's list.
     */
    private val malbumsPhotoList = ArrayList<MySearch>()
    private var mAlbumsphotoListener : ((MySearch)-> Unit)? = null
    public fun setAlbumsphotoListener(function: (MySearch)-> Unit){
        mAlbumsphotoListener = function
    }
    private var DelphotoListener : ((MySearch ,position:Int)-> Unit)? = null
    public fun setDelphotoListener(function: (MySearch ,position:Int)-> Unit){
        DelphotoListener = function
    }

    fun setData(dataList : ArrayList<MySearch>){
        malbumsPhotoList.clear()
        malbumsPhotoList.addAll(dataList)
        notifyDataSetChanged()
    }
    class  CardHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3);
        var Tag_del: Button = itemView.findViewById(R.id.tag_del);
        var linear_del: LinearLayout = itemView.findViewById(R.id.linear_del);
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.albums_tag_img_item,parent,false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = (holder as CardHolder)

        //新增PHOTO
        if (position == 0){
            Glide.with(mCtx).load(R.drawable.albumadd).into(cardHolder.imageView3)
            cardHolder.Tag_del.visibility = View.GONE
            // Holders are reused between the add tile and photo rows, so each branch clears the
            // other branch's listener and sets the delete button's visibility again.
            cardHolder.linear_del.setOnClickListener(null)
            cardHolder.imageView3.setOnClickListener {
                mAlbumsphotoListener?.invoke(malbumsPhotoList[position])
            }
        }else {
            cardHolder.Tag_del.visibility = View.VISIBLE
            cardHolder.imageView3.setOnClickListener(null)

            val delete = View.OnClickListener {
                // Reads the holder's position at click time rather than the captured bind
                // position, which can be stale after earlier removals. The check ignores clicks
                // while the row has no position or lies outside the list.
                val pos = cardHolder.adapterPosition
                if (pos == RecyclerView.NO_POSITION || pos >= malbumsPhotoList.size) return@OnClickListener
                // The callback runs before removal, so it still sees the item at pos. For example,
                // deleting index 2 of 5 reports item 2 and index 2 and leaves 4 items.
                DelphotoListener?.invoke(malbumsPhotoList[pos],pos)
                malbumsPhotoList.removeAt(pos)
                this.notifyDataSetChanged()


            }
            // The button and its surrounding layout share one handler, so tapping either one
            // deletes the photo.
            cardHolder.Tag_del.setOnClickListener(delete)
            cardHolder.linear_del.setOnClickListener(delete)

            /**圖片載入設定**/
            val options = RequestOptions()
                .priority(Priority.NORMAL)
                .error(R.drawable.nophoto)
                .placeholder(R.drawable.nophoto)

            Glide.with(mCtx).load(malbumsPhotoList[position].url)
                .apply(options)
                .into(cardHolder.imageView3)
        }

    }

    override fun getItemCount(): Int {
        return malbumsPhotoList.size
    }
}
