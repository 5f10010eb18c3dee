/*
 * Holds two string lists and moves them through a Parcel, writing chs before default and reading
 * them back in that same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundProductSkuSnapshots(
    val chs: List<String>,
    val default: List<String>
): HttpResponse(), Parcelable {
    /**
     * createStringArrayList returns null only when a null list was written, which the non-null
     * fields rule out; an empty list comes back empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(chs)
        parcel.writeStringList(default)
    }

    companion object CREATOR : Parcelable.Creator<RoundProductSkuSnapshots> {
        override fun createFromParcel(parcel: Parcel): RoundProductSkuSnapshots {
            return RoundProductSkuSnapshots(parcel)
        }

        override fun newArray(size: Int): Array<RoundProductSkuSnapshots?> {
            return arrayOfNulls(size)
        }
    }
}
