/*
 * Pages through a gallery of photos and videos in a ViewPager. It uses views built beforehand and
 * stored in mViewList at the same index as their PictureDails in mlist. The page count comes from
 * mlist, so both lists must be the same length.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.daltavan.cn.R
import com.daltavan.cn.photoview.PhotoView
import com.daltavan.cn.vo.PictureDails
import java.util.ArrayList
import java.util.HashMap

class PicturesAdapter(con: Context, list: ArrayList<PictureDails>, viewList: ArrayList<View>) :
        PagerAdapter() {
    var mCtx: Context = con
    var mlist: ArrayList<PictureDails> = list
    val mViewList: ArrayList<View> = viewList
    /**
     * Maps a page position to the liner_video layout of each video page that has been
     * instantiated.
     */
    var viewMap: HashMap<Int, LinearLayout> = hashMapOf()
    override fun getCount(): Int = mlist.size

    /**
     * instantiateItem returns the page view itself, so an identity comparison finds the page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        val flag = mlist[position].resourceFlag
        // A resourceFlag of 2 marks a video, which plays from urlCold as soon as its page is
        // created. Any other flag, or none, shows url as an image.
        if (flag != null && flag == 2) {
            viewMap[position] = view.findViewById(R.id.liner_video)
            val videoView = view.findViewById<VideoView>(R.id.video)
            videoView.setVideoPath(mlist[position].urlCold)
            videoView.start()
        } else {
            val imageView = view.findViewById<PhotoView>(R.id.iv_Image)
            Glide.with(mCtx).load(mlist[position].url).into(imageView)
        }
        return mViewList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
