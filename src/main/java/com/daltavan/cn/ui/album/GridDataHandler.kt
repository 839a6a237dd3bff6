/*
 * Shows the album grid when the loaded page has records and an empty-state view when it does not,
 * with shopId "0" choosing both the adapter flag and which empty view appears.
 */
package com.daltavan.cn.ui.album

import android.view.View
import com.daltavan.cn.vo.AlbumsListInfo

class GridDataHandler(private val fragment: AlbumsFragment) {
    suspend operator fun invoke(info: AlbumsListInfo) {
        fragment.Nologin()
        if (info.records != null && info.records!!.isNotEmpty()) {
            fragment.gridview!!.visibility = View.VISIBLE
            fragment.rel_noablum!!.visibility = View.GONE
            fragment.line_nophoto!!.visibility = View.GONE
            val datas = info.records!!
            if (fragment.shopId == "0") {
                fragment.madapter.setDate(datas, true)
            } else {
                fragment.madapter.setDate(datas, false)
            }
        } else {
            fragment.gridview!!.visibility = View.GONE
            // Only the chosen empty view is made visible; the other one keeps whatever visibility
            // it already had.
            if (fragment.shopId == "0") {
                fragment.rel_noablum!!.visibility = View.VISIBLE
            } else {
                fragment.line_nophoto!!.visibility = View.VISIBLE
            }
        }
    }
}
