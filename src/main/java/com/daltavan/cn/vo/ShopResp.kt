/*
 * Carries a shop's id, name, unbind flag and optional album list, filled by Gson and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel use the
 * same field order, so both must change together. Albums are written as a presence marker, then a
 * count, then each Album's own parcel form, which Album.CREATOR reads back.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * FileName: ShopResp
 * Description: 店铺信息类
 */
data class ShopResp(@SerializedName("shopId") val shopId:Int,
                    @SerializedName("shopName") val shopName:String?,
                    @SerializedName("unbindAbleFlag") val unbindAbleFlag:Int,
                    @SerializedName("albums") val albums: List<Album>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shopId)
        parcel.writeString(shopName)
        parcel.writeInt(unbindAbleFlag)
        // A leading 0/1 marks whether the album list is present
        if (albums == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(albums.size)
            for (album in albums) {
                album.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object Error{
        @JvmField
        val CREATOR: Parcelable.Creator<ShopResp> = Creator()

        /**
         * Placeholder shop with id and flag -1, and no name or albums.
         */
        fun error() = ShopResp(-1,null,-1,null)
    }

    class Creator : Parcelable.Creator<ShopResp> {
        override fun createFromParcel(parcel: Parcel): ShopResp {
            val shopId = parcel.readInt()
            val shopName = parcel.readString()
            val unbindAbleFlag = parcel.readInt()
            // A marker of 0 gives a null list. Otherwise the count sizes the list; for example,
            // marker 1 and count 2 read two Albums.
            val albums = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<Album>(count).apply {
                    for (i in 0 until count) {
                        add(Album.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return ShopResp(shopId, shopName, unbindAbleFlag, albums)
        }

        override fun newArray(size: Int): Array<ShopResp?> {
            return arrayOfNulls(size)
        }
    }
}
