package com.daltavan.cn.ui.frame

import android.app.Dialog

/**
 * Takes the cancel-share result of ConfirmDialogCoroutine to the confirm dialog.
 */
internal class ConfirmDialogShareCollector(
    private val activity: FramePictureActivity, private val dialog: Dialog
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(b: Boolean) {
        showConfirmDialogResult(activity, dialog, b)
    }
}
