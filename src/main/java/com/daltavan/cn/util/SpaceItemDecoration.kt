package com.daltavan.cn.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same space around every item, in pixels: left, right, top, bottom.
 */
class SpaceItemDecoration(
    private val l: Int, private val r: Int, private val t: Int, private val b: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = l
        outRect.right = r
        outRect.top = t
        outRect.bottom = b
    }
}
