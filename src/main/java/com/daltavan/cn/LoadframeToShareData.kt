/*
 * Refills mList with the given groups and opens the group share dialog, or shows a toast when the
 * list is null or empty.
 */
package com.daltavan.cn

import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.GroupsList

fun AlbumsPhotoShowActivity.loadframeToShareData(list: List<GroupsList>?,albumId:String,sharename:String,targetType:String) {
    Nologin()
    // Cleared before the check, so an empty result leaves no stale groups behind.
    mList.clear()
    if (list.isNullOrEmpty()) {
        ToastUtil.get()?.showCustom("您还没有绑定相框")
    } else {
        mList.addAll(list)
        showGroupsToshareDialog(albumId,sharename,targetType)
    }
}
