/*
 * Carries two strings through an Android Parcel, writing chs and then default, and reading them
 * back in that same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class TextFlashScale(
    val chs: String,
    val default: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextFlashScale> {
        override fun createFromParcel(parcel: Parcel): TextFlashScale {
            // A null string read from the parcel makes !! throw NullPointerException.
            return TextFlashScale(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TextFlashScale?> {
            return arrayOfNulls(size)
        }
    }
}
