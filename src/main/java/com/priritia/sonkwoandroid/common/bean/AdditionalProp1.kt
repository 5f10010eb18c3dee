/*
 * Groups a list of Sku and a Theme with id, name, kind, weight and two long timing fields into a
 * Parcelable HTTP response. writeToParcel and the Parcel constructor must visit the fields in the
 * same order. The sku list goes as a count followed by each element, and the theme is written by
 * its own writeToParcel.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AdditionalProp1(
    val endTime: Long,
    val id: Int,
    val kind: String,
    val name: String,
    val skus: List<Sku>,
    val startTime: Long,
    val theme: Theme,
    val weight: Int
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { Sku.CREATOR.createFromParcel(parcel) },
        parcel.readLong(),
        parcelableCreator<Theme>().createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(endTime)
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        parcel.writeInt(skus.size)
        skus.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeLong(startTime)
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(weight)
    }

    companion object CREATOR : Parcelable.Creator<AdditionalProp1> {
        override fun createFromParcel(parcel: Parcel): AdditionalProp1 {
            return AdditionalProp1(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalProp1?> {
            return arrayOfNulls(size)
        }
    }
}
