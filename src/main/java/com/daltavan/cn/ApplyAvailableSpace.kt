package com.daltavan.cn

import com.daltavan.cn.vo.OssInfo

fun AlbumsPhotoShowActivity.applyAvailableSpace(info: OssInfo){
    Nologin()
    // `!!` throws if availableSpace is null.
    availableSpace = info.availableSpace!!
}
