/*
 * Holds one order response, and error() builds a failed one that carries only the message, with
 * orderState -1.
 */
package com.daltavan.cn.repository

data class BuyResp(
  val errCode: String?,
  val errMsg: String?,
  val mchOrderNo: String?,
  val orderState: Int,
  val payData: String?,
  val payDataType: String?,
  val payOrderId: String?
) {
  companion object {
    fun error(msg:String): BuyResp {
      return BuyResp(null,msg,
        null,-1,null,null,null)
    }
  }
}
