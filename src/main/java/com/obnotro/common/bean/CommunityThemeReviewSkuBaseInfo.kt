/*
 * Holds base information for a product SKU and makes it Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. The nested SkuNames is written and read in place, between skuCover and status. CREATOR
 * connects the two sides for the framework.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityThemeReviewSkuBaseInfo(
    val aliasName: String,
    val area: String,
    val id: Int,
    val listPrice: String,
    val productId: Int,
    val pubdate: Int,
    val salePrice: String,
    val skuCover: String,
    val skuNames: SkuNames,
    val status: String
) : HttpResponse(), Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. If a null string is read, the
     * !! throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        SkuNames.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeString(area)
        parcel.writeInt(id)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        parcel.writeInt(pubdate)
        parcel.writeString(salePrice)
        parcel.writeString(skuCover)
        // SkuNames writes itself into the same parcel, so its bytes sit between skuCover and
        // status.
        skuNames.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityThemeReviewSkuBaseInfo> {
        override fun createFromParcel(parcel: Parcel): CommunityThemeReviewSkuBaseInfo {
            return CommunityThemeReviewSkuBaseInfo(parcel)
        }

        override fun newArray(size: Int): Array<CommunityThemeReviewSkuBaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
