/*
 * Wraps a single cover string and parcels it as that one string, written and read back in the same
 * way.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuCovers(
    val cover: String
) : HttpResponse(), Parcelable {
    /**
     * Reading a null string here throws because of the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
    }


    companion object CREATOR : Parcelable.Creator<SkuCovers> {
        override fun createFromParcel(parcel: Parcel): SkuCovers {
            return SkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<SkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
