/*
 * Shows a list of image URLs as thumbnails, reusing the albums_img_item row layout. setData
 * replaces the strings and redraws every row. Each bind loads its URL with Glide and shows the
 * nophoto drawable while the image loads and when loading fails.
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

class GroupCardAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mCtx: Context
    private  var mInflater: LayoutInflater;
    private var mCardList: ArrayList<String> = arrayListOf();

    init {
        mCtx = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    /**
     * Copies the strings into the adapter's own list, so later edits to the caller's list are not
     * seen until setData is called again.
     */
    fun setData(dataList: ArrayList<String>): Unit {
        mCardList.clear();
        mCardList.addAll(dataList);
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var mView = mInflater.inflate(R.layout.albums_img_item, parent, false);
        return CardHolder(mView);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder;
        val options = RequestOptions().priority(Priority.NORMAL).error(R.drawable.nophoto).placeholder(
            R.drawable.nophoto
        );
        Glide.with(mCtx).load(mCardList[position]).apply(options).into(cardHolder.imageView3);

    }

    override fun getItemCount(): Int {
        return mCardList.size;
    }


    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view hierarchy again.
     */
    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3);
        var share: ImageView = itemView.findViewById(R.id.share);
        var checkbox: CheckBox = itemView.findViewById(R.id.checkBox);
    }
}
