package com.daltavan.cn.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * Keeps a mutable, nullable list of picture strings behind getPicture and setPicture, and
 * implements Parcelable by hand.
 */
class DbPicture1() : Parcelable {
    var pictures: ArrayList<String>? = null

    /**
     * Reads nothing from the parcel, so an instance built here has pictures set to null.
     */
    constructor(parcel: Parcel) : this() {
    }

    fun getPicture(): ArrayList<String>? {
        return pictures;
    }

    fun setPicture(pictures: ArrayList<String>?) {
        this.pictures = pictures;
    }

    // The pictures are not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Returns 0 because no file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel looks up CREATOR to rebuild instances, and newArray returns an array of nulls of the
     * given size.
     */
    companion object CREATOR : Parcelable.Creator<DbPicture1> {
        override fun createFromParcel(parcel: Parcel): DbPicture1 {
            return DbPicture1(parcel)
        }

        override fun newArray(size: Int): Array<DbPicture1?> {
            return arrayOfNulls(size)
        }
    }
}
