package com.daltavan.cn

import com.daltavan.cn.vo.OssInfo

fun AlbumsPhotoShowActivity.applyAvailableSpace(info: OssInfo){
    Nologin()
    // A failed request carries no availableSpace and keeps the previous value.
    info.availableSpace?.let { availableSpace = it }
}
