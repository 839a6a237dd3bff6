/*
 * Stores the received token, shows the photo layout and disables the back, add and btn_all
 * controls, setting isBack before loadupdata runs; applyUploadResult turns these back on after a
 * code 200 reply.
 */
package com.daltavan.cn

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.daltavan.cn.vo.TokenInfo

fun AlbumsPhotoShowActivity.applyTokenInfo(tokenInfo: TokenInfo){
    Nologin()
    this.tokenInfo = tokenInfo
    DataList = this.data
    findViewById<LinearLayout>(R.id.line_havephoto)?.visibility = View.VISIBLE
    findViewById<LinearLayout>(R.id.line_nophoto)?.visibility = View.GONE
    findViewById<AppCompatImageView>(R.id.Albums_add_back).isEnabled = false
    findViewById<AppCompatImageView>(R.id.Albums_add_photo).isEnabled = false
    findViewById<Button>(R.id.btn_all).isEnabled = false
    isBack = true
    loadupdata()
    loadadapter.notifyDataSetChanged()
}
