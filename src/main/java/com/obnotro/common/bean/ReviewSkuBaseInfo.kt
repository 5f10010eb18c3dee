/*
 * Carries the base details of one sku shown with a review, including optional cover and name
 * objects, and copies it through a Parcel. Nested objects are written by their own writeToParcel
 * into the same parcel and read back through their own CREATOR, so their fields sit inline between
 * salePrice and status.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewSkuBaseInfo(val aliasName: String, val area: String, val id: Int, val listPrice: String, val productId: Int,
                             val pubdate: Long, val key_type: String? = null, val salePrice: String, val skuCovers: ConsultSkuCovers? = null,
                             val skuNames: ConsultSkuNames? = null, val status: String) : HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeString(area)
        parcel.writeInt(id)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        parcel.writeLong(pubdate)
        // key_type may be null, and writeString accepts null directly, so this field needs no
        // presence flag.
        parcel.writeString(key_type)
        parcel.writeString(salePrice)
        // Nested objects cannot rely on writeString's null handling, so a 0 or 1 flag precedes
        // each one and tells the reader whether to call that object's CREATOR.
        if (skuCovers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skuCovers.writeToParcel(parcel, flags)
        }
        if (skuNames == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skuNames.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)

    }

    companion object CREATOR : Parcelable.Creator<ReviewSkuBaseInfo> {
        override fun createFromParcel(parcel: Parcel): ReviewSkuBaseInfo {
            // Reads mirror the write order exactly. Each readString()!! expects a non-null string
            // and throws NullPointerException if that slot held null; only key_type is read as
            // nullable.
            return ReviewSkuBaseInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ConsultSkuCovers.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ConsultSkuNames.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewSkuBaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
