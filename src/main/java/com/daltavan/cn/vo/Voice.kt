package com.daltavan.cn.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One background-music choice of a frame (an element of BackgroundMusicInfo.voiceList).
 */
@Parcelize
data class Voice(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("artist")
    val artist: String?,
    @SerializedName("cover")
    val cover: String?,
    // playable address, handed to MediaPlayer.setDataSource
    @SerializedName("path")
    val path: String?
) : Parcelable
