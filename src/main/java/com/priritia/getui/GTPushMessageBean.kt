/*
 * Top-level Parcelable for a push message, holding only an Android section. Writing delegates to
 * Android, which delegates to Ups. Reading walks the same chain through each CREATOR, so the three
 * parcel forms are nested back to back.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class GTPushMessageBean(
    val android: Android,
): Parcelable {
    constructor(parcel: Parcel) : this(
        Android.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        android.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GTPushMessageBean> {
        override fun createFromParcel(parcel: Parcel): GTPushMessageBean {
            return GTPushMessageBean(parcel)
        }

        override fun newArray(size: Int): Array<GTPushMessageBean?> {
            return arrayOfNulls(size)
        }
    }
}
