package com.daltavan.cn.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The client's own link in AlbumService's OkHttp chain, after the logging one. The headers each
 * endpoint needs are set by its annotations, so it passes every request on as it is.
 */
class ClientInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
