/*
 * Models one cart line (a timestamp, a price string, a quantity and a nested AddCartSku) and
 * carries it through a Parcel. Fields are written and read in one fixed order, with the nested SKU
 * written inline last, so reading ends exactly where any following parcel data begins.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddCartCartSku(
        val created_at_timestamp: Int,
        val price: String,
        val quantity: Int,
        val sku: AddCartSku
) : HttpResponse(), Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                AddCartSku.CREATOR.createFromParcel(parcel)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(created_at_timestamp)
                parcel.writeString(price)
                parcel.writeInt(quantity)
                sku.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<AddCartCartSku> {
                override fun createFromParcel(parcel: Parcel): AddCartCartSku {
                        return AddCartCartSku(parcel)
                }

                override fun newArray(size: Int): Array<AddCartCartSku?> {
                        return arrayOfNulls(size)
                }
        }
}
