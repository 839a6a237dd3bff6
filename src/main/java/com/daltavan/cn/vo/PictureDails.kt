/*
 * Holds one picture's metadata, read from JSON with Gson through the SerializedName keys, and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order. CREATOR.createFromParcel reads them back in that same order, so the two must
 * always change together. Nullable Int fields go through the parcel as a presence flag followed by
 * the value. error() in the companion builds a placeholder instance.
 */
package com.daltavan.cn.vo

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * createFromParcel and error() both pass arguments by position, so adding or reordering a field
 * means updating those calls as well.
 */
data class PictureDails(
    @SerializedName(value = "coverFlag")
    var coverFlag: Int?,
    @SerializedName(value = "description")
    var description: String?,
    @SerializedName(value ="id")
    val id: String?,
    @SerializedName(value ="maskWords")
    val maskWords: String?,
    @SerializedName(value ="name")
    val name: String?,
    @SerializedName(value ="photoSize")
    val photoSize: String?,
    @SerializedName(value ="shareFlag")
    val shareFlag: String?,
    @SerializedName(value ="shareId")
    val shareId: String?,
    @SerializedName(value ="resourceFlag")
    var resourceFlag: Int?,
    @SerializedName(value ="shootingEquipment")
    val shootingEquipment: String?,
    @SerializedName(value ="shootingTime")
    val shootingTime: String?,
    @SerializedName(value ="size")
    val size: Int?,
    @SerializedName(value ="url")
    var url: String?,
    @SerializedName(value ="userId")
    val userId: String?,
    @SerializedName(value ="waterMask")
    val waterMask: String?,
    @SerializedName(value ="isChecked")
    var  isChecked: Boolean=false,
    @SerializedName(value ="urlCold")
    var urlCold :String?,
    @SerializedName(value ="isUpLoad")
    var isUpLoad: Int = 0,
    @SerializedName(value="bitmap")
    var bitmap:Bitmap?
) : Parcelable {

    /**
     * The companion, named Error, holds both the Parcelable creator and the placeholder factory.
     */
    companion object Error{
        @JvmField
        val CREATOR = object : Parcelable.Creator<PictureDails>{
            override fun createFromParcel(parcel: Parcel): PictureDails {
                // Each read mirrors a write in writeToParcel. For a nullable Int, a flag of 0
                // gives null and consumes no value; any other flag means the next int is the
                // value.
                return PictureDails(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readParcelable(PictureDails::class.java.getClassLoader())
                )
            }

            override fun newArray(size: Int): Array<PictureDails?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The placeholder has 0 for the Int flags, false for isChecked, 0 for isUpLoad and null
         * everywhere else.
         */
        fun error()= PictureDails(0, null, null, null, null, null, null, null, 0, null, null, 0, null, null, null, false, null,0,null)

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null coverFlag writes only 0, while a coverFlag of 5 writes 1 and then 5.
        coverFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(maskWords)
        parcel.writeString(name)
        parcel.writeString(photoSize)
        parcel.writeString(shareFlag)
        parcel.writeString(shareId)
        resourceFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(shootingEquipment)
        parcel.writeString(shootingTime)
        size?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(url)
        parcel.writeString(userId)
        parcel.writeString(waterMask)
        // The Boolean is stored as an int, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(urlCold)
        parcel.writeInt(isUpLoad)
        // A null bitmap is also written, and createFromParcel reads it back as null.
        parcel.writeParcelable(bitmap,flags)
    }

    /**
     * Returning 0 marks no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
