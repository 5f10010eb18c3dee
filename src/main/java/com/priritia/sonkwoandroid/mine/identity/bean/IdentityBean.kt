/*
 * Pairs a Data and a Messages from one response and parcels both by calling each nested type's own
 * writeToParcel and CREATOR in turn. Nothing is written between the two parts, so the layout is
 * Data's fields followed directly by Messages'.
 */
package com.priritia.sonkwoandroid.mine.identity.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class IdentityBean(
    val `data`: Data,
    val messages: Messages
) : HttpResponse(), Parcelable {
    /**
     * Must read Data before Messages because writeToParcel writes them in that order; there is no
     * marker between them, so any change to Data's layout also moves where Messages starts.
     */
    constructor(parcel: Parcel) : this(
        Data.CREATOR.createFromParcel(parcel),
        Messages.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both fields are non-null and written inline rather than through writeParcelable, so no
        // class name or null flag goes into the parcel.
        data.writeToParcel(parcel, flags)
        messages.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdentityBean> {
        override fun createFromParcel(parcel: Parcel): IdentityBean {
            return IdentityBean(parcel)
        }

        override fun newArray(size: Int): Array<IdentityBean?> {
            return arrayOfNulls(size)
        }
    }
}
