/*
 * Adds pull-up-to-load-more to a SwipeRefreshLayout whose first child is a RecyclerView.
 * dispatchTouchEvent records where a gesture starts and where it last moved. On release it looks
 * for an upward swipe of at least the touch slop while the list shows its last item. When it finds
 * one, it sets isLoading and calls the load listener. isLoading blocks further loads until the
 * owner calls setLoading(false), and every event still goes on to the normal pull-down handling.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshLayout : SwipeRefreshLayout {
    private var mListView: RecyclerView? = null // RecyclerView对象
    private var mOnLoadListener: (() -> Unit)? = null // 上拉加载接口
    private var isLoading = false // 是否在加载数据
    private var mYDown = 0 // 手指按下时的Y值
    private var mLastY = 0 // 手指拖动最后触发事件时的Y值
    private var mTouchSlop = 0 // 判定为拖动的最小距离

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    /**
     * The child is looked up after layout, since children are not attached yet in the constructor;
     * once found, it is kept.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (mListView == null) {
            getListView()
        }
    }

    /**
     * Only child 0 is checked. If it is not a RecyclerView, mListView stays null and load-more
     * never fires.
     */
    private fun getListView() {
        val childs = childCount
        if (childs > 0) {
            val childView = getChildAt(0)
            if (childView is RecyclerView) {
                mListView = childView
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is relative to the screen, so the values stay comparable while the list
                // scrolls under the finger.
                mYDown = ev.rawY.toInt()
                mLastY = mYDown
            }
            MotionEvent.ACTION_MOVE -> mLastY = ev.rawY.toInt()
            MotionEvent.ACTION_UP -> {
                // An upward swipe lowers rawY, so mYDown - mLastY is positive. For example, down
                // at 800 and last move at 760 with a slop of 24 gives 40, which qualifies.
                if (mYDown - mLastY >= mTouchSlop && !isLoading) {
                    if (mListView != null) {
                        // The layout manager must be a LinearLayoutManager and an adapter must be
                        // set, otherwise the cast or the !! throws.
                        val lm = mListView?.layoutManager as LinearLayoutManager
                        val lastItemPosition = lm.findLastVisibleItemPosition()
                        val adapter = mListView!!.adapter
                        if (lastItemPosition == adapter!!.itemCount - 1) {
                            // This sets the flag and notifies the load listener. The flag stays
                            // set until setLoading(false) is called.
                            setLoading(true)
                            mOnLoadListener?.invoke()
                        }
                    }
                }
            }
        }
        // Always returns the parent's result, so the list and pull-down refresh still receive the
        // gesture.
        return super.dispatchTouchEvent(ev)
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setOnLoadListener(l: ()->Unit) {
        mOnLoadListener = l
    }
}
