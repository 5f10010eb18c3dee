/*
 * Holds two names, an id, two prices, a flag, a second id and a status as mutable fields with
 * defaults, so an instance can be created empty and filled in later. writeToParcel writes these
 * eight values in a fixed order, and Creator.createFromParcel reads them back one for one.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class DetailGameInfoBean(
    var chName: String = "",
    var enName: String = "",
    var skuId: String = "",
    var currentPrice: Double = 0.0,
    var orgPrice: Double = 0.0,
    var isOther: Boolean = true,
    var dlcId: String = "",
    var status: String = "sale"
) : HttpResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(chName)
        writeString(enName)
        writeString(skuId)
        writeDouble(currentPrice)
        writeDouble(orgPrice)
        // The flag is stored as an int: true writes 1 and false writes 0, and the reader treats
        // any non-zero value as true.
        writeInt(if (isOther) 1 else 0)
        writeString(dlcId)
        writeString(status)
    }

    class Creator : Parcelable.Creator<DetailGameInfoBean> {
        override fun createFromParcel(parcel: Parcel) = DetailGameInfoBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DetailGameInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailGameInfoBean> = Creator()
    }
}
