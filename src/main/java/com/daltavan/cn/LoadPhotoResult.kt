package com.daltavan.cn

import android.view.View
import android.widget.LinearLayout
import com.daltavan.cn.vo.PictureDails

/**
 * Replaces photos with the new list and shows exactly one of the two layouts. A missing layout
 * view is skipped.
 */
fun AlbumsPhotoShowActivity.loadPhotoResult(list: List<PictureDails>){
    Nologin()
    photos.clear()
    photos.addAll(list)
    madapter.setData(photos)
    // An empty result shows the no-photo layout.
    if (photos.size==0){
       findViewById<LinearLayout>(R.id.line_havephoto)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.line_nophoto)?.visibility = View.VISIBLE
    }else{
        findViewById<LinearLayout>(R.id.line_havephoto)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.line_nophoto)?.visibility = View.GONE
    }
}
