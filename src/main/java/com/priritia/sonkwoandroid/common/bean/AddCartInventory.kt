/*
 * Wraps a single sellable count and parcels it as one int, which the Parcel constructor reads back
 * from the same position.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddCartInventory(
        val sellable_count: Int
) : HttpResponse(), Parcelable {
        /**
         * Reads exactly one int to match the single writeInt below; AddCartSku depends on this to
         * know where its inline inventory ends.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(sellable_count)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<AddCartInventory> {
                override fun createFromParcel(parcel: Parcel): AddCartInventory {
                        return AddCartInventory(parcel)
                }

                override fun newArray(size: Int): Array<AddCartInventory?> {
                        return arrayOfNulls(size)
                }
        }
}
