/*
 * Shows a full-screen, swipeable pager of images and videos, starting at the position passed in
 * the launching intent. The activity reads two lists from the intent and hands them to an inner
 * PagerAdapter that inflates one page per item. Video pages register their VideoView in viewMap,
 * keyed by page position. onPageSelected uses that map to pause players on neighbouring pages, and
 * destroyItem removes each entry again, so the map only holds pages that currently exist.
 */
package com.daltavan.cn.ui.groups

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.daltavan.cn.BaseActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.vo.Heard

import dagger.hilt.android.AndroidEntryPoint

/**
 * 显示图片列表
 */
@AndroidEntryPoint(BaseActivity::class)
class ShowPicturesListActivity : Hilt_ShowPicturesListActivity(), ViewPager.OnPageChangeListener {
    var Urllist: ArrayList<Heard> = arrayListOf()
    var myImage: ArrayList<Int> = arrayListOf()

    var pos = 0

    private lateinit var viewPager: ViewPager

    /**
     * Shared between the adapter, which fills and clears it, and onPageSelected, which reads it.
     */
    var viewMap = HashMap<Int, VideoView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_pictures)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        Urllist = intent.getStringArrayListExtra("UrlList") as ArrayList<Heard>
        myImage = intent.getIntegerArrayListExtra("myImage") as ArrayList<Int>
        pos = intent.getIntExtra("position", 0)

        viewPager = findViewById(R.id.viewpager)
        viewPager.setOnPageChangeListener(this)

        val appAdapter = PicturesListAdapter(this, Urllist, myImage)
        viewPager.adapter = appAdapter
        // Set after the adapter is attached, so the pager already has items to open at pos.
        viewPager.currentItem = pos

        findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Only the two adjacent pages are checked, because the pager keeps neighbouring pages alive
     * while farther ones are destroyed and dropped from viewMap.
     */
    override fun onPageSelected(position: Int) {
        // Pause videos playing on the neighbouring pages
        if (position > 0 && viewMap[position - 1] != null && viewMap[position - 1]?.isPlaying!!) {
            viewMap[position - 1]?.pause()
        }
        if (position < Urllist.size - 1 && viewMap[position + 1] != null && viewMap[position + 1]?.isPlaying!!) {
            viewMap[position + 1]?.pause()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Combined page order: every mUrllist entry first, then mIntlist entries, unless getCount
     * leaves the latter out.
     */
    inner class PicturesListAdapter(
        con: Context,
        Urllist: ArrayList<Heard>,
        Intlist: ArrayList<Int>
    ) : PagerAdapter() {
        var mCtx: Context = con
        var mUrllist: ArrayList<Heard> = Urllist
        var mIntlist: ArrayList<Int> = Intlist

        /**
         * With 30 or more mUrllist entries, only those are paged; otherwise both lists count, e.g.
         * 3 + 2 gives 5 pages.
         */
        override fun getCount(): Int {
            return when {
                mUrllist.size > 29 -> mUrllist.size
                else -> (mUrllist.size + mIntlist.size)
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Every page inflates the same layout and shows or hides its parts depending on which list
         * and flag the position maps to.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = View.inflate(mCtx, R.layout.layout_video, null)
            container.addView(view)
            val videoView: VideoView = view.findViewById(R.id.video)
            val photoView: ImageView = view.findViewById(R.id.visio_imageview)
            val visioImg: ImageView = view.findViewById(R.id.visio_img)
            // Positions past mUrllist index into mIntlist; with 3 URL items, position 4 loads
            // mIntlist[1].
            if (position > mUrllist.size - 1) {
                Glide.with(mCtx).load(mIntlist[position - mUrllist.size])
                    .into(photoView)
                visioImg.visibility = View.GONE
            } else if (mUrllist[position].resourceFlag != null && mUrllist[position].resourceFlag == 2) {
                Glide.with(mCtx).load(mUrllist[position].url).into(photoView)
                val url = mUrllist[position].urlCold
                videoView.setVideoURI(Uri.parse(url))
                viewMap[position] = videoView
                photoView.setOnClickListener {
                    // The MIME type is inferred from the URL's file extension so an external
                    // player can be chosen.
                    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    val videoIntent = Intent("android.intent.action.VIEW")
                    videoIntent.setDataAndType(Uri.parse(url), mimeType)
                    try {
                        // If no app can handle the intent, the exception is swallowed and nothing
                        // happens.
                        startActivity(videoIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // Tapping the video hides the still and overlay, then toggles between pause and
                // play.
                videoView.setOnClickListener {
                    visioImg.visibility = View.GONE
                    photoView.visibility = View.GONE
                    if (viewMap[position] != null && viewMap[position]?.isPlaying!!) {
                        viewMap[position]?.pause()
                    } else {
                        viewMap[position]?.start()
                    }
                }
                // The overlay is shown only on video pages.
                visioImg.visibility = View.VISIBLE
            } else {
                visioImg.visibility = View.GONE
                Glide.with(mCtx).load(mUrllist[position].url).into(photoView)
            }
            return view
        }

        override fun destroyItem(
            container: ViewGroup, position: Int, `object`: Any
        ) {
            container.removeView(`object` as View)
            // Dropping the entry keeps onPageSelected from reaching a VideoView that has been
            // removed from the pager.
            viewMap.remove(position)
        }
    }

}
