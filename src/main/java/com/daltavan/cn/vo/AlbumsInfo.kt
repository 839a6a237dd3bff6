/*
 * Holds one album summary parsed by Gson, with space usage and optional groups and frames lists,
 * and parcels it between Android components. writeToParcel writes values in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any field change must be made in
 * both. Nullable Ints and lists carry a leading 0/1 presence flag.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AlbumsInfo(
    @SerializedName(value = "albumId")
    val albumId: String?,
    @SerializedName(value = "name")
    var name: String?,
    @SerializedName(value = "picNum")
    val picNum: String?,
    @SerializedName(value = "cover")
    val cover: String?,
    @SerializedName(value = "createTime")
    val createTime: String?,
    @SerializedName(value = "totalSpace")
    val totalSpace: Int?,
    @SerializedName(value = "usedSpace")
    val usedSpace: Int?,
    @SerializedName(value = "endTime")
    val endTime: String?,
    @SerializedName(value = "groups")
    val groups: List<GroupsOrFrames>?,
    @SerializedName(value = "frames")
    val frames: List<GroupsOrFrames>?,
    @SerializedName(value = "isChecked")
    var isChecked: Boolean = false
) : Parcelable {
    /**
     * The companion named Error supplies the static CREATOR that Android's Parcelable mechanism
     * requires, and also an all-null sentinel.
     */
    companion object Error {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumsInfo> = Creator()

        /**
         * Sentinel in which every nullable field is null and isChecked is false.
         */
        fun error() = AlbumsInfo(null, null, null, null, null, null, null, null, null, null, false)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(albumId)
        parcel.writeString(name)
        parcel.writeString(picNum)
        parcel.writeString(cover)
        parcel.writeString(createTime)
        // A nullable Int is written as 0 for null, or as 1 followed by the value; a totalSpace of
        // 500, for example, writes 1, 500.
        totalSpace.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        usedSpace.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(endTime)
        // A list is written as 0 for null, or as 1, the size, and then each element through
        // GroupsOrFrames' own writeToParcel.
        groups.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (group in it) {
                    group.writeToParcel(parcel, flags)
                }
            }
        }
        frames.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (frame in it) {
                    frame.writeToParcel(parcel, flags)
                }
            }
        }
        // The Boolean is stored as an Int; createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlbumsInfo> {
        override fun createFromParcel(parcel: Parcel): AlbumsInfo {
            // Arguments follow writeToParcel's order. Each readInt() == 0 test uses up the
            // presence flag before the value, so every nullable Int and list reads one extra Int.
            return AlbumsInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A flag of 1 means a size follows and then that many GroupsOrFrames entries;
                    // frames below uses the same layout.
                    mutableListOf<GroupsOrFrames>().apply {
                        repeat(parcel.readInt()) {
                            add(GroupsOrFrames.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<GroupsOrFrames>().apply {
                        repeat(parcel.readInt()) {
                            add(GroupsOrFrames.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlbumsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
