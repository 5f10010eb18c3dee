/*
 * Holds two optional strings, chs and default, and moves them through a Parcel in that order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomWord(
    val chs: String? = null,
    val default: String? = null
):HttpResponse(), Parcelable {
    /**
     * There is no !! here: readString may return null and both fields accept it, so a null that
     * was written comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomWord> {
        override fun createFromParcel(parcel: Parcel): CustomWord {
            return CustomWord(parcel)
        }

        override fun newArray(size: Int): Array<CustomWord?> {
            return arrayOfNulls(size)
        }
    }
}
