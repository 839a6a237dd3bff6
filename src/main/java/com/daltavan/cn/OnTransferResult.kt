/*
 * Toasts the transfer outcome; on success, clears Photos, reloads through LoadPhoto and dismisses
 * the dialog, which stays open on failure.
 */
package com.daltavan.cn

import android.app.Dialog

fun AlbumsPhotoShowActivity.onTransferResult(it: Boolean, d: Dialog) {
    Nologin()
    if (it) {
        mToast("转移成功")
        Photos.clear()
        LoadPhoto()
        d.dismiss()
    } else {
        mToast("转移失败")
    }
}
