/*
 * Toasts the share outcome and dismisses the dialog only on success, so it stays open after a
 * failure.
 */
package com.daltavan.cn

import android.app.Dialog

fun AlbumsPhotoShowActivity.onShareResult(it: Boolean, d: Dialog) {
    Nologin()
    if (it) {
        mToast("分享成功")
        d.dismiss()
    } else {
        mToast("分享失败")
    }
}
