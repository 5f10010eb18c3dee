/*
 * Holds an SKU's name in four variants and parcels them as four strings in constructor order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuNames(
    val chs: String? = null,
    val cht: String,
    val default: String? = null,
    val en: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    companion object CREATOR : Parcelable.Creator<SkuNames> {
        override fun createFromParcel(parcel: Parcel): SkuNames {
            // cht and en are non-null, so a parcel holding null in the second or fourth string
            // throws NullPointerException here; the other two may be null.
            return SkuNames(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
