/*
 * Refills mList and opens the share dialog for the given album; a null or empty list leaves mList
 * empty and only toasts.
 */
package com.daltavan.cn

import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.GroupsList

fun AlbumsPhotoShowActivity.loadGroupsResult(list:List<GroupsList>?, albumId:String, sharename:String, targetType:String) {
    Nologin()
    mList.clear()
    if (list.isNullOrEmpty()) ToastUtil.get()?.showCustom("您还没有创建群聊")
    else{
        mList.addAll(list)
        showGroupsToshareDialog(albumId,sharename,targetType)
    }
}
