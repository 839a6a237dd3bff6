/*
 * Refills mList with the returned groups and opens the share dialog for the album when any exist,
 * matching FrameShareHandler except for its toast text.
 */
package com.daltavan.cn.ui.album

import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.GroupsList

class GroupsShareHandler(
    private val fragment: AlbumsFragment,
    private val albumId: String,
    private val sharename: String,
    private val targetType: String
) {
    suspend operator fun invoke(list: List<GroupsList>?) {
        fragment.Nologin()
        // mList is emptied even when nothing is shown.
        fragment.mList.clear()
        if (list.isNullOrEmpty()) {
            ToastUtil.get()?.showCustom("您还没有创建群聊")
        } else {
            fragment.mList.addAll(list)
            fragment.showGroupsToshareDialog(albumId, sharename, targetType)
        }
    }
}
