/*
 * Uploads one local file to an OSS bucket with temporary STS credentials and has OSS post the
 * stored object's details to the app server. It reports progress, success and failure to one
 * listener. Each call to doUpload builds a new client and PutObjectRequest, sets the callback
 * parameters and variables, then queues an asynchronous put. All three kinds of event go through
 * mListener, which is read when each event fires, so setOnUpLoadListener must come before
 * doUpload.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.daltavan.cn.vo.OssColdInto
import java.util.HashMap

object OssUploadPicture2 {

    fun doUpload(
            context: Context, objectKey: String, uploadFilePath: String, cold: OssColdInto, shootingTime: String, phone: String) {
        val credentialProvider = OSSStsTokenCredentialProvider(
                cold.accessKeyId,
                cold.accessKeySecret,
                cold.stsToken
        )
        val conf = ClientConfiguration().apply {
            // Both timeouts are in milliseconds, so 30 * 1000 gives 30 seconds. A failed request
            // is retried at most twice.
            connectionTimeout = 30 * 1000 // 连接超时
            socketTimeout = 30 * 1000 // socket超时
            maxConcurrentRequest = 1 // 最大并发请求数
            maxErrorRetry = 2 // 失败后最大重试次数
        }
        // cold.endpoint is taken as a bare host, and the scheme is added here.
        val oss = OSSClient(context, "https://" + cold.endpoint, credentialProvider, conf)
        val put =
                PutObjectRequest(cold.bucket, objectKey, uploadFilePath)
        //开启回调
        val map = HashMap<String, String>()
        // Two callback addresses share the one callbackUrl value, joined by a semicolon.
        map["callbackUrl"] = "https://callback.example/api/oServer/callback;https://callback.example/album_api/oServer/callback"
        map["callbackBodyType"] = "application/json"
        // The ${x:name} placeholders are filled from callbackVars below. The others, such as
        // mimeType, size, etag and imageInfo.height, are filled in by OSS from the stored object.
        map["callbackBody"] =
                "{\"shootingTime\" : \${x:shootingTime}," +
                        "\"phone\" : \${x:phone}," +
                        " \"imageInfo.width\" : \${imageInfo.width}," +
                        "  \"mimeType\" : \${mimeType}," +
                        "  \"bucket\" : \${bucket}," +
                        "  \"imageInfo.format\" : \${imageInfo.format}," +
                        "  \"size\" : \${size}," +
                        "  \"object\" : \${object}," +
                        "  \"imageInfo.height\" : \${imageInfo.height}," +
                        "  \"etag\" : \${etag}" +
                        "}"
        put.callbackParam = map
        val map2 = HashMap<String, String>()
        // Keys keep the x: prefix so they match the ${x:phone} and ${x:shootingTime} placeholders
        // in callbackBody.
        map2["x:phone"] = phone
        map2["x:shootingTime"] = shootingTime
        put.callbackVars = map2
        //设置进度回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            mListener?.onProgressCallback(request, currentSize, totalSize)
        }
        // Returns right away, and success or failure reaches mListener later, after any progress
        // events.
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                mListener?.onSuccess(request, result)
            }

            override fun onFailure(
                    request: PutObjectRequest,
                    clientException: ClientException?,
                    serviceException: ServiceException?
            ) {
                mListener?.onFailure(request, clientException, serviceException)
            }
        })
    }

    /**
     * Every upload started through this object shares this field, so setting a new listener also
     * redirects events from uploads still running.
     */
    private var mListener: OnUpLoadListener? = null

    fun setOnUpLoadListener(listener: OnUpLoadListener) {
        mListener = listener
    }

    /**
     * onProgressCallback receives byte counts from the SDK, so currentSize 512 with totalSize 2048
     * means a quarter of the file has been sent.
     */
    interface OnUpLoadListener {
        fun onSuccess(
                request: PutObjectRequest, result: PutObjectResult)

        fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?,
                serviceException: ServiceException?
        )

        //设置进度回调
        fun onProgressCallback(request: PutObjectRequest, currentSize: Long, totalSize: Long)

    }
}
