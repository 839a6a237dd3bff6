/*
 * Deletes an album by name and id through the fragment's model, and hands each Boolean the flow
 * emits to ConfirmDeleteResult.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import kotlinx.coroutines.flow.collectLatest

class ConfirmDelete(
    private val fragment: AlbumsFragment,
    private val name: String,
    private val id: String,
    private val dialog: Dialog
) {
    suspend fun execute() {
        fragment.albumsModel.doAlbumDel(name, id)
            .collectLatest(ConfirmDeleteResult(fragment, dialog)::invoke)
    }
}
