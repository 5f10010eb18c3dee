/*
 * Holds a list of names with an integer price and packs both into a Parcel as a count, then each
 * name in turn, then the price.
 */
package com.priritia.sonkwoandroid.cart.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Express(
    val names: List<Name>,
    val price: Int
): HttpResponse(),Parcelable {
    /**
     * Reads exactly as writeToParcel writes: the leading count tells how many Name entries to
     * rebuild with the parcelize creator before the price is read.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Name>().apply {
            val size=parcel.readInt()
            repeat(size){add(parcelableCreator<Name>().createFromParcel(parcel))}
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(names.size)
        names.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Express> {
        override fun createFromParcel(parcel: Parcel): Express {
            return Express(parcel)
        }

        override fun newArray(size: Int): Array<Express?> {
            return arrayOfNulls(size)
        }
    }

}
