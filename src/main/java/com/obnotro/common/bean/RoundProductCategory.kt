/*
 * Parcels a category made of an id, a list of names and a parent. It writes the id, the name
 * count, each name inline and then the parent, and createFromParcel reads them in that same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundProductCategory(
    val id: Int,
    val names: List<RoundProductName>,
    val parent: RoundProductParent
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(names.size)
        for (name in names) {
            name.writeToParcel(parcel, flags)
        }
        parent.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundProductCategory> {
        override fun createFromParcel(parcel: Parcel): RoundProductCategory {
            val id = parcel.readInt()
            val namesSize = parcel.readInt()
            // Presized to the count just read; a count of zero gives an empty list and no name
            // reads.
            val names = ArrayList<RoundProductName>(namesSize)
            for (i in 0 until namesSize) {
                names.add(RoundProductName.CREATOR.createFromParcel(parcel))
            }
            // The parent is read only after every name, matching where writeToParcel placed it.
            val parent = RoundProductParent.CREATOR.createFromParcel(parcel)
            return RoundProductCategory(id, names, parent)
        }

        override fun newArray(size: Int): Array<RoundProductCategory?> {
            return arrayOfNulls(size)
        }
    }
}
