/*
 * Carries an id and an optional list of CoinSku and writes them to a Parcel. The order is the id,
 * then a presence flag, then the list size and each sku's fields. The Parcel constructor reads
 * this exact sequence back, so any change to one side must be made on the other.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CoinBean(
    val id: Int,
    val skus: List<CoinSku>? = null,
) : HttpResponse(), Parcelable {
    // 标记位 0 表示列表为 null，否则随后是数量和各项
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CoinSku.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // An empty list writes 1 then 0 while a null list writes only 0, so the two still differ
        // after parcelling.
        if (skus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skus.size)
            for (sku in skus) {
                sku.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CoinBean> {
        override fun createFromParcel(parcel: Parcel): CoinBean {
            return CoinBean(parcel)
        }

        override fun newArray(size: Int): Array<CoinBean?> {
            return arrayOfNulls(size)
        }
    }
}
