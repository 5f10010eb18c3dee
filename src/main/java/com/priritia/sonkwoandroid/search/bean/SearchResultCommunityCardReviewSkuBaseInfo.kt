/*
 * Carries base SKU data for a reviewed product, including nested cover and name objects, and
 * serializes it all into one Parcel. writeToParcel writes strings and ints directly, then hands
 * the same parcel to each nested object, which appends its own fields inline. createFromParcel
 * reads the same sequence back, calling each nested CREATOR at the matching position.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardReviewSkuBaseInfo(
    val aliasName: String,
    val area: String,
    val id: Int,
    val listPrice: String,
    val productId: Int,
    val pubdate: Int,
    val salePrice: String,
    val skuCovers: SearchResultCommunityCardSkuCovers,
    val skuNames: SearchResultCommunityCardSkuNames,
    val status: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeString(area)
        parcel.writeInt(id)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        parcel.writeInt(pubdate)
        parcel.writeString(salePrice)
        // Nested values are written inline rather than with writeParcelable, so no class name is
        // stored and the reader must already know which type comes next. Their fields sit between
        // salePrice and status in the parcel.
        skuCovers.writeToParcel(parcel, flags)
        skuNames.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SearchResultCommunityCardReviewSkuBaseInfo> {
        override fun createFromParcel(parcel: Parcel): SearchResultCommunityCardReviewSkuBaseInfo {
            return SearchResultCommunityCardReviewSkuBaseInfo(
                aliasName = parcel.readString()!!,
                area = parcel.readString()!!,
                id = parcel.readInt(),
                listPrice = parcel.readString()!!,
                productId = parcel.readInt(),
                pubdate = parcel.readInt(),
                salePrice = parcel.readString()!!,
                skuCovers = SearchResultCommunityCardSkuCovers.CREATOR.createFromParcel(parcel),
                skuNames = SearchResultCommunityCardSkuNames.CREATOR.createFromParcel(parcel),
                status = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchResultCommunityCardReviewSkuBaseInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultCommunityCardReviewSkuBaseInfo> = Creator()
    }
}
