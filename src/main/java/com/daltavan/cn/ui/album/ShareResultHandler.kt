/*
 * Reports a share result by toast, closing the dialog only on success.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog

class ShareResultHandler(private val fragment: AlbumsFragment, private val dialog: Dialog) {
    suspend operator fun invoke(success: Boolean) {
        if (success) {
            fragment.mToast("分享成功")
            dialog.dismiss()
        } else {
            fragment.mToast("分享失败")
        }
        // The grid reloads on both outcomes.
        fragment.loadgridViewData()
    }
}
