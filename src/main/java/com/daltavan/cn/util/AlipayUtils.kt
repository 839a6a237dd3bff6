/*
 * Runs the payment SDK's payV2 call for an order string on the IO dispatcher and emits its result
 * map once when collected.
 */
package com.daltavan.cn.util

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object AlipayUtils {
    fun aliPay(act: Activity, orderInfo: String): Flow<Map<String, String>> {
        return flow {
            emit(PayTask(act).payV2(orderInfo, true))
        }.flowOn(Dispatchers.IO)
    }
}
