/*
 * Implements OssUploadPicture.OnUpLoadListener: success does nothing, while any failure shows a
 * network-connection toast.
 */
package com.daltavan.cn

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.daltavan.cn.ui.album.OssUploadPicture
import com.daltavan.cn.util.ToastUtil

class UpOssVideoListener : OssUploadPicture.OnUpLoadListener {
    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
    }

    override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
        // The toast is the same whether the client or the service exception is set, and neither is
        // inspected.
        ToastUtil.get()?.showCustom("网络连接失败")
    }
}
