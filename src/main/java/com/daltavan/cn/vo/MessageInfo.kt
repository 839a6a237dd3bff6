/*
 * Holds one chat-style message with its sender's id, name, avatar and phone, plus the message's
 * id, content, creation time and ifSelfMsg flag. All of them are nullable strings that Gson maps
 * from the JSON keys of the same names, and the object can be sent through a Parcel.
 */
package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageInfo(
    @field:SerializedName("userId") val userId: String?,
    @field:SerializedName("userName") val userName: String?,
    @field:SerializedName("userAvatar") val userAvatar: String?,
    @field:SerializedName("msgId") val msgId: String?,
    @field:SerializedName("msgContent") val msgContent: String?,
    @field:SerializedName("msgCreateTime") val msgCreateTime: String?,
    @field:SerializedName("ifSelfMsg") val ifSelfMsg: String?,
    @field:SerializedName("phone") var phone: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The eight writes follow the constructor's order, because createFromParcel rebuilds the
     * object positionally with no field tags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(userAvatar)
        out.writeString(msgId)
        out.writeString(msgContent)
        out.writeString(msgCreateTime)
        out.writeString(ifSelfMsg)
        out.writeString(phone)
    }

    class Creator : Parcelable.Creator<MessageInfo> {
        /**
         * Each readString takes the next value in written order; adding a field needs a matching
         * write and read at the same position.
         */
        override fun createFromParcel(parcel: Parcel): MessageInfo {
            return MessageInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for Android to fill when it unparcels an array.
         */
        override fun newArray(size: Int): Array<MessageInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageInfo> = Creator()
    }


}
