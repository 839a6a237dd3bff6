/*
 * Passes the ShareInfo's shareUrl to WxUtils.shareUrl with a bitmap decoded from the launcher icon
 * and fixed text and number arguments.
 */
package com.daltavan.cn

import android.graphics.BitmapFactory

import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vo.ShareInfo

fun AlbumsPhotoShowActivity.shareToWx(it: ShareInfo) {
    Nologin()
    val shareUrl = it.shareUrl
    val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
    WxUtils.shareUrl(shareUrl,"e享相册",bitmap,"",1)
}
