/*
 * Holds a list of language-tagged names and a price string, and copies them through an Android
 * Parcel. writeToParcel writes a count, each name and then the price, and Creator reads them back
 * in that same order, so the two sides must change together.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RoundProductExpress(
    val names: MutableList<RoundProductName>,
    val price: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells Creator how many names to read; an empty list writes 0 and reads back as
        // an empty list.
        parcel.writeInt(names.size)
        names.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoundProductExpress> {
        override fun createFromParcel(parcel: Parcel): RoundProductExpress {
            val size = parcel.readInt()
            val names = mutableListOf<RoundProductName>()
            repeat(size) {
                names.add(RoundProductName.CREATOR.createFromParcel(parcel))
            }
            val price = parcel.readString()!!
            return RoundProductExpress(names, price)
        }

        override fun newArray(size: Int): Array<RoundProductExpress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundProductExpress> = Creator()
    }
}
