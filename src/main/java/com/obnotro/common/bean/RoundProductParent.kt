/*
 * Holds an integer id and a list of names, and copies them through an Android Parcel as the id,
 * then the name count, then each name in list order. Creator reads the same sequence and rebuilds
 * the list by calling RoundProductName.CREATOR once for each counted entry.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RoundProductParent(
    val id: Int,
    val names: MutableList<RoundProductName>
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(names.size)
        names.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoundProductParent> {
        override fun createFromParcel(parcel: Parcel): RoundProductParent {
            val id = parcel.readInt()
            // This must be read after id to match writeToParcel; a count of 0 gives an empty list.
            val size = parcel.readInt()
            val names = mutableListOf<RoundProductName>()
            repeat(size) {
                names.add(RoundProductName.CREATOR.createFromParcel(parcel))
            }
            return RoundProductParent(id, names)
        }

        override fun newArray(size: Int): Array<RoundProductParent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundProductParent> = Creator()
    }
}
