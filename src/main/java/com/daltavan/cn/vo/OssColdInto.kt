/*
 * Holds one set of storage access credentials with bucket, region, endpoint and expiry. Gson fills
 * it from JSON by the serialized names, and Android passes it between components as a Parcelable.
 * writeToParcel and CREATOR must handle the seven strings in the same order, because a Parcel is
 * read back by position.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OssColdInto(

    /**
     * 临时AccessKeyId
     */
    @SerializedName("accessKeyId")
    val accessKeyId: String?,

    /**
     * 临时AccessKeySecret
     */
    @SerializedName("accessKeySecret")
    val accessKeySecret: String?,

    @SerializedName("bucket")
    val bucket: String?,
    /**
     * 过期时间
     */
    @SerializedName("expire")
    val expire: String?,
    @SerializedName("region")
    val region: String?,
    /**
     * 临时stsToken
     */
    @SerializedName("stsToken")
    val stsToken: String?,
    @SerializedName("endpoint")
    val endpoint: String?
):Parcelable{

    companion object Error{
        @JvmField
        val CREATOR = object : Parcelable.Creator<OssColdInto> {
            // Reads in exactly the order writeToParcel writes; swapping two reads would put, say,
            // the secret into accessKeyId without any error.
            override fun createFromParcel(parcel: Parcel): OssColdInto {
                return OssColdInto(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<OssColdInto?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * All seven fields are null here; OssInfo.error() uses this for both of its credential
         * sets.
         */
        fun error():OssColdInto{
            return OssColdInto(null, null, null,
                null, null, null, null)
        }
    }

    /**
     * Null fields round-trip as null, since writeString and readString both allow null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessKeyId)
        parcel.writeString(accessKeySecret)
        parcel.writeString(bucket)
        parcel.writeString(expire)
        parcel.writeString(region)
        parcel.writeString(stsToken)
        parcel.writeString(endpoint)
    }

    override fun describeContents(): Int {
        return 0
    }
}
