/*
 * Localized names of a SKU, with required default and en values and an optional chs value. They
 * are written to a Parcel as three strings and read back in the same order.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 *    @desc   :  the sku names object
 *
 *
 * @property default    default name
 * @property chs        Chinese name
 * @property en         English name
 */
data class SkuNames(
    val default: String,
    val chs: String? = null,
    val en: String
) : HttpResponse(),Parcelable{


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(default)
        out.writeString(chs)
        out.writeString(en)
    }

     class Creator : Parcelable.Creator<SkuNames> {
        override fun createFromParcel(parcel: Parcel): SkuNames {
            // default and en are asserted with !!, so a null in either slot throws. chs may come
            // back null because writeString stores null.
            val default = parcel.readString()!!
            val chs = parcel.readString()
            val en = parcel.readString()!!
            return SkuNames(default, chs, en)
        }

        override fun newArray(size: Int): Array<SkuNames?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuNames> = Creator()
    }
}
