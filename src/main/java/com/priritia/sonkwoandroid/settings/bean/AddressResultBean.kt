/*
 * Response wrapper for an optional DetailedAddress. It parcels that address behind a one-int
 * presence flag, so a missing address round-trips as null.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class AddressResultBean(
        val detailed_address: DetailedAddress? = null
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else DetailedAddress.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must write in the same order the parcel constructor reads: flag, then the nested
        // address.
        if (detailed_address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detailed_address.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<AddressResultBean> {
        override fun createFromParcel(parcel: Parcel): AddressResultBean {
            return AddressResultBean(parcel)
        }

        override fun newArray(size: Int): Array<AddressResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
