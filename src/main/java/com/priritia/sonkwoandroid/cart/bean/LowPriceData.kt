/*
 * Pairs an id with a flag for whether its price is the lowest, and parcels them as two ints.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class LowPriceData(
    val id: Int,
    val priceIsLowest: Boolean
):HttpResponse(), Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<LowPriceData> {
            override fun createFromParcel(source: Parcel): LowPriceData {
                // The boolean travels as an int, and any nonzero value reads as true. The writer
                // below only writes 1 or 0.
                return LowPriceData(source.readInt(),source.readInt()!=0)
            }

            override fun newArray(size: Int): Array<LowPriceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(if (priceIsLowest) 1 else 0)
    }
}
