/*
 * Carries an owner and a list of PictureDails between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in the same order: a 1/0 presence flag for
 * owner followed by its data, then a 1/0 flag for the list followed by its size and each picture
 * in turn.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FramePictureDails(
    @SerializedName("owner")
    var owner: com.daltavan.cn.vo.owner?,
    @SerializedName("pictureList")
    var pictureList: List<PictureDails>?
) : Parcelable {
    companion object Error{
        @JvmField
        val CREATOR = object : Parcelable.Creator<FramePictureDails> {
            override fun createFromParcel(parcel: Parcel) = FramePictureDails(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FramePictureDails?>(size)
        }

        fun error(): FramePictureDails {
            return FramePictureDails(com.daltavan.cn.vo.owner.error(), null)
        }

    }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) com.daltavan.cn.vo.owner.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0)  ArrayList<PictureDails>().also { pictures ->
            (1..parcel.readInt()).forEach { _ ->
                pictures.add(PictureDails.CREATOR.createFromParcel(parcel))
            }
        } else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // apply returns the non-null owner, so the elvis branch writes 0 only when owner is null.
        owner?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        }?: parcel.writeInt(0)
        pictureList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this.size)
            this.forEach {
                it.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)
    }
}
