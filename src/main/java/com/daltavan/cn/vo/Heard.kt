/*
 * Describes a record of four strings and an optional integer resourceFlag, read from JSON and
 * passed through an Android Parcel in a fixed field order. The nullable integer is written with a
 * presence flag, so the Parcel constructor can tell a missing value from a stored one.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Heard(
    @SerializedName("id")
    val id: String?,
    @SerializedName("urlShort")
    val urlShort: String?,
    @SerializedName("urlCold")
    val urlCold: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("resourceFlag")
    val resourceFlag: Int?
):Parcelable {
    /**
     * The last argument reads the presence flag first and reads a second int only when that flag
     * is nonzero, so a stored 1 then 5 yields 5, while a stored 0 yields null and reads nothing
     * more.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(urlShort)
        parcel.writeString(urlCold)
        parcel.writeString(url)
        // A presence flag precedes the value; null is written as the flag 0 alone
        if (resourceFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resourceFlag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Heard> {
        override fun createFromParcel(parcel: Parcel): Heard {
            return Heard(parcel)
        }

        override fun newArray(size: Int): Array<Heard?> {
            return arrayOfNulls(size)
        }
    }

}
