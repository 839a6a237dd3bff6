/*
 * Supplies a grid view with one cell per emoji string, drawing each as text except cell 27, which
 * shows a delete icon instead.
 */
package com.daltavan.cn.ui.groups

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.daltavan.cn.R

class EmojiGvAdapter(
    private val mContext: Context,
    private val mEmojis: Array<String>?
) : BaseAdapter() {
    override fun getCount(): Int {
        // A null array gives zero cells rather than failing.
        return if (mEmojis == null) 0 else mEmojis.size
    }

    override fun getItem(position: Int): String {
        // With a null array this returns an empty string.
        return mEmojis?.get(position) ?: ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new item view is inflated on every call; convertView is not reused.
        val inflate = View.inflate(mContext, R.layout.item_emoji, null)
        val tvEmoji = inflate.findViewById<TextView>(R.id.tv_emoji)
        // Cell 27 gets the delete icon as background and no text, plus a bottom margin from dp12;
        // the cast needs tv_emoji to sit inside a FrameLayout in item_emoji.
        if (position == 27) {
            tvEmoji.setBackgroundResource(R.mipmap.ic_emojis_delete)
            val parentParams = tvEmoji.layoutParams as FrameLayout.LayoutParams
            parentParams.bottomMargin = mContext.resources.getDimension(R.dimen.dp12).toInt()
        } else {
            tvEmoji.text = getItem(position)
        }
        return inflate
    }
}
