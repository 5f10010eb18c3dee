/*
 * Carries one default string as an HTTP response that can also be passed through a Parcel.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddCartSkuCovers(
    val default: String
) : HttpResponse(), Parcelable {
    /**
     * Reads the single string written by writeToParcel; a null string in the parcel throws a
     * NullPointerException at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    companion object CREATOR : Parcelable.Creator<AddCartSkuCovers> {
        override fun createFromParcel(parcel: Parcel): AddCartSkuCovers {
            return AddCartSkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<AddCartSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
