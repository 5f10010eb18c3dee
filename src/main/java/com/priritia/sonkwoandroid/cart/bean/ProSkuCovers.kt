/*
 * Holds a default and a chs string, written to the parcel in that order and read back in the same
 * order by the creator.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ProSkuCovers(val default: String, val chs: String):HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(chs)
    }

    companion object CREATOR : Parcelable.Creator<ProSkuCovers> {
        override fun createFromParcel(parcel: Parcel): ProSkuCovers {
            // A null string in either slot makes the non-null assertion throw during decoding.
            return ProSkuCovers(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProSkuCovers?> {
            return arrayOfNulls(size)
        }
    }

}
