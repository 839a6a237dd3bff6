/*
 * Creates an album from the name field's text by collecting the fragment's album-creation flow,
 * sending empty picture and style-id lists; each response refreshes the grid and closes the dialog
 * on code 200, or toasts the server message otherwise.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import android.widget.EditText
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.vo.Picture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AddAlbumHandler(
    private val fragment: AlbumsFragment,
    private val name: EditText?,
    private val dialog: Dialog
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val imgs = ArrayList<Picture>()
        // A blank name skips the request and only prompts the user.
        if (name?.text.toString().isNotEmpty()) {
            val styleIds = ArrayList<String>()
            fragment.albumsModel.doAlbumCreate(name?.text.toString(), imgs, styleIds).collectLatest { resp ->
                fragment.Nologin()
                if (resp.code == 200) {
                    fragment.mToast("创建成功")
                    fragment.loadgridViewData()
                    dialog.dismiss()
                } else {
                    getMessage(resp)?.let { fragment.mToast(it) }
                }
            }
        } else {
            fragment.mToast("请输入相册名称")
        }
    }
}
