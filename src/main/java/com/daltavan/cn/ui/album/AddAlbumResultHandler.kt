/*
 * Handles an album-creation response obtained elsewhere, with the same outcome as
 * AddAlbumHandler's per-response branch.
 */
package com.daltavan.cn.ui.album

import android.app.Dialog
import com.daltavan.cn.repository.BaseResp
import com.daltavan.cn.repository.getMessage
import com.daltavan.cn.vo.AlbumsInfo

class AddAlbumResultHandler(private val fragment: AlbumsFragment, private val dialog: Dialog) {
    suspend operator fun invoke(resp: BaseResp<AlbumsInfo>) {
        fragment.Nologin()
        // Only code 200 reloads the grid and dismisses the dialog; otherwise the dialog stays
        // open.
        if (resp.code == 200) {
            fragment.mToast("创建成功")
            fragment.loadgridViewData()
            dialog.dismiss()
        } else {
            getMessage(resp)?.let { fragment.mToast(it) }
        }
    }
}
