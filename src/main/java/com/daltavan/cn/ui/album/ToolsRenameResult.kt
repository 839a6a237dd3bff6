package com.daltavan.cn.ui.album

import android.app.Dialog

/**
 * A successful rename toasts, reloads the grid and then closes the dialog.
 */
class ToolsRenameResult(
    private val fragment: AlbumsFragment,
    private val dialog: Dialog
) {
    // On false the dialog stays open and nothing reloads, as for a refused delete.
    suspend operator fun invoke(it: Boolean) {
        fragment.Nologin()
        if (it) {
            fragment.mToast("相册名修改成功")
            fragment.loadgridViewData()
            dialog.dismiss()
        }
    }
}
