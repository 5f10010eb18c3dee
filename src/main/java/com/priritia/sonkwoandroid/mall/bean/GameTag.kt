/*
 * Pairs an id with an optional list of Name entries. It moves them through a Parcel with the same
 * layout as CompanyTag: the id, a presence flag, then the count and each entry.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameTag(
    val id: Int,
    val names: List<Name>? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // An empty list still writes 1 then 0, so it returns as an empty list rather than null.
        if (names == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(names.size)
            names.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameTag> {
        override fun createFromParcel(parcel: Parcel): GameTag {
            val id = parcel.readInt()
            val names = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    val namesList = mutableListOf<Name>()
                    // The loop count comes from the int just after the flag, so each Name must
                    // consume exactly what its own writeToParcel wrote.
                    repeat(parcel.readInt()) {
                        namesList.add(Name.CREATOR.createFromParcel(parcel))
                    }
                    namesList
                }
            }
            return GameTag(id, names)
        }

        override fun newArray(size: Int): Array<GameTag?> {
            return arrayOfNulls(size)
        }
    }
}
