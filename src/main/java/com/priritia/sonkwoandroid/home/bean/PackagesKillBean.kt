/*
 * Parcels a package block whose theme is a PackagesKillTheme and whose weight is a Double. Both
 * sides use the same order: id, kind, a count and then each relation via writeValue, the theme's
 * own fields, and finally weight.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class PackagesKillBean(
    var id: Int,
    var kind: String,
    var relations: List<Any>,
    var theme: PackagesKillTheme,
    var weight: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        // The count comes first so createFromParcel knows how many readValue calls to make; an
        // empty list writes just 0.
        parcel.writeInt(relations.size)
        for (item in relations) {
            parcel.writeValue(item)
        }
        theme.writeToParcel(parcel, flags)
        parcel.writeDouble(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackagesKillBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PackagesKillBean {
            return PackagesKillBean(
                parcel.readInt(),
                parcel.readString()!!,
                // Parcel values are added as read, null included
                ArrayList<Any?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readValue(PackagesKillBean::class.java.classLoader))
                    }
                } as List<Any>,
                PackagesKillTheme.CREATOR.createFromParcel(parcel),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PackagesKillBean?> {
            return Array<PackagesKillBean?>(size) { null }
        }
    }
}
