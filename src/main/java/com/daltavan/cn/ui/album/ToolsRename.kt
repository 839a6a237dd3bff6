/*
 * Renames an album to the EditText's current text and hands each Boolean result to
 * ToolsRenameResult.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import android.widget.EditText
import kotlinx.coroutines.flow.collectLatest

class ToolsRename(
    private val fragment: AlbumsFragment,
    private val name: EditText,
    private val id: String,
    private val dialog: Dialog
) {
    suspend fun execute() {
        // The text is read once, when execute starts, so later edits don't change this request.
        fragment.albumsModel.doEditName(name.text.toString(), id)
            .collectLatest(ToolsRenameResult(fragment, dialog)::invoke)
    }
}
