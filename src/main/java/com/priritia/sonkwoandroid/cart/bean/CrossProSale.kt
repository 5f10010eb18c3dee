/*
 * Holds a sale with an id, a title and an optional list of discounted SKUs. Each DiscountProSku is
 * written through its own writeToParcel and read back through DiscountProSku.CREATOR, so that
 * class's field order is embedded in this parcel layout.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CrossProSale(
    val discount_skus: List<DiscountProSku>? = null,
    val id: Int,
    val title: String
):HttpResponse(),Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then 0, so null and empty
        // survive the round trip separately. Three SKUs write 1, 3 and then three records.
        if (discount_skus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discount_skus.size)
            discount_skus.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrossProSale> {
        override fun createFromParcel(parcel: Parcel): CrossProSale {
            return CrossProSale(
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { DiscountProSku.CREATOR.createFromParcel(parcel)},
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CrossProSale?> {
            return arrayOfNulls(size)
        }
    }
}
