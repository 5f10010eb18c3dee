/*
 * Describes one entry and moves it through a Parcel. The entry has an id, kind, name, weight,
 * start and end times, a Sku list and a Theme. writeToParcel and the Parcel constructor follow one
 * field order, writing the list as a count and then each Sku. Theme is written inline, so the
 * parcel methods of Sku and Theme must read exactly what they write.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val endTime: Long,
    val id: Int,
    val kind: String,
    val name: String,
    val skus: List<Sku>,
    val startTime: Long,
    val theme: Theme,
    val weight: Int
):HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        // size followed by each sku, as written in writeToParcel
        MutableList(parcel.readInt()) { Sku.createFromParcel(parcel) },
        parcel.readLong(),
        Theme.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(endTime)
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        // An empty list writes 0 and reads back empty. With two skus the parcel holds 2, then both
        // skus in list order.
        parcel.writeInt(skus.size)
        skus.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeLong(startTime)
        theme.writeToParcel(parcel,flags)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
