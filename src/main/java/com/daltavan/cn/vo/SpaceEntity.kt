/*
 * Describes one storage-space option filled by Gson from JSON, with its sizes, descriptions,
 * flags, type, month count and price.
 */
package com.daltavan.cn.vo

import com.google.gson.annotations.SerializedName

/**
 * FileName: SpaceEntity
 */
data class SpaceEntity(
    @SerializedName("id")val id:String,
    @SerializedName("size")val size:String?,
    @SerializedName("gsize")val gsize:String?,
    @SerializedName("desStr")val desStr:String?,
    @SerializedName("description")val description:String?,
    @SerializedName("deleteFlag")val deleteFlag:Int,
    @SerializedName("specialFlag")val specialFlag:Int,
    @SerializedName("type")val type:Int,
    @SerializedName("monthSize")val monthSize:Int,
    @SerializedName("price")val price:Float
){
    companion object{
        /**
         * Placeholder with id and both sizes "-1", every Int -1, price -1f and empty descriptions.
         */
        fun unAvailable() = SpaceEntity("-1","-1","-1","","",-1,-1,-1,-1,-1f)
    }
}
