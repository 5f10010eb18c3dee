/*
 * Describes one sku as strings, ints, flags and nested SkuCovers and SkuNames objects, and
 * flattens it into a Parcel field by field. writeToParcel and createFromParcel walk all sixteen
 * constructor fields in the same order. Adding, removing or reordering a field in only one of them
 * shifts every later read onto the wrong bytes.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PublisherSkuX(
    val aliasName: String,
    val area: String,
    val canPointsPay: Boolean,
    val id: Int,
    val keyType: String,
    val listPoints: String,
    val listPrice: String,
    val productId: Int,
    val pubdate: Int,
    val region: String,
    val salePoints: String,
    val salePrice: String,
    val skuCovers: SkuCovers,
    val skuNames: SkuNames,
    val status: String,
    val supportCashPay: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeString(area)
        // Booleans go out as 1 or 0 and come back true for any nonzero int.
        parcel.writeInt(if (canPointsPay) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(keyType)
        parcel.writeString(listPoints)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        parcel.writeInt(pubdate)
        parcel.writeString(region)
        parcel.writeString(salePoints)
        parcel.writeString(salePrice)
        // Nested objects are written inline with no type tag, so the reader calls their creators
        // directly at the matching position.
        skuCovers.writeToParcel(parcel, flags)
        skuNames.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeInt(if (supportCashPay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublisherSkuX> {
        override fun createFromParcel(parcel: Parcel): PublisherSkuX {
            // Each readString is asserted non-null with !!, so a null string where a field expects
            // one throws instead of building the object.
            return PublisherSkuX(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                SkuCovers.CREATOR.createFromParcel(parcel),
                parcelableCreator<SkuNames>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PublisherSkuX?> {
            return arrayOfNulls(size)
        }
    }

}
