package com.daltavan.cn.ui.groups

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.daltavan.cn.R

/**
 * The chat's emoji panel: pages of 28 cells (7 by 4) drawn by EmojiGvAdapter, the last cell of
 * each page being the delete key. A tap hands the listener the emoji, or "del" for that key.
 */
class EmojiVpAdapter(private val mContext: Context) : PagerAdapter() {

    interface OnEmojiClickListener {
        fun onClick(e: String)
    }

    private val pages: List<Array<String>> = EMOJIS.chunked(PAGE_SIZE - 1).map { (it + "del").toTypedArray() }
    private var mListener: OnEmojiClickListener? = null

    fun setOnEmojiClickListener(listener: OnEmojiClickListener) {
        mListener = listener
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        val grid = GridView(mContext)
        grid.numColumns = 7
        grid.adapter = EmojiGvAdapter(mContext, page)
        grid.setOnItemClickListener { _, _, cell, _ ->
            mListener?.onClick(page[cell])
        }
        container.addView(grid)
        return grid
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /** One dot per page in pointLayout; the dot of the page shown is the selected one. */
    fun setupWithPagerPoint(vp: ViewPager, pointLayout: LinearLayout?) {
        if (pointLayout == null) return
        pointLayout.removeAllViews()
        val size = mContext.resources.getDimension(R.dimen.dp12).toInt() / 2
        for (i in 0 until count) {
            val dot = ImageView(mContext)
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(size / 2, 0, size / 2, 0)
            pointLayout.addView(dot, params)
        }
        val select = { current: Int ->
            for (i in 0 until pointLayout.childCount) {
                (pointLayout.getChildAt(i) as ImageView).setImageResource(
                    if (i == current) R.drawable.shape_vp_dot_selected else R.drawable.shape_vp_dot_unselected
                )
            }
        }
        select(vp.currentItem)
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    companion object {
        private const val PAGE_SIZE = 28

        /** 54 faces of Unicode's emoticons block, U+1F600 to U+1F635: two full pages. */
        private val EMOJIS = (0x1F600..0x1F635).map { String(Character.toChars(it)) }
    }
}
