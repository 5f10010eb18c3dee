/*
 * Holds a mutable list of Sku and parcels it as a count followed by each Sku's own fields. The
 * Parcel constructor builds a list of that length by calling Sku.CREATOR once per entry, so both
 * sides must keep the same order.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CoinDetailBean(
    val skus: MutableList<Sku>
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) { Sku.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(skus.size)
        for (sku in skus) {
            sku.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoinDetailBean> {
        override fun createFromParcel(parcel: Parcel): CoinDetailBean {
            return CoinDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<CoinDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
