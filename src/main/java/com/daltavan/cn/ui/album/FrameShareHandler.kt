/*
 * Refills the fragment's mList with the returned frames and opens the share dialog for the album
 * when any exist.
 */
package com.daltavan.cn.ui.album

import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.GroupsList

class FrameShareHandler(
    private val fragment: AlbumsFragment,
    private val albumId: String,
    private val sharename: String,
    private val targetType: String
) {
    suspend operator fun invoke(list: List<GroupsList>?) {
        fragment.Nologin()
        // Clearing first keeps a null or empty result from leaving stale entries in mList.
        fragment.mList.clear()
        if (list.isNullOrEmpty()) {
            ToastUtil.get()?.showCustom("您还没有绑定相框")
        } else {
            fragment.mList.addAll(list)
            fragment.showGroupsToshareDialog(albumId, sharename, targetType)
        }
    }
}
