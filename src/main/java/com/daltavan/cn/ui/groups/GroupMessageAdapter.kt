/*
 * Shows a group chat as a list of message bubbles, placing each row on the current user's side or
 * the other side by comparing user ids. setdata replaces the messages and redraws them. On each
 * bind the row decides whether to show a time header by comparing its time with the previous
 * message's time, picks a side, loads the avatar with Glide and URL-decodes the text. Taps on
 * another sender's avatar go to the optional item listener.
 */
package com.daltavan.cn.ui.groups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.MTime
import com.daltavan.cn.R
import com.daltavan.cn.vo.MessageInfo
import de.hdodenhof.circleimageview.CircleImageView
import java.net.URLDecoder

class GroupMessageAdapter(ctx: Context, userId: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mCtx: Context
    private   var mInflater: LayoutInflater;
    private var msgList: ArrayList<MessageInfo> = arrayListOf();
    /**
     * Holds the id given at construction; rows whose userId equals it are drawn as the current
     * user's own messages.
     */
    private  var UserId:String?="";
    private var msetItemListener:((String,String,View)->Unit)?=null;
    init {
        mCtx = ctx;
        UserId = userId;
        mInflater =LayoutInflater.from(ctx);
    }

    fun setItemListener(Listener:(String,String,View)->Unit){
        msetItemListener = Listener;
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var mView = mInflater.inflate(R.layout.group_message_item,parent,false);
        return CardHolder(mView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardHolder;
        // The first row always shows its time. Later rows show it only when MTime.CalTime on the
        // previous and current timestamps returns more than 30. If either timestamp is null, the
        // value stays null, counts as 0, and the header is hidden. Example: 45 shows the header
        // and 30 hides it. The header text is the first 16 characters of msgCreateTime.
        if(position>0){
            var  Minute :Long? = null
            if (msgList[position-1].msgCreateTime!=null&&msgList[position].msgCreateTime!=null){
                Minute = MTime.CalTime(msgList[position - 1].msgCreateTime!!, msgList[position].msgCreateTime!!)
            }

            if((Minute?:0L)>30){
                cardHolder.Msg_time.text=msgList[position].msgCreateTime?.substring(0,16)?:"";
                cardHolder.Msg_time.visibility = View.VISIBLE;
            }else{
                cardHolder.Msg_time.visibility = View.GONE;
            }
        }
        else{
            cardHolder.Msg_time.text=msgList[position].msgCreateTime?.substring(0,16)?:"";
            cardHolder.Msg_time.visibility = View.VISIBLE;
        }

        // Passes the sender's userName and phone, using empty strings for null, together with the
        // tapped avatar view.
        cardHolder.iv_other.setOnClickListener {
            msetItemListener?.invoke(msgList[position].userName?:"",msgList[position].phone?:"",cardHolder.iv_other)
        }

        val options = RequestOptions().priority(Priority.NORMAL).error(R.mipmap.ic_head_default).placeholder(R.mipmap.ic_head_default);
        // Each branch makes one bubble visible and sets the other to GONE, so a recycled row never
        // shows both. The text is decoded from URL form as UTF-8, so "a%20b" and "a+b" both become
        // "a b".
        if(UserId==msgList[position].userId){
            Glide.with(mCtx).load(msgList[position].userAvatar).apply(options).into(cardHolder.iv_my);
            cardHolder.tv_my.text = URLDecoder.decode(
                msgList[position].msgContent,
                "UTF-8"
            );
            cardHolder.msg_my.visibility = View.VISIBLE;
            cardHolder.msg_other.visibility = View.GONE;
        }
        else{
            Glide.with(mCtx).load(msgList[position].userAvatar).apply(options).into(cardHolder.iv_other);
            cardHolder.tv_other.text = URLDecoder.decode(
                msgList[position].msgContent,
                "UTF-8"
            );
            cardHolder.msg_other.visibility = View.VISIBLE;
            cardHolder.msg_my.visibility = View.GONE;
        }

    }

    /**
     * Returns true only when the whole string is the digit 1 followed by exactly ten more digits.
     * matches needs a full match, so longer or padded strings fail.
     */
    fun isMobile(mobiles:String):Boolean{
        val regex = Regex("[1]\\d{10}");
        return regex.matches(mobiles);
    }

    fun setdata(mlist: ArrayList<MessageInfo>):Unit{
       msgList.clear();
       msgList.addAll(mlist);
       notifyDataSetChanged();
    }

    override fun getItemCount(): Int {
        return msgList.size;
    }


    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var Msg_time:TextView = itemView.findViewById(R.id.Msg_time);
        var tv_other:TextView = itemView.findViewById(R.id.tv_other);
        var iv_other:CircleImageView = itemView.findViewById(R.id.iv_other);
        var msg_other:RelativeLayout = itemView.findViewById(R.id.msg_other);
        var tv_my:TextView = itemView.findViewById(R.id.tv_my);
        var iv_my:CircleImageView = itemView.findViewById(R.id.iv_my);
        var msg_my:RelativeLayout = itemView.findViewById(R.id.msg_my);
    }
}
