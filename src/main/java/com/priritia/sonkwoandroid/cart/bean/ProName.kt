/*
 * Holds a language and a value, parcelled as two strings with language first, and read back by the
 * creator in the same order.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ProName(val language: String, val value: String):HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ProName> {
        override fun createFromParcel(parcel: Parcel): ProName {
            // Arguments are evaluated left to right, so the first read fills language; a null
            // string in either slot throws.
            return ProName(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProName?> {
            return arrayOfNulls(size)
        }
    }
}
