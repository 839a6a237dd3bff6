package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

/**
 * FileName: ShopSimpleResp
 * Description: 简单的店铺信息
 */
data class ShopSimpleResp(@SerializedName("shopId") val shopId:Int,
                          @SerializedName("shopName")val shopName:String?)
