/*
 * Carries one group record read from the JSON keys named in its annotations, plus a local
 * isChecked selection flag, and flattens it into an Android Parcel. writeToParcel emits the
 * fourteen fields in a fixed order, and the Parcel constructor reads them back in that same order,
 * so the two must change together. The platform rebuilds instances through CREATOR.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GroupsList(
    @SerializedName("id")
    val id: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("shareTime")
    val shareTime: String?,
    @SerializedName("albumId")
    val albumId: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("tags")
    val tags: String?,
    @SerializedName("memberCount")
    val memberCount: String?,
    @SerializedName("pictureCount")
    val pictureCount: String?,
    @SerializedName("isChecked")
    var isChecked: Boolean = false,//默认未被选中
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("avatars")
    val avatars: List<String>,
    @SerializedName("moduleId")
    val moduleId: Int = -1
) : Parcelable {
    /**
     * Each read takes the next value that writeToParcel wrote, so adding, removing or reordering a
     * field here without the matching change there shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(createTime)
        parcel.writeString(shareTime)
        parcel.writeString(albumId)
        parcel.writeString(url)
        parcel.writeString(tags)
        parcel.writeString(memberCount)
        parcel.writeString(pictureCount)
        // The flag is stored as 1 or 0, and the constructor turns it back with != 0, so true goes
        // out as 1 and comes back as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(cover)
        parcel.writeStringList(avatars)
        parcel.writeInt(moduleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<GroupsList> {
        override fun createFromParcel(parcel: Parcel): GroupsList {
            return GroupsList(parcel)
        }

        override fun newArray(size: Int): Array<GroupsList?> {
            return arrayOfNulls(size)
        }
    }
}
