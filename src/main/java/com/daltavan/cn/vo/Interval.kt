/*
 * Holds a name and a type, both nullable, filled by Gson from the JSON keys of the same names.
 * Android can also pass it between components through a Parcel, using writeToParcel and the
 * CREATOR below.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Interval(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("type") val type: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name and then type, the same order createFromParcel reads them back in; reordering
     * either side would swap the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<Interval> {
        override fun createFromParcel(parcel: Parcel): Interval {
            return Interval(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Interval?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that exact name when
         * rebuilding the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Interval> = Creator()
    }

}
