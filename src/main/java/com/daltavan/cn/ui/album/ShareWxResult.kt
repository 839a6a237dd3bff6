/*
 * Turns ShareInfo into a share through WxUtils, or into a toast when the share URL is null or
 * empty.
 */
package com.daltavan.cn.ui.album

import android.graphics.BitmapFactory
import com.daltavan.cn.R
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vo.ShareInfo

class ShareWxResult(
    private val fragment: AlbumsFragment
) {
    suspend operator fun invoke(it: ShareInfo) {
        // Nologin runs before the URL check, so it happens for both outcomes.
        fragment.Nologin()
        // An empty share URL means the album has no photos yet.
        if (it.shareUrl.isNullOrEmpty()) {
            ToastUtil.get()?.showCustom("该相册暂无照片")
        } else {
            val desc = it.desc
            val urlShare = it.shareUrl ?: ""
            // The launcher icon is decoded again on every call and passed along as the share
            // bitmap.
            val bitmap = BitmapFactory.decodeResource(fragment.resources, R.mipmap.ic_launcher)
            WxUtils.shareUrl(
                urlShare,
                "e享相册",
                bitmap,
                desc,
                1
            )
        }
    }
}
