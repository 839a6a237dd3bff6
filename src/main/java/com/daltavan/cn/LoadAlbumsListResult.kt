/*
 * Rebuilds albumsList without the current album, then picks a dialog or a toast from Type and
 * availableSpace.
 */
package com.daltavan.cn

import com.daltavan.cn.vo.AlbumsListInfo

fun AlbumsPhotoShowActivity.loadAlbumsListResult(info: AlbumsListInfo) {
    Nologin()
    albumsList.clear()
    // Null or empty records leave albumsList empty and show neither dialog nor toast.
    if (!info.records.isNullOrEmpty()){
        for (list in info.records){
            if (list.albumId != albumId)  albumsList.add(list)
        }
        if (Type == true){
            if (albumsList.size ==0) mToast("您暂时没有相册，您可以创建新的相册")
            else showAlbumsNameListDialog()
        }else if (availableSpace > madapter.GetSize()) showAlbumsNameListDialog()
        else mToast("个人相册空间已满")
    }
}
