/*
 * Holds an id and a list of Sku entries from an HTTP response and round-trips them through an
 * Android Parcel, reading the fields back in the same order they are written.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Relation(
    val id: Int,
    val skus: List<Sku>
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { Sku.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The count written first tells the reader how many Sku entries follow; an empty list
        // writes only 0.
        parcel.writeInt(skus.size)
        for (sku in skus) {
            sku.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Relation> {
        override fun createFromParcel(parcel: Parcel): Relation {
            return Relation(parcel)
        }

        override fun newArray(size: Int): Array<Relation?> {
            return arrayOfNulls(size)
        }
    }
}
