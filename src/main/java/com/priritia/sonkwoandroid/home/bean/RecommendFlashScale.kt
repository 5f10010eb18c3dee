/*
 * Holds two strings, default and chs, and parcels them as two strings written and read in
 * declaration order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class RecommendFlashScale(
    val default: String,
    val chs: String
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(chs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendFlashScale> {
        override fun createFromParcel(parcel: Parcel): RecommendFlashScale {
            // Read order must match writeToParcel, default first, then chs; swapping them would
            // silently swap the values rather than fail.
            return RecommendFlashScale(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecommendFlashScale?> {
            return arrayOfNulls(size)
        }
    }
}
