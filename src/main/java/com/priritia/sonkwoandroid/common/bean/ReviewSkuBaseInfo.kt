/*
 * Combines scalar fields with nested cover and name objects and flattens them into one Parcel
 * stream. writeToParcel appends each field and lets skuCovers and skuNames write their strings
 * inline, and the Parcel constructor reads the same sequence back through their CREATOR objects.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewSkuBaseInfo(
    val aliasName: String,
    val area: String,
    val id: Int,
    val listPrice: String,
    val productId: Int,
    val pubdate: Int,
    val salePrice: String,
    val skuCovers: ReviewListSkuCovers,
    val skuNames: ReviewListSkuNames,
    val status: String
) : HttpResponse(),Parcelable {
    /**
     * After salePrice, the next four strings belong to skuCovers and the four after those to
     * skuNames, with status last, because no markers separate them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        ReviewListSkuCovers.createFromParcel(parcel),
        ReviewListSkuNames.createFromParcel(parcel),
        parcel.readString()!!,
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
        // These nested writes carry no null flag or length prefix, so both objects are read back
        // unconditionally.
        skuCovers.writeToParcel(parcel,flags)
        skuNames.writeToParcel(parcel,flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewSkuBaseInfo> {
        override fun createFromParcel(parcel: Parcel): ReviewSkuBaseInfo {
            return ReviewSkuBaseInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReviewSkuBaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
