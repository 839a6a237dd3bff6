/*
 * Holds six Gson-mapped fields and implements Parcelable by hand. writeToParcel writes them in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together. error returns an all-null instance.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class owner(
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("frameId")
    var frameId: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("managerFlag")
    var managerFlag: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("phone")
    var phone: String?
) : Parcelable {
    companion object Error {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<owner> = Creator()

        fun error() = owner(null, null, null, null, null, null)
    }

    class Creator : Parcelable.Creator<owner> {
        override fun createFromParcel(parcel: Parcel): owner {
            // managerFlag is preceded by a presence marker (0 = null)
            return owner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<owner?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order must match createFromParcel exactly; for example, a null managerFlag writes
     * just 0, while 5 writes 1 then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(frameId)
        parcel.writeString(id)
        // Copied to a local so the null check smart-casts, since a mutable var property cannot be
        // smart-cast directly.
        val managerFlag = this.managerFlag
        if (managerFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(managerFlag)
        }
        parcel.writeString(name)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }
}
