/*
 * Describes a review entry with account, area, product, score and SKU values. It is written to a
 * Parcel as int, string, int, int, int, and createFromParcel reads them back in that same order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardReview(
    val accountId: Int,
    val area: String,
    val productId: Int,
    val score: Int,
    val skuId: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        parcel.writeString(area)
        parcel.writeInt(productId)
        parcel.writeInt(score)
        parcel.writeInt(skuId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SearchResultCommunityCardReview> {
        override fun createFromParcel(parcel: Parcel): SearchResultCommunityCardReview {
            // area is always written from a non-null String, so readString()!! expects a value in
            // that slot. A parcel that holds null there, or one read out of order, throws instead
            // of building the object.
            return SearchResultCommunityCardReview(
                accountId = parcel.readInt(),
                area = parcel.readString()!!,
                productId = parcel.readInt(),
                score = parcel.readInt(),
                skuId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SearchResultCommunityCardReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultCommunityCardReview> = Creator()
    }
}
