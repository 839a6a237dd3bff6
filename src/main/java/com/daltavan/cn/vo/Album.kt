/*
 * Carries one album as Gson deserializes it and lets it pass between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, because a Parcel stores values by position with no field names. The nested Target list is
 * written and read through Target's own parceling.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Album(
    @SerializedName("albumId")
    val albumId: Int,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("groupsOrFrames")
    val groupsOrFrames: List<Target>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("picNum")
    val picNum: Int,
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("beginTime")
    val beginTime: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(albumId)
        parcel.writeString(cover)
        // The nullable list is written as 0 for null, or as 1, then the size, then each Target;
        // two targets, for example, write 1, 2, then both targets.
        groupsOrFrames.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (target in it) {
                    target.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(name)
        parcel.writeInt(picNum)
        parcel.writeInt(shopId)
        parcel.writeString(createTime)
        parcel.writeString(endTime)
        parcel.writeString(beginTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            return Album(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<Target>().apply {
                        repeat(parcel.readInt()) {
                            add(Target.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Album> = Creator()
    }
}
