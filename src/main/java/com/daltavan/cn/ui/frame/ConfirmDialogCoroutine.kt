/*
 * Runs the activity's cancel-share request on the selected ids from madapter together with the
 * activity's own id. Each emitted result goes to ConfirmDialogShareCollector with the dialog, and
 * collectLatest drops a still-running collection when a newer value arrives.
 */
package com.daltavan.cn.ui.frame

import android.app.Dialog
import kotlinx.coroutines.flow.collectLatest

internal class ConfirmDialogCoroutine constructor(
    private val activity: FramePictureActivity, private val dialog: Dialog
) {
    suspend fun execute() {
        activity.apply {
            Nologin()
            ArrayList<Long>()
                .run {
                    // The extra list stays empty when the activity's id is null.
                    id?.toLong()?.let { add(it) }
                    albumsModel
                        .dopicturecancelShare(madapter.GetIds().toMutableList(), "2", this)
                        .collectLatest(ConfirmDialogShareCollector(activity, dialog))
                }
        }
    }
}
