/*
 * Shows album photos with a checkbox on each row and keeps each checkbox's state in the matching
 * PictureDails.isChecked, so the selection survives scrolling and can be read back later. setData
 * or setShareData replace the rows and redraw them, and IsShow decides whether every row's
 * checkbox is visible. onBindViewHolder reports checkbox toggles and image taps through the two
 * optional listeners. GetIds or GetshareList then collect the checked items in list order.
 */
package com.daltavan.cn.ui.groups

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

class GroupAlbumsPhotoAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mCtx: Context
    private  var mInflater: LayoutInflater;
    /**
     * The adapter keeps its own list and not the caller's list object, but the PictureDails
     * objects are shared, so checkbox changes are written into the caller's items.
     */
    private var malbumsPhotoList: ArrayList<PictureDails> = arrayListOf();
    public var IsShow:Boolean = true;
    private var mAlbumsphotoListener: ((PictureDails, Int) -> Unit)? = null;
    private var mOnCheckedChangeListener:((Boolean)->Unit)? = null;

    init {
        mCtx = ctx;
        mInflater = LayoutInflater.from(ctx);
    }


    fun setcheckBoxListener(listener: (Boolean)->Unit){
        mOnCheckedChangeListener = listener;
    }

    fun setAlbumsphotoListener(listener: (PictureDails, Int) -> Unit) {
        mAlbumsphotoListener = listener;
    }

    fun setData(dataList: ArrayList<PictureDails>): Unit {
        malbumsPhotoList.clear();
        malbumsPhotoList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Works like setData but also sets IsShow before the redraw, so the new checkbox visibility
     * applies to all bound rows at once.
     */
    fun setShareData(dataList: ArrayList<PictureDails>, isShow: Boolean): Unit {
        malbumsPhotoList.clear();
        malbumsPhotoList.addAll(dataList);
        IsShow = isShow;
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var mview = mInflater.inflate(R.layout.albums_img_item, parent, false);
        return CardHolder(mview);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder;
        // The listener is attached before isChecked is set below, so restoring a recycled row's
        // state fires it, and the equality guard turns that into a no-op. Example: the model holds
        // true and the reused view shows false; setting true calls back with true, which matches
        // the model, so mOnCheckedChangeListener is not invoked.
        cardHolder.checkbox.setOnCheckedChangeListener { _, isCheck ->
            if (malbumsPhotoList[position].isChecked == isCheck) return@setOnCheckedChangeListener
            malbumsPhotoList[position].isChecked = isCheck;
            mOnCheckedChangeListener?.invoke(isCheck);

        }

        if (IsShow) {
            cardHolder.checkbox.visibility = View.VISIBLE;
        } else {
            cardHolder.checkbox.visibility = View.GONE;
        }

        // A resourceFlag of 2 shows the visio_img overlay, and any other value hides it, which
        // also clears the overlay on recycled rows.
        if (malbumsPhotoList[position].resourceFlag == 2) {
            cardHolder.visio_img.visibility = View.VISIBLE;
        } else {
            cardHolder.visio_img.visibility = View.GONE;
        }


        cardHolder.checkbox.isChecked = malbumsPhotoList[position].isChecked;
        cardHolder.imageView3.setOnClickListener {
            mAlbumsphotoListener?.invoke(malbumsPhotoList[position], position);
        }
        val options = RequestOptions().priority(Priority.NORMAL).error(R.drawable.nophoto).placeholder(
                R.drawable.nophoto
            );
        Glide.with(mCtx).load(malbumsPhotoList[position].url).apply(options).into(cardHolder.imageView3);

    }

    override fun getItemCount(): Int {
        return malbumsPhotoList.size;
    }


    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3);
        var checkbox: CheckBox = itemView.findViewById(R.id.checkBox);
        var visio_img: ImageView = itemView.findViewById(R.id.visio_img);
    }

    /**
     * Returns the ids of checked items in list order, skipping any checked item whose id is null,
     * so the result can be shorter than GetshareList.
     */
    fun GetIds(): List<Long> {
        val mutableListOf = mutableListOf<Long>()
        malbumsPhotoList.forEach {
            if (it.isChecked) {
                it.id?.let { id -> mutableListOf.add(id.toLong()) }
            }
        }

        return mutableListOf
    }

    fun GetshareList(): ArrayList<PictureDails> {
        val mutableListOf = mutableListOf<PictureDails>()
        malbumsPhotoList.forEach {
            if (it.isChecked) {
                mutableListOf.add(it)
            }
        }

        // The cast succeeds because mutableListOf builds an ArrayList on the JVM.
        return mutableListOf as ArrayList<PictureDails>;
    }
}
