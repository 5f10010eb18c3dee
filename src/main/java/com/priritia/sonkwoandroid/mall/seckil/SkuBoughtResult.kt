/*
 * Pairs a skuId with its exist value and parcels both as nullable strings.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuBoughtResult(
    val skuId: String? = null,
    val exist: String? = null,
) : HttpResponse(), Parcelable {
    /**
     * Reads skuId and then exist, the order that writeToParcel uses. Swapping the order on either
     * side would silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(exist)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuBoughtResult> {
        override fun createFromParcel(parcel: Parcel): SkuBoughtResult {
            return SkuBoughtResult(parcel)
        }

        override fun newArray(size: Int): Array<SkuBoughtResult?> {
            return arrayOfNulls(size)
        }
    }
}
