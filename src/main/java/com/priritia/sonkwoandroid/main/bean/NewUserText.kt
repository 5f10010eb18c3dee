/*
 * Wraps a single chs string and writes it to, or reads it from, a Parcel as one string value.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class NewUserText(
    val chs: String
):HttpResponse(),Parcelable {
    /**
     * A null string at this position makes the !! assertion throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewUserText> {
        override fun createFromParcel(parcel: Parcel): NewUserText {
            return NewUserText(parcel)
        }

        override fun newArray(size: Int): Array<NewUserText?> {
            return arrayOfNulls(size)
        }
    }
}
