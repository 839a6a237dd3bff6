/*
 * Implements OssUploadPicture.OnUpLoadListener with empty success and failure callbacks, so a
 * picture put finishing or failing triggers no action here.
 */
package com.daltavan.cn

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.daltavan.cn.ui.album.OssUploadPicture

class UpOssPictureListener : OssUploadPicture.OnUpLoadListener {
    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
    }

    /**
     * Both exception arguments are nullable and neither is read.
     */
    override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
    }
}
