/*
 * Shows a frame's controllers as circular avatar images in a RecyclerView. setData replaces the
 * whole list and redraws it. Each bind either loads the avatar with Glide or, for the id "-1",
 * shows an add icon. Taps on an image go to the listener set through setItemListener, along with
 * the tapped view and its item.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.FrameController
import de.hdodenhof.circleimageview.CircleImageView

class FrameControllerAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    private var mCtx = ctx
    private val mFriendsList = ArrayList<FrameController>()

    /**
     * Null until setItemListener is called, so taps before then do nothing.
     */
    private var msetItemListener: ((View,FrameController) -> Unit)? = null
    fun setItemListener(setItemListener: (View, FrameController)-> Unit) {
        msetItemListener = setItemListener
    }
    init {
        mInflater = LayoutInflater.from(mCtx)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.frame_controller_img, parent, false)
        return CardHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = (holder as CardHolder)
        // The default head image shows while the avatar loads and also when loading fails.
        val options = RequestOptions()
            .priority(Priority.NORMAL)
            .error(R.mipmap.ic_head_default)
            .placeholder(R.mipmap.ic_head_default)
        // An id of "-1" gets the add icon instead of a fetched avatar.
        if (mFriendsList[position].id == "-1") {
            cardHolder.imageView.setImageDrawable(mCtx.getDrawable(R.mipmap.main_group_add))
        }else{
            Glide.with(mCtx).load(mFriendsList[position].avatar).apply(options).into(cardHolder.imageView)
        }

        cardHolder.imageView.setOnClickListener {
            // The position captured at bind time picks the item passed to the listener.
            msetItemListener?.invoke(cardHolder.imageView,mFriendsList[position])
        }

    }


    override fun getItemCount(): Int {

        return mFriendsList.size
    }



    class CardHolder : RecyclerView.ViewHolder {
        var imageView: CircleImageView


        constructor(itemView: View) : super(itemView) {
            imageView = itemView.findViewById(R.id.imageView)
        }
    }
    fun isMobile(mobiles: String): Boolean {
        // Matches only whole strings of eleven digits that start with 1, so "12345678901" passes
        // while "2345678901" and "+112345678901" fail.
        val telRegex = "[1]\\d{10}".toRegex()
        return mobiles.matches(telRegex)
    }
    /**
     * The items are copied into the adapter's own list, so later changes to the argument do not
     * show until setData is called again.
     */
    fun setData(mGroupsList: ArrayList<FrameController>){
        mFriendsList.clear()
        mFriendsList.addAll(mGroupsList)
        notifyDataSetChanged()
    }

}
