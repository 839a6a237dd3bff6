/*
 * Shows the tag list and pushes the tags into tagAdapter when any exist, otherwise hides the list.
 */
package com.daltavan.cn

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.vo.GroupsList

fun AlbumsPhotoShowActivity.loadTagsResult(list: List<GroupsList>){
    Nologin()
    // An empty list only hides the view; tags keeps whatever it held before.
    if (list.isEmpty()) findViewById<RecyclerView>(R.id.albums_tagname_hlist).visibility = View.GONE
    else{
        findViewById<RecyclerView>(R.id.albums_tagname_hlist).visibility = View.VISIBLE
        tags.clear()
        for (list in list){
            tags.add(list)
        }
        tagAdapter.setData(tags,false)
    }
}
