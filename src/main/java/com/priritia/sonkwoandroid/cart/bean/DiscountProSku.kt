/*
 * Holds a SKU's price string, its id and whether a coupon applies, parcelled in that order.
 * CrossProSale embeds these records in its own parcel, so the order here fixes part of that layout
 * too.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DiscountProSku(
    val price: String,
    val sku_id: Int,
    val use_coupon: Boolean
): HttpResponse(), Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeInt(sku_id)
        // The boolean travels as an int, and the reader treats any non-zero value as true.
        parcel.writeInt(if (use_coupon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountProSku> {
        override fun createFromParcel(parcel: Parcel): DiscountProSku {
            return DiscountProSku(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DiscountProSku?> {
            return arrayOfNulls(size)
        }
    }
}
