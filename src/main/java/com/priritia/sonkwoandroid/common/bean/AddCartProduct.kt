/*
 * Carries a product's id, status code and type string and parcels them in the order id, status,
 * type, which the Parcel constructor reads back unchanged.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddCartProduct(
        val id: Int,
        val status: Int,
        val type: String
) : HttpResponse(), Parcelable {
        /**
         * The read order must mirror writeToParcel: two ints and then a string. Swapping id and
         * status would not fail; it would quietly exchange the two values.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeInt(status)
                parcel.writeString(type)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<AddCartProduct> {
                override fun createFromParcel(parcel: Parcel): AddCartProduct {
                        return AddCartProduct(parcel)
                }

                override fun newArray(size: Int): Array<AddCartProduct?> {
                        return arrayOfNulls(size)
                }
        }
}
