/*
 * Parcels a theme review's account, area, product, score and SKU in a fixed order that
 * createFromParcel reads back in that same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityThemeReview(
    val accountId: Int,
    val area: String,
    val productId: Int,
    val score: Int,
    val skuId: Int
):HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        parcel.writeString(area)
        parcel.writeInt(productId)
        parcel.writeInt(score)
        parcel.writeInt(skuId)
    }

    companion object CREATOR : Parcelable.Creator<CommunityThemeReview> {
        override fun createFromParcel(parcel: Parcel): CommunityThemeReview {
            return CommunityThemeReview(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommunityThemeReview?> {
            return arrayOfNulls(size)
        }
    }
}
