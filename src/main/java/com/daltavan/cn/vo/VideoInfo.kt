package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Object names for one video of an upload task (an element of TokenInfo.videoInfos): the video
 * itself and its cover picture.
 */
data class VideoInfo(
    @SerializedName("videoName") val videoName: String?,
    @SerializedName("coverName") val coverName: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoName)
        parcel.writeString(coverName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(parcel: Parcel): VideoInfo {
                return VideoInfo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<VideoInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
