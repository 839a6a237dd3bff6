/*
 * Shows a grid of PictureDails photos where items not yet shared can be ticked and shared ones
 * show a share marker instead. Ticking a box writes isChecked straight back into the item, so the
 * selection survives scrolling and view recycling until setData replaces the list. GetIds and
 * GetshareList read those stored flags.
 */
package com.daltavan.cn.ui.groups

import android.annotation.SuppressLint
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

class GroupAddSharePhotoAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mCtx = ctx
    private val mInflater: LayoutInflater = LayoutInflater.from(ctx)
    private val malbumsPhotoList = ArrayList<PictureDails>()

    /**
     * Called with the new state after the box's value has already been stored in its item. It gets
     * no position.
     */
    private var mOnCheckedChangeListener: ((isChecked: Boolean) -> Unit)? = null
    /**
     * Receives the tapped item and its adapter position when a photo is clicked.
     */
    private var mAlbumsphotoListener: ((data: PictureDails, position: Int) -> Unit)? = null

    fun setcheckBoxListener(mOnCheckedChangeListener: (isChecked: Boolean) -> Unit) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener
    }

    fun setAlbumsphotoListener(mAlbumsphotoListener: (data: PictureDails, position: Int) -> Unit) {
        this.mAlbumsphotoListener = mAlbumsphotoListener
    }


    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until setData runs again. The item objects themselves are shared, not copied.
     */
    fun setData(dataList: ArrayList<PictureDails>) {
        malbumsPhotoList.clear()
        malbumsPhotoList.addAll(dataList)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.albums_img_item, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val cardHolder = holder as CardHolder
        // Items with shareFlag "1" get the share marker and no checkbox, so they cannot be ticked
        // here. Any other value, null included, shows the checkbox.
        if (malbumsPhotoList[position].shareFlag == "1") {
            cardHolder.checkbox.visibility = View.GONE
            cardHolder.share.visibility = View.VISIBLE
        } else {
            cardHolder.share.visibility = View.GONE
            cardHolder.checkbox.visibility = View.VISIBLE
        }
        // Set before isChecked is restored below. On a recycled holder, the old listener bound to
        // another position is therefore already gone when the restored state fires a change.
        cardHolder.checkbox.setOnCheckedChangeListener { compoundButton, b ->
            malbumsPhotoList[position].isChecked = b
            mOnCheckedChangeListener?.invoke(b)

        }
        cardHolder.checkbox.isChecked = malbumsPhotoList[position].isChecked

        cardHolder.imageView3.setOnClickListener {
            mAlbumsphotoListener?.invoke(malbumsPhotoList[position], position)
        }


        // Only resourceFlag 2 shows the visio_img overlay. Every other value hides it, which also
        // clears it on recycled holders.
        when (malbumsPhotoList[position].resourceFlag) {
            2 -> cardHolder.visio_img.visibility = View.VISIBLE
            else -> cardHolder.visio_img.visibility = View.GONE
        }



        val requestOptions: RequestOptions = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.drawable.nophoto) //加载错误，显示此图片
            .placeholder(R.drawable.nophoto) //加载中，显示此图片,
        Glide.with(mCtx)
            .load(malbumsPhotoList[position].url)
            .apply(requestOptions)
            .into(cardHolder.imageView3)

    }

    override fun getItemCount(): Int {
        return malbumsPhotoList.size
    }

    /**
     * 获取id
     */
    fun GetIds(): List<Long> {
        val checkedList = ArrayList<Long>()
        for (i in malbumsPhotoList) {
            if (i.isChecked) {
                val id = i.id
                if (id != null) {
                    checkedList.add(id.toLong())
                }
            }
        }
        return checkedList
    }

    /**
     * 获取选中的图片
     */
    fun GetshareList(): ArrayList<PictureDails> {
        val checkedList = ArrayList<PictureDails>()
        for (i in malbumsPhotoList) {
            if (i.isChecked) {
                checkedList.add(i)
            }
        }
        return checkedList
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3)
        var share: ImageView = itemView.findViewById(R.id.share)
        var checkbox: CheckBox = itemView.findViewById(R.id.checkBox)
        var visio_img: ImageView = itemView.findViewById(R.id.visio_img)

    }


}
