/*
 * Uploads one local file to an Alibaba Cloud OSS bucket with the temporary credentials and
 * endpoint carried in an OssColdInto, and returns the object's public URL. Each call builds its
 * own client and waits for the upload, so it blocks the calling thread. An empty string stands for
 * any client or service failure.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.daltavan.cn.vo.OssColdInto

class OssUpload {
    fun doUpload(context: Context,objectKey:String,uploadFilePath:String,cold:OssColdInto):String{

        val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
                cold.accessKeyId, cold.accessKeySecret, cold.stsToken
        )
        val conf = ClientConfiguration() // 创建ClientConfiguration对象，用于设置OSSClient实例的配置。
        conf.connectionTimeout = 30 * 1000 // 连接超时。
        conf.socketTimeout = 30 * 1000 // Socket超时。
        conf.maxConcurrentRequest = 1 // 最大并发请求数。
        conf.maxErrorRetry = 2 // 失败后最大重试次数。
        // The endpoint is used without a scheme, so https is put in front of it.
        val oss = OSSClient(context, "https://"+cold.endpoint, credentialProvider, conf)

        var durl=""
        val put = PutObjectRequest(cold.bucket, objectKey, uploadFilePath) // bucketname为Bucket名称，object为OSS文件名称，uploadfilepath为将要上传的本地文件的绝对路径

        try {
            oss.putObject(put)
            // This is reached only after putObject returns, so a non-empty result means the upload
            // finished.
            durl=oss.presignPublicObjectURL(cold.bucket,objectKey)


        } catch (e: ClientException) {
            // Handle Clientside exception due to internet connection errors
            e.printStackTrace()
            return ""
        } catch (e: ServiceException) {
            return ""
        }

        return durl
    }
}
