/*
 * Handles a delete result: Nologin runs on every value, while only true toasts, reloads the grid
 * and dismisses the dialog.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog

class ConfirmDeleteResult(
    private val fragment: AlbumsFragment,
    private val dialog: Dialog
) {
    suspend operator fun invoke(it: Boolean) {
        fragment.Nologin()
        if (it) {
            fragment.mToast("相册删除成功")
            fragment.loadgridViewData()
            dialog.dismiss()
        }
    }
}
