/*
 * Shows each GroupsOrFrames item as one character, the first of its targetName, and passes a
 * tapped item to the listener from setcirclesphotoListener. SetData copies the given list into the
 * adapter's own list and redraws every row. The listener is looked up at tap time, so it can be
 * set before or after data arrives. initNetWorkImage is separate from the list and loads one image
 * through Glide.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavan.cn.R
import com.daltavan.cn.vo.GroupsOrFrames

class GroupsCircleAdapter(ctx: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var mcirclesphotoListener: ((GroupsOrFrames) -> Unit)?=null
    private var mCtx: Context
    private var mInflater: LayoutInflater
    private var mFriendsList: ArrayList<GroupsOrFrames>

    fun setcirclesphotoListener(circlesphotoListener: (GroupsOrFrames) -> Unit) {
        mcirclesphotoListener = circlesphotoListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view=mInflater.inflate(R.layout.albums_groups_circle_img,parent,false)
        return CardHolder(view)
    }

    class CardHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var circle: TextView
        init {
            circle = itemView.findViewById(R.id.name)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uniqueholder:CardHolder=holder as CardHolder
        // A null targetName leaves the text null, and a name such as "Family" shows "F".
        uniqueholder.circle.text=mFriendsList.get(position).targetName?.substring(0,1)
        uniqueholder.circle.setOnClickListener {
            // The item is read from the list at the bound position when the tap happens, and
            // nothing happens when no listener is set.
            mcirclesphotoListener?.let { it1 -> it1(mFriendsList.get(position)) }
        }

    }

    /**
     * 返回项个数
     */
    override fun getItemCount(): Int {
        return mFriendsList.size
    }

    //初始化数据
    init {
        mCtx=ctx
        mInflater=LayoutInflater.from(ctx)
        this.mFriendsList = ArrayList<GroupsOrFrames>()

    }

    fun SetData(mList: List<GroupsOrFrames>) {
        this.mFriendsList.clear()
        this. mFriendsList.addAll(mList)
        this.notifyDataSetChanged()
    }

    /**
     * Blocks the calling thread until Glide delivers a 360 by 480 bitmap; any exception is printed
     * and turns into null.
     */
    fun initNetWorkImage(imgUrl: String?,context: Context): Bitmap?{
        return try {
            Glide.with(context).asBitmap().load(imgUrl).submit(360,480).get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
