/*
 * Holds a Gson-mapped response and writes it to a Parcel by hand. The response has two nested
 * OssColdInto objects, a directory, available space, a task id, picture names and VideoInfo
 * entries. Each nested object, the Long and the video list is preceded by a 0/1 presence flag. The
 * companion's CREATOR reads the same flags in the same order, and error() builds an instance with
 * every field null.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TokenInfo(
    @SerializedName("normal") val normal: OssColdInto?,
    @SerializedName("cold") val cold: OssColdInto?,
    @SerializedName("dir") val dir: String?,
    @SerializedName("availableSpace") val availableSpace: Long?,
    @SerializedName("taskId") val taskId: String?,
    @SerializedName("picNames") val picNames:List<String>?,
    @SerializedName("videoInfos") val videoInfos:List<VideoInfo>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 marks absence. A 1 is followed by the nested object's own fields, which
        // OssColdInto.CREATOR later reads back from the same position.
        if (normal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            normal.writeToParcel(parcel, flags)
        }
        if (cold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cold.writeToParcel(parcel, flags)
        }
        parcel.writeString(dir)
        // A nullable Long has no direct Parcel form, so the flag tells the reader whether a long
        // follows.
        if (availableSpace == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(availableSpace)
        }
        parcel.writeString(taskId)
        // writeStringList records null itself, and createStringArrayList returns null for it, so
        // this field needs no separate flag.
        parcel.writeStringList(picNames)
        if (videoInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items so the reader knows how many VideoInfo records to
            // pull. For example, two videos are written as 1, 2 and then both records.
            parcel.writeInt(videoInfos.size)
            videoInfos.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object Error {
        fun error(): TokenInfo {
            return TokenInfo(null, null, null, null, null, null,null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TokenInfo> = object : Parcelable.Creator<TokenInfo> {
            override fun createFromParcel(parcel: Parcel): TokenInfo {
                val normal: OssColdInto? =
                    if (parcel.readInt() == 0) null else OssColdInto.CREATOR.createFromParcel(parcel)
                val cold: OssColdInto? =
                    if (parcel.readInt() == 0) null else OssColdInto.CREATOR.createFromParcel(parcel)
                val dir = parcel.readString()
                val availableSpace = if (parcel.readInt() == 0) null else parcel.readLong()
                val taskId = parcel.readString()
                val picNames= parcel.createStringArrayList()

                // A list written with a count of 0 comes back empty rather than null. Only a 0
                // flag gives null.
                val videoInfos: MutableList<VideoInfo>? =if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    val mutableList: MutableList<VideoInfo> = mutableListOf<VideoInfo>()
                    for (i in 0 until count) {
                        mutableList.add(VideoInfo.CREATOR.createFromParcel(parcel))
                    }
                    mutableList
                }
                return TokenInfo(
                    normal,
                    cold,
                    dir,
                    availableSpace,
                    taskId,picNames,videoInfos
                )
            }

            override fun newArray(size: Int): Array<TokenInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
