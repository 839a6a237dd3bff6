/*
 * Displays photos in a RecyclerView, loading each entry's url with Glide into a card that also has
 * a delete button. The adapter keeps its own list, which setData replaces and the delete button
 * shrinks, and every change redraws all rows. Tapping a photo passes that entry and its position
 * to the listener set through setAlbumsphotoListener. If no listener has been set, taps do
 * nothing. getIds reads the same list to report the ids that remain.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.PictureDails

class TagPhotoAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setAlbumsphotoListener is called; the safe call in onBindViewHolder makes
     * earlier taps do nothing.
     */
    private var mAlbumsphotoListener: ((PictureDails, Int) ->Unit)?=null
    private val mCtx = ctx
    private val mInflater = LayoutInflater.from(ctx);
    /**
     * Single source for getItemCount and binding; setData and the delete button change it in
     * place.
     */
    val malbumsPhotoList = arrayListOf<PictureDails>()
    fun setAlbumsphotoListener(listener:((PictureDails, Int) ->Unit)){
        mAlbumsphotoListener = listener
    }
    /**
     * Copies the elements into the adapter's own list rather than keeping dataList, so later edits
     * to the caller's list do not show until setData is called again.
     */
    fun setData(dataList: ArrayList<PictureDails>) {
        malbumsPhotoList.clear()
        malbumsPhotoList.addAll(dataList)
        notifyDataSetChanged()

    }
    /**
     * Walks the list in order, skipping entries whose id is null and converting the rest with
     * toLong(); ids 3, null, 7 give [3, 7].
     */
    fun getIds():List<Long>{
        val list = arrayListOf<Long>()
        malbumsPhotoList.run {
            var i = 0
            val size = this.size
            while (i < size) {
                val pictureDails = this[i]
                pictureDails.id?.apply {
                    list.add(this.toLong())
                }

                ++i
            }
        }
        // Returns a read-only copy, so callers cannot change the working list.
        return list.toList()
    }
    /**
     * Looks up both child views once per holder so binding does not search the layout again.
     */
    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3)
        var Tag_del: Button = itemView.findViewById(R.id.tag_del)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val convertView: View =
            mInflater.inflate(
                R.layout.albums_tag_img_item,
                parent,
                false
            )
        return CardHolder(
            convertView
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardHolder).Tag_del.setOnClickListener {
            // After removal every later entry shifts down one, so the whole data set is notified
            // and all rows rebind with their new positions.
            malbumsPhotoList.removeAt(position)
            notifyDataSetChanged()
        }
        holder.imageView3.setOnClickListener {
            mAlbumsphotoListener?.invoke(malbumsPhotoList[position],position)
        }

        // The nophoto drawable shows while the image loads and stays if the load fails.
        val options1 = RequestOptions()
            .priority(Priority.NORMAL).error(R.drawable.nophoto).placeholder(
                R.drawable.nophoto
            )
        Glide.with(mCtx)
            .load(malbumsPhotoList[position].url)
            .apply(options1)
            .into(holder.imageView3)
    }

    override fun getItemCount(): Int {
       return malbumsPhotoList.size
    }

}
