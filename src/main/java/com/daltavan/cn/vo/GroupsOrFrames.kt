/*
 * Holds a target's name, id, album id, type and avatar strings read from JSON, and lets the object
 * travel through an Android Parcel. writeToParcel and the Parcel constructor share the same
 * five-field order, with the avatar list last.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GroupsOrFrames(
    @SerializedName("targetName")
    val targetName:String?,
    @SerializedName("targetId")
    val targetId:String?,
    @SerializedName("albumId")
    val albumId:String?,
    @SerializedName("targetType")
    val targetType:String?,
    @SerializedName("avatars")
    val avatars: List<String>
):Parcelable {

    /**
     * The avatar list is read last because it was written last, and the !! assumes the writer
     * stored a list rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetName)
        parcel.writeString(targetId)
        parcel.writeString(albumId)
        parcel.writeString(targetType)
        parcel.writeStringList(avatars)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupsOrFrames> {
        override fun createFromParcel(parcel: Parcel): GroupsOrFrames {
            return GroupsOrFrames(parcel)
        }

        override fun newArray(size: Int): Array<GroupsOrFrames?> {
            return arrayOfNulls(size)
        }
    }

}
