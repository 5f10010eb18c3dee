/*
 * Holds a pair of name strings that serve as an HTTP response body and travel between Android
 * components in a Parcel, written and read in declaration order.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuNames(
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuNames> {
        override fun createFromParcel(parcel: Parcel): SkuNames {
            // Reads default and then en, matching the write order; if either string in the parcel
            // is null, the !! assertion throws.
            return SkuNames(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
