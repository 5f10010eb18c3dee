/*
 * Carries a SKU's price as text, its id and a coupon-usage flag, and can be passed through an
 * Android Parcel. The write order, string then int then the flag as 1 or 0, is the order the
 * Parcel constructor reads back, so both must change together.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class DiscountSku(
    val price: String,
    val sku_id: Int,
    val use_coupon: Boolean
):HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeInt(sku_id)
        parcel.writeInt(if (use_coupon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountSku> {
        override fun createFromParcel(parcel: Parcel): DiscountSku {
            return DiscountSku(parcel)
        }

        override fun newArray(size: Int): Array<DiscountSku?> {
            return arrayOfNulls(size)
        }
    }
}
