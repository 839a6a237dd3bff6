/*
 * Pages full-size images in a ViewPager, showing the Heard urls first and then the drawable
 * resource ids, each loaded by Glide into a PhotoView.
 */
package com.daltavan.cn.ui.groups

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.daltavan.cn.photoview.PhotoView
import com.daltavan.cn.vo.Heard

class PicturesListAdapter(con: Context, Urllist: ArrayList<Heard>, Intlist: ArrayList<Int>) : PagerAdapter() {

    var mCtx: Context = con
    var mUrllist: ArrayList<Heard> = Urllist
    var mIntlist: ArrayList<Int> = Intlist

    override fun getCount(): Int {
        // With more than 29 urls, only the urls are paged and the resource ids are left out;
        // otherwise both lists count.
        return if (mUrllist.size > 29) {
            mUrllist.size
        } else {
            mUrllist.size + mIntlist.size
        }

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = PhotoView(mCtx)
        // Positions past the last url index into mIntlist, offset by the url count: with 3 urls,
        // position 4 loads mIntlist[1].
        if (position > mUrllist.size - 1) {
            Glide.with(mCtx).load(mIntlist[position - mUrllist.size]).into(view)
        } else {
            Glide.with(mCtx).load(mUrllist[position].url).into(view)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }
}
