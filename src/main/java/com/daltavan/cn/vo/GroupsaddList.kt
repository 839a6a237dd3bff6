/*
 * Pairs a list of PictureDails items with a name and a creation time, read from JSON and passed
 * through an Android Parcel. The list is written item by item before the two strings, so a reader
 * must consume every item before it reaches the name.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GroupsaddList(
    @SerializedName("shareLists")
    val shareLists: ArrayList<PictureDails>,
    @SerializedName("name")
    val name: String?,
    @SerializedName("createTime")
    val createTime: String?
):Parcelable {
    // Items are stored as a count followed by each item's data, without per-item null markers
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { count ->
            ArrayList<PictureDails>(count).apply {
                // Each call must consume exactly the bytes that the matching item's writeToParcel
                // produced, or name and createTime are read from the wrong place.
                repeat(count) { add(PictureDails.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shareLists.size)
        for (dails in shareLists) {
            dails.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupsaddList> {
        override fun createFromParcel(parcel: Parcel): GroupsaddList {
            return GroupsaddList(parcel)
        }

        override fun newArray(size: Int): Array<GroupsaddList?> {
            return arrayOfNulls(size)
        }
    }

}
