/*
 * Parcelable that pairs an optional numeric id with optional SkuNames. Each field is preceded by a
 * presence int: 0 means null, and any other value means the field follows.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class Game(
    val id: Int? = null,
    val sku_names: SkuNames? = null
) : Parcelable {
    /**
     * Reads must mirror the order in writeToParcel. For example, Game(id = 5, sku_names = null) is
     * written as 1, 5, 0 and read back as id 5 with no SkuNames.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) SkuNames.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (sku_names == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sku_names.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            return Game(parcel)
        }

        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }
}
