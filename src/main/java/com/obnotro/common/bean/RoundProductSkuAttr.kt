/*
 * Holds an id with a list of RoundProductName values and flattens them into a Parcel; the Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundProductSkuAttr(
    val id: Int,
    val names: List<RoundProductName>
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { RoundProductName.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The size goes before the names so the constructor knows how many to read back; an empty
        // list writes only 0.
        parcel.writeInt(names.size)
        names.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoundProductSkuAttr> {
        override fun createFromParcel(parcel: Parcel): RoundProductSkuAttr {
            return RoundProductSkuAttr(parcel)
        }

        override fun newArray(size: Int): Array<RoundProductSkuAttr?> {
            return arrayOfNulls(size)
        }
    }
}
