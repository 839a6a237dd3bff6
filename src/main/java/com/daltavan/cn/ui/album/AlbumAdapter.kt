/*
 * Shows a grid of album covers where at most one album can be ticked through its checkbox, and
 * passes a tapped cover to a callback. setDate replaces the whole list and refreshes it. The
 * checkbox handler changes isChecked on the stored AlbumsInfo objects, and GetalbumId later reads
 * those flags to find the chosen album's id.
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
import com.daltavan.cn.vo.AlbumsInfo

class AlbumAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater = LayoutInflater.from(ctx);
    private val mCtx = ctx;
    /**
     * Holds the same AlbumsInfo objects the caller passed to setDate, so isChecked changes made
     * here are seen by the caller too.
     */
    private val maltbumList = ArrayList<AlbumsInfo>()

    /****回傳點擊的相簿*****/
    private var mAlbumListener :((AlbumsInfo)->Unit)?= null
    public fun setAlbumListener(function: (AlbumsInfo) -> Unit) {
        mAlbumListener = function
    }

    class  CardHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3);
        var checkBox_group: CheckBox = itemView.findViewById(R.id.checkBox);
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.albums_img_item,parent,false)
        return CardHolder(view)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder

        // Rows are recycled, so the box state must be reset from the data on every bind.
        cardHolder.checkBox_group.isChecked = maltbumList[position].isChecked

        /**單選開關**/
        cardHolder.checkBox_group.setOnClickListener {
            // Ticking an already ticked row only clears its flag. The CheckBox has already toggled
            // its own display, so no refresh is needed.
            if (maltbumList[position].isChecked){
                maltbumList[position].isChecked = false
            }else{
                // Clearing every flag before setting this one keeps the selection to one row. The
                // full refresh redraws the boxes of rows that lost their tick.
                for (pos in 0 until maltbumList.size){
                    maltbumList[pos].isChecked = false
                }
                maltbumList[position].isChecked = true
                this.notifyDataSetChanged()
            }

        }

        /**呼叫相簿圖片**/
        cardHolder.imageView3.setOnClickListener {
            mAlbumListener?.invoke(maltbumList[position])
        }


        /**圖片載入設定**/
        val options = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.drawable.nophoto)
            .placeholder(R.drawable.nophoto)

        Glide.with(mCtx).load(maltbumList[position].cover)
            .apply(options)
            .into(cardHolder.imageView3)



    }

    override fun getItemCount(): Int {
       return maltbumList.size
    }

    fun setDate(albumsList : List<AlbumsInfo>){
        maltbumList.clear()
        maltbumList.addAll(albumsList)
        notifyDataSetChanged()

    }

    /**
     * Returns the checked item's albumId as a string, or null when none is checked. If several are
     * checked the last one wins: flags at 1 and 3 give item 3's id.
     */
    fun GetalbumId(): String? {
        var albumid:String? = null

        for (pos in 0 until maltbumList.size ){
            if (maltbumList[pos].isChecked){
                albumid = maltbumList[pos].albumId.toString()
            }
        }
        return albumid
    }

}
