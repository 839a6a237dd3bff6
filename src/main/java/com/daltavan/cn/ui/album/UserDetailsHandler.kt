/*
 * On receiving user details, reveals the list_content area, hides rel_nobuy and reloads the album
 * grid; the details object itself is not read.
 */
package com.daltavan.cn.ui.album

import android.view.View
import android.widget.LinearLayout
import com.daltavan.cn.R
import com.daltavan.cn.vo.DetailsInfo

class UserDetailsHandler(private val fragment: AlbumsFragment) {
    suspend operator fun invoke(info: DetailsInfo) {
        fragment.Nologin()
        fragment.mRootView.findViewById<LinearLayout>(R.id.list_content).visibility = View.VISIBLE
        fragment.rel_nobuy!!.visibility = View.GONE
        fragment.loadgridViewData()
    }
}
