/*
 * Holds a kind and a value string and parcels them as two strings, with kind first.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Name(
    val kind: String,
    val value: String
):HttpResponse(), Parcelable {
    /**
     * Null strings read from the parcel become empty, so both fields stay non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()?:"", parcel.readString()?:"") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * GiftPack calls this for each element of its names list.
     */
    companion object CREATOR : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name {
            return Name(parcel)
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }
}
