/*
 * Uploads a local video file to an OSS bucket with temporary STS credentials. It asks OSS to post
 * the object's details to the app server, together with the shooting time, phone and duration text
 * sent by the app. Each call to doUpload builds a new client and request and queues an
 * asynchronous put. Progress, success and failure go to the single listener in this object, which
 * is read when each event fires. Register it with setOnUpLoadListener before doUpload, or the
 * events are lost.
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

object OssUploadVideo {

    /**
     * Returns once the put is queued, and every result comes later through mListener. objectKey
     * names the object in cold.bucket, and uploadFilePath must point to a readable local file.
     */
    fun doUpload(
            context: Context, objectKey: String, uploadFilePath: String, cold: OssColdInto, shootingTime: String, phone: String, duration: String, durationStr: String) {
        val credentialProvider = OSSStsTokenCredentialProvider(
                cold.accessKeyId,
                cold.accessKeySecret,
                cold.stsToken
        )
        val conf = ClientConfiguration().apply {
            connectionTimeout = 30 * 1000 // 连接超时
            // Values are in milliseconds. The socket timeout of 10000 * 1000 is 10,000,000 ms,
            // roughly 2.8 hours, while connecting still gives up after 30 seconds.
            socketTimeout = 10000 * 1000 // socket超时
            maxConcurrentRequest = 1 // 最大并发请求数
            maxErrorRetry = 2 // 失败后最大重试次数
        }
        // cold.endpoint is taken as a bare host, and the scheme is added here.
        val oss = OSSClient(context, "https://" + cold.endpoint, credentialProvider, conf)
        val put = PutObjectRequest(cold.bucket, objectKey, uploadFilePath)
        //开启回调
        val map = HashMap<String, String>()
        // Two callback addresses share the one callbackUrl value, joined by a semicolon.
        map["callbackUrl"] = "https://callback.example/api/oServer/callback;https://callback.example/album_api/oServer/callback"
        map["callbackBodyType"] = "application/json"
        // The ${x:name} placeholders take their values from callbackVars. mimeType, bucket, size,
        // object and etag are filled in by OSS from the stored object.
        map["callbackBody"] =
                "{\"phone\" : \${x:phone}, "+
                        " \"system\" : \${x:system}," +
                        "\"shootingTime\" : \${x:shootingTime}," +
                        "  \"mimeType\" : \${mimeType}," +
                        "  \"bucket\" : \${bucket}," +
                        "  \"imageInfo.format\" : \${imageInfo.format}," +
                        "  \"size\" : \${size}," +
                        "  \"object\" : \${object}," +
                        "  \"durationStr\" : \${x:durationStr}," +
                        "  \"etag\" : \${etag}" +
                        "}"
        put.callbackParam = map
        // Each key carries the x: prefix, which is the form the ${x:name} placeholders in
        // callbackBody refer to.
        val map2 = HashMap<String, String>()
        map2["x:duration"] = duration
        map2["x:durationStr"] = durationStr
        map2["x:shootingTime"] = shootingTime
        map2["x:phone"] = phone
        put.callbackVars = map2
        //设置进度回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            mListener?.setProgressCallback(request, currentSize, totalSize)
        }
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
     * Every video upload shares this one field, and setting a new listener replaces the old one
     * for uploads still running.
     */
    private var mListener: OnUpLoadListener? = null

    fun setOnUpLoadListener(listener: OnUpLoadListener) {
        mListener = listener
    }

    /**
     * Progress sizes are byte counts, so 3 MB sent of 12 MB arrives as currentSize 3145728 against
     * totalSize 12582912.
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
        fun setProgressCallback(request: PutObjectRequest, currentSize: Long?, totalSize: Long?)

    }

}
