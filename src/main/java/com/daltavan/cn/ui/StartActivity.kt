/*
 * Chooses between a splash path and a guide path on launch, using a boolean kept under key "Tag"
 * in the MMKV store "Start". When the flag is set, the welcome logo fades in, and when its
 * animation ends the user id from GroupsViewModel picks LoginActivity or MainActivity. When the
 * flag is not set, a three-page ViewPager of drawables with dot indicators is shown with a WebView
 * dialog over it, and the start button stores the flag and opens LoginActivity. Both paths finish
 * this activity after starting the next one, so Back does not return here.
 */
package com.daltavan.cn.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.groups.GroupsViewModel
import com.daltavan.cn.util.StatusBarUtil
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class StartActivity : Hilt_StartActivity(),
    Animation.AnimationListener, ViewPager.OnPageChangeListener {
    /**
     * View model scoped to this activity; only its GetUserId is used, once the fade animation
     * ends.
     */
    private val startmodel by viewModels<GroupsViewModel>()

    private var alphaAnimation: Animation? = null
    private val Tag = "Tag"
    /**
     * Holds the flag that switches onCreate between the two paths; only the start button writes
     * it.
     */
    private val mMkv: MMKV = MMKV.mmkvWithID("Start")
    var myImage = arrayListOf<Int>()
    /**
     * These getters call findViewById on every access, so they work only after setContentView has
     * run in onCreate.
     */
    private val start: View get() = findViewById(R.id.start)
    private val frist: View get() = findViewById(R.id.frist)
    private val welcom_logo: ImageView get() = findViewById(R.id.welcom_logo)
    private val vp: ViewPager get() = findViewById(R.id.vp)
    private val dot_0: ImageView get() = findViewById(R.id.dot_0)
    private val dot_1: ImageView get() = findViewById(R.id.dot_1)
    private val dot_2: ImageView get() = findViewById(R.id.dot_2)

    /**
     * Builds one full-size ImageView per page and lets Glide load the drawable id stored at that
     * position.
     */
    class ListAdapter(con: Context, Intlist: ArrayList<Int>) : PagerAdapter() {
        var mCtx: Context = con
        var mIntlist: ArrayList<Int> = Intlist

        // Each page object is the ImageView itself, so comparing identity is enough.
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        // The view is added to the container here and removed again in destroyItem when the pager
        // drops the page.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(mCtx)
            image.setScaleType(ImageView.ScaleType.CENTER_CROP)
            Glide.with(mCtx).load(mIntlist[position]).into(image)
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // Fixed at three pages, which matches the three drawables onCreate adds to myImage.
        override fun getCount(): Int {
            return 3
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // MMKV returns false for a missing key, so a store that has never been written takes the
        // guide path.
        val Frist = mMkv.decodeBool(Tag)
        //判断是否过程启动页,如果是,那么跳转到home

        val sharedPre = this.getSharedPreferences("News", MODE_PRIVATE)
        // Both preference flags are set to true on every launch, whichever path follows, and
        // commit writes each one synchronously.
        val editor = sharedPre.edit()
        editor.putBoolean("News", true)
        editor.commit()
        val sharedPre1 = this.getSharedPreferences("Vip", MODE_PRIVATE)
        val editor1 = sharedPre1.edit()
        editor1.putBoolean("MyVip", true)
        editor1.commit()
        if (Frist) {
            start.visibility = View.GONE
            frist.visibility = View.GONE
            welcom_logo.visibility = View.VISIBLE
            alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha)
            // Fill-after keeps the logo at the animation's final alpha instead of snapping back
            // before navigation.
            alphaAnimation!!.isFillEnabled = true
            alphaAnimation!!.fillAfter = true
            val mImageView: ImageView = findViewById(R.id.welcom_logo)
            mImageView.animation = alphaAnimation
            // The listener is this activity, so the next screen is chosen in onAnimationEnd.
            alphaAnimation!!.setAnimationListener(this)
        } else {
            start.visibility = View.VISIBLE
            frist.visibility = View.VISIBLE
            welcom_logo.visibility = View.GONE
            // The dialog appears only on the guide path, over the pager.
            mDialog()
        }

        // The listener is attached on both paths, but the start view is gone when the flag is set.
        start.setOnClickListener {
            //写入是否执行过启动页
            mMkv.encode(Tag, true)
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
        myImage.add(R.drawable.start01)
        myImage.add(R.drawable.start02)
        myImage.add(R.drawable.start03)
        // Page changes drive onPageSelected, which moves the highlighted dot.
        vp.setOnPageChangeListener(this)
        val v = ListAdapter(this, myImage)
        vp.adapter = v
    }

    /**
     * Centers a wrap-content dialog with no window background, enables JavaScript, DOM storage and
     * app cache on its WebView before loading the page, and wires both buttons to dismiss it.
     */
    private fun mDialog() {
        val mDialog = Dialog(this)
        mDialog.setContentView(R.layout.layout_webview_dialog)
        val params = mDialog.window?.attributes
        params?.gravity = Gravity.CENTER
        //高度
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //宽度
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mDialog.window?.attributes = params
        mDialog.window?.setBackgroundDrawable(null)
        mDialog.show()
        var mEditName: WebView? = mDialog.window?.findViewById(R.id.frame_add_dialog_name_et)
        var mEditSettings: WebSettings? = mEditName?.settings
        if(mEditSettings != null){
            mEditSettings.javaScriptEnabled = true
            mEditSettings.domStorageEnabled = true
            mEditSettings.setAppCacheEnabled(true)
        }
        mEditName?.loadUrl("https://policy.example/private.html")
        mDialog.window?.findViewById<Button>(R.id.frame_dialog_add_ok)?.setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.window?.findViewById<Button>(R.id.frame_dialog_add_cancel)?.setOnClickListener {
            mDialog.dismiss()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {

    }

    /**
     * A null or empty user id sends the user to LoginActivity, and any other value to
     * MainActivity; either way this activity finishes.
     */
    override fun onAnimationEnd(animation: Animation) {
        val userId = startmodel.GetUserId()
        if (userId.isNullOrEmpty()) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Highlights exactly one of the three dots; any position other than 0 or 1, such as 2,
     * highlights the third.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                dot_0.setImageResource(R.drawable.shape_vp_dot_selected)
                dot_1.setImageResource(R.drawable.shape_vp_dot_unselected)
                dot_2.setImageResource(R.drawable.shape_vp_dot_unselected)
            }
            1 -> {
                dot_0.setImageResource(R.drawable.shape_vp_dot_unselected)
                dot_1.setImageResource(R.drawable.shape_vp_dot_selected)
                dot_2.setImageResource(R.drawable.shape_vp_dot_unselected)
            }
            else -> {
                dot_0.setImageResource(R.drawable.shape_vp_dot_unselected)
                dot_1.setImageResource(R.drawable.shape_vp_dot_unselected)
                dot_2.setImageResource(R.drawable.shape_vp_dot_selected)
            }
        }
    }
}
