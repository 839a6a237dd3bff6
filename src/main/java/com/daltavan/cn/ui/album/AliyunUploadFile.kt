/*
 * Uploads one local file to Alibaba Cloud OSS with temporary STS credentials and reports the
 * outcome to the AliyunUploadView given to the constructor. Each UploadFile call builds a new
 * credential provider, client configuration and client, replacing those held in the fields. The
 * upload is asynchronous. On success the view gets a public URL for the object. On failure it gets
 * one of two fixed messages, depending on whether the SDK reported a client-side or a service-side
 * exception.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

class AliyunUploadFile(private val aliyunUploadView: AliyunUploadView) {

    /**
     * The view receives either the object URL or a short error message.
     */
    interface AliyunUploadView {
        fun UploadSuccess(url:String)
        fun Uploaddefeated(error:String)
    }
        private var oss: OSS? = null
        private var credentialProvider: OSSCredentialProvider? = null
        private var conf: ClientConfiguration? = null
        fun UploadFile(context: Context?,accessKeyId : String?,  accessKeySecret : String?, securityToken : String?, endpoint : String?,bucketName : String?, objectName : String?, uploadFilePath : String?){
        // The STS provider needs all three values: key ID, key secret and security token.
        credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,securityToken )
        //该配置类如果不设置，会有默认配置，具体可看该类
        conf = ClientConfiguration()
        // Timeouts are in milliseconds: 15 * 1000 = 15000 ms.
        conf!!.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf!!.socketTimeout = 15 * 1000 // socket超时15秒
        conf!!.maxConcurrentRequest = 5 // 最大并发请求数5个
        conf!!.maxErrorRetry = 2 // 失败后最大重试次数2次
        // The client connects to the given endpoint, or to the Hangzhou endpoint when none is given.
        oss = OSSClient(context, endpoint ?: "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf)
        //上传请求：存储空间、对象名、本地文件路径
        val put = PutObjectRequest(bucketName, objectName, uploadFilePath)
        // The progress callback is empty, so upload progress is not reported.
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, _, _ ->
        }
        //上传到阿里云
        val task = (oss as OSSClient).asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // presignPublicObjectURL builds an unsigned URL from the bucket, endpoint and
                // object name. The object is readable through it only if it is publicly readable.
                val url: String = (oss as OSSClient).presignPublicObjectURL(bucketName, objectName)
                aliyunUploadView.UploadSuccess(url)
            }

            // Both exception checks are independent, so if both are non-null, Uploaddefeated is
            // called twice.
            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                // 请求异常
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace()
                    Log.e("123", "" + clientExcepion)
                    aliyunUploadView.Uploaddefeated("网络异常")
                }
                // 服务异常
                if (serviceException != null) {
                    Log.e("123", "" + serviceException.toString())
                    aliyunUploadView.Uploaddefeated("服务异常")
                }
            }
        })
    }


}
