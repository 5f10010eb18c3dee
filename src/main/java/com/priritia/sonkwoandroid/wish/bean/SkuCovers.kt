/*
 * Cover strings for a SKU, with a required default and an optional chs value, parcelled as two
 * strings in field order.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 *    @desc   : covers model
 */
data class SkuCovers(
    val default: String,
    val chs: String? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(default)
        out.writeString(chs)
    }

    class Creator : Parcelable.Creator<SkuCovers> {
        override fun createFromParcel(parcel: Parcel): SkuCovers {
            // writeString accepts null, so chs can round-trip as null. default is asserted
            // non-null with !!, which throws if the Parcel holds null in that slot.
            return SkuCovers(parcel.readString()!!,parcel.readString())
        }

        override fun newArray(size: Int): Array<SkuCovers?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuCovers> = Creator()
    }
}
