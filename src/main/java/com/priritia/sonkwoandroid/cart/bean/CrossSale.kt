/*
 * Holds a cross-sale group (id, title and an optional list of discounted skus) and flattens it to
 * and from a Parcel. The list is written as a presence flag, then its size and each DiscountSku in
 * turn, followed by id and title. createFromParcel reads them back in that same order, so a null
 * list stays null instead of becoming empty.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CrossSale(
    val discount_skus: List<DiscountSku>? = null,
    val id: Int,
    val title: String
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading 0 or 1 flag tells a null list apart from an empty one, which writes 1 and
        // then size 0.
        if (discount_skus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discount_skus.size)
            discount_skus.forEach { discount_skus ->
                discount_skus.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR: Parcelable.Creator<CrossSale> {
        override fun createFromParcel(parcel: Parcel): CrossSale {
            var discountSkuList: MutableList<DiscountSku>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is presized from the stored count, and each DiscountSku reads its own
                // fields from the parcel in sequence.
                discountSkuList = ArrayList(size)
                for (i in 0 until size) {
                    discountSkuList.add(DiscountSku.CREATOR.createFromParcel(parcel))
                }
            }
            return CrossSale(
                discountSkuList,
                parcel.readInt(),
                parcel.readString()!!,
                )
        }

        override fun newArray(size: Int): Array<CrossSale?> {
            return arrayOfNulls(size)
        }
    }
}
