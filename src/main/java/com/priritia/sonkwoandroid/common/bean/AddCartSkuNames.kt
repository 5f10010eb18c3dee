/*
 * Holds default and en strings as a Parcelable HTTP response. writeToParcel writes default then
 * en, and the Parcel constructor reads them back in that same order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddCartSkuNames(
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {
    /**
     * If either string comes back null from the parcel, the !! assertion throws, so the writer
     * must never leave these slots empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
    }

    companion object CREATOR : Parcelable.Creator<AddCartSkuNames> {
        override fun createFromParcel(parcel: Parcel): AddCartSkuNames {
            return AddCartSkuNames(parcel)
        }

        override fun newArray(size: Int): Array<AddCartSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
