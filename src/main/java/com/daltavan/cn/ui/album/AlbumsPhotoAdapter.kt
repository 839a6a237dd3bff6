/*
 * Shows a grid of photo and video thumbnails with optional selection checkboxes and reports
 * selections back to its owner. setData fills the list. onBindViewHolder writes each click or
 * checkbox change into the isChecked flag of the matching PictureDails object. GetIds, GetSize and
 * GetshareList later read those flags to gather the selection. setType shows or hides the
 * selection controls on every row, and the two listener setters let the owner react to thumbnail
 * taps and checkbox changes.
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

class AlbumsPhotoAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = ctx
    private val inflater: LayoutInflater
    private val photoList = ArrayList<PictureDails>()
    /**
     * Called with the tapped item and its position when a thumbnail is clicked; nothing happens
     * while it is unset.
     */
    private var albumsPhotoListener: ((PictureDails, Int) -> Unit)? = null
    /**
     * Receives the new checked state each time a bound checkbox changes, whether it was tapped
     * directly or through its container.
     */
    private var  onCheckedChangeListener:((Boolean) -> Unit)?=null

    init {
        inflater = LayoutInflater.from(ctx)
    }
    fun setcheckBoxListener(CheckedChangeListener: (Boolean) -> Unit){
        this.onCheckedChangeListener=CheckedChangeListener
    }


    fun setAlbumsphotoListener(AlbumsphotoListener: (PictureDails, Int) -> Unit){
        this.albumsPhotoListener = AlbumsphotoListener
    }
   fun setData(dataList: ArrayList<PictureDails>){
       // Clearing first makes each call replace the contents; the items themselves are the
       // caller's objects, so checked flags set here show on them.
       photoList.clear()
       photoList.addAll(dataList)
       notifyDataSetChanged()
   }
    /**
     * When false, every row hides its checkbox and container, but the checked flags stay as they
     * are, so the getters still count earlier selections.
     */
    private var isTrue=true
    fun setType(istrue:Boolean){
        this.isTrue=istrue
        notifyDataSetChanged()
    }


    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView3 : ImageView
        var checkbox : CheckBox
        var liner_checkBox : LinearLayout
        var duration : TextView
        var visio_img : ImageView
        init {
            imageView3 =  itemView.findViewById(R.id.imageView3)
            checkbox =  itemView.findViewById(R.id.checkBox)
            liner_checkBox =  itemView.findViewById(R.id.liner_checkBox)
            duration =  itemView.findViewById(R.id.duration)
            visio_img =  itemView.findViewById(R.id.visio_img)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardHolder(inflater.inflate(R.layout.albums_img_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder
        // The stored state is restored before the listener is attached, so binding never calls
        // onCheckedChangeListener.
        cardHolder.checkbox.setOnCheckedChangeListener(null)
        cardHolder.checkbox.isChecked = photoList[position].isChecked
        cardHolder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            photoList[position].isChecked = isChecked
            onCheckedChangeListener?.invoke(isChecked)
        }
        // resourceFlag 2 marks a video: show its duration and the video icon
        if (photoList[position].resourceFlag==2){
            cardHolder.duration.visibility =View.VISIBLE
            cardHolder.visio_img.visibility =View.VISIBLE
            cardHolder.duration.text =  photoList[position].photoSize
        }else{
            cardHolder.duration.visibility =View.GONE
            cardHolder.visio_img.visibility =View.GONE
        }
        if (isTrue) {
            cardHolder.checkbox.visibility = View.VISIBLE
            cardHolder.liner_checkBox.visibility = View.VISIBLE
        } else {
            cardHolder.checkbox.visibility = View.GONE
            cardHolder.liner_checkBox.visibility = View.GONE
        }
        // Setting checkbox.isChecked here changes its state, which fires the listener attached
        // above. Tapping the container therefore also writes the item and calls
        // onCheckedChangeListener. For example, tapping an unchecked item sets it to true and the
        // listener receives true.
        cardHolder.liner_checkBox.setOnClickListener {
            if (photoList[position].isChecked){
                photoList[position].isChecked = false
                cardHolder.checkbox.isChecked = false
            }else{
                photoList[position].isChecked = true
                cardHolder.checkbox.isChecked = true
            }
        }
        cardHolder.imageView3.setOnClickListener {
            albumsPhotoListener?.invoke(photoList[position],position)
        }

        val options = RequestOptions().priority(Priority.NORMAL).error(R.drawable.nophoto).placeholder(R.drawable.nophoto)
        // Items without a url show their in-memory bitmap. All others load through Glide, which
        // shows nophoto while loading and on failure.
        if (photoList[position].url.isNullOrEmpty()){
            cardHolder.imageView3.setImageBitmap(photoList[position].bitmap)
        }else {
            Glide.with(context).load(photoList[position].url).apply(options).into(cardHolder.imageView3)
        }

    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    fun GetIds():List<Long>{
        // Collects the ids of checked items in list order, each converted with toLong; a checked
        // item whose id is null is skipped.
        val ScheduledIds =ArrayList<Long>()
        photoList.forEach {
            if (it.isChecked){
                it.id?.let { it1 -> ScheduledIds.add(it1.toLong()) }
            }
        }
        return ScheduledIds
    }

    //获取选中图片的总大小
    fun GetSize():Long{
        // Null sizes add nothing: checked items of 100, null and 250 give 350.
        var size:Long=0
        photoList.forEach {
            if (it.isChecked){
                it.size?.let { it -> size+=it }
            }
        }
        return size
    }

    fun GetshareList():ArrayList<PictureDails>{
        // The returned list holds the same PictureDails objects as the adapter, not copies, in
        // list order.
        val shareList =ArrayList<PictureDails>()
        photoList.forEach {
            if (it.isChecked){
                shareList.add(it)
            }
        }
        return shareList
    }

}
