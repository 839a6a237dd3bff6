package com.daltavan.cn.ui.album

import android.app.Dialog

/**
 * Every rename emission toasts, reloads the grid and then closes the dialog.
 */
class ToolsRenameResult(
    private val fragment: AlbumsFragment,
    private val dialog: Dialog
) {
    // The emitted value is ignored; any emission counts as a successful rename.
    suspend operator fun invoke(it: Boolean) {
        fragment.Nologin()
        fragment.mToast("相册名修改成功")
        fragment.loadgridViewData()
        dialog.dismiss()
    }
}
