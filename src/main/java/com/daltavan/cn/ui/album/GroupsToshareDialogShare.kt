/*
 * Shares an album to the selected targets and routes each emitted result to ShareResultHandler.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import kotlinx.coroutines.flow.collectLatest

class GroupsToshareDialogShare(
    private val fragment: AlbumsFragment,
    private val albumId: String,
    private val targetType: String,
    private val dialog: Dialog
) {
    suspend fun execute() {
        // collectLatest cancels a handler that is still running when a newer result arrives.
        fragment.albumsModel.doAlbumShare(albumId, targetType, fragment.shareIds.toList())
            .collectLatest(ShareResultHandler(fragment, dialog)::invoke)
    }
}
