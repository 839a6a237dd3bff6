package com.daltavan.cn

import android.view.View
import android.widget.LinearLayout
import com.daltavan.cn.vo.PictureDails

/**
 * Replaces Photos with the new list and shows exactly one of the two layouts. A missing layout
 * view is skipped.
 */
fun AlbumsPhotoShowActivity.loadPhotoResult(list: List<PictureDails>){
    Nologin()
    Photos.clear()
    Photos.addAll(list)
    madapter.setData(Photos)
    // An empty result shows the no-photo layout.
    if (Photos.size==0){
       findViewById<LinearLayout>(R.id.line_havephoto)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.line_nophoto)?.visibility = View.VISIBLE
    }else{
        findViewById<LinearLayout>(R.id.line_havephoto)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.line_nophoto)?.visibility = View.GONE
    }
}
