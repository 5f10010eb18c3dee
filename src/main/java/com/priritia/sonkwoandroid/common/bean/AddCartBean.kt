/*
 * Holds the list of cart SKU entries and moves it through an Android Parcel. writeToParcel writes
 * the count and then each entry in turn, and the Parcel constructor reads the count back and
 * rebuilds that many entries through AddCartCartSku.CREATOR, so both sides must keep the same
 * order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddCartBean(
        val cart_sku: List<AddCartCartSku>
) : HttpResponse(), Parcelable {
        /**
         * List(n) runs the lambda n times in index order, and each call takes the next entry from
         * the parcel; a count of 0 gives an empty list.
         */
        constructor(parcel: Parcel) : this(
                List(parcel.readInt()) { AddCartCartSku.CREATOR.createFromParcel(parcel) }) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Size followed by each item written inline, without null markers
                parcel.writeInt(cart_sku.size)
                for (sku in cart_sku) {
                        sku.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<AddCartBean> {
                override fun createFromParcel(parcel: Parcel): AddCartBean {
                        return AddCartBean(parcel)
                }

                override fun newArray(size: Int): Array<AddCartBean?> {
                        return arrayOfNulls(size)
                }
        }

}
