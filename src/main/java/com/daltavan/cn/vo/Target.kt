/*
 * Holds four Gson-mapped fields and writes them to a Parcel as int, int, string, int. The Parcel
 * constructor reads them back in that same order, and CREATOR delegates to it. Reordering either
 * side shifts every later value.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Target(@SerializedName("albumId") val albumId: Int,
                  @SerializedName("targetId") val targetId: Int,
                  @SerializedName("targetName") val targetName: String?,
                  @SerializedName("targetType") val targetType: Int) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(albumId)
        parcel.writeInt(targetId)
        // A null targetName is written as null and comes back as null from readString, so no flag
        // is needed.
        parcel.writeString(targetName)
        parcel.writeInt(targetType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Target> {
        override fun createFromParcel(parcel: Parcel): Target {
            return Target(parcel)
        }

        override fun newArray(size: Int): Array<Target?> {
            return arrayOfNulls(size)
        }
    }
}
