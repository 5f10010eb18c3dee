/*
 * Represents a theme response with no fields. It is parcelled as one marker int so that writing
 * and reading stay in step.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class ThemeXX() : HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this() {
        // Skip the presence marker written by writeToParcel
        parcel.readInt()
    }

    /**
     * The constructor discards this value without checking it. Exactly one int must be written,
     * whatever its value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ThemeXX> {
        override fun createFromParcel(parcel: Parcel): ThemeXX {
            return ThemeXX(parcel)
        }

        override fun newArray(size: Int): Array<ThemeXX?> {
            return arrayOfNulls(size)
        }
    }

}
