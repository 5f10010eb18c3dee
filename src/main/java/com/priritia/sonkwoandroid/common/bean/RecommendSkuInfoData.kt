/*
 * Holds one recommended SKU's names, covers, prices, points and flags from an HTTP response, and
 * lets it move between Android components as a Parcel. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them. The nested cover and name objects are written and
 * read inline at their place in that sequence, not as separate parcelables. CREATOR hands that
 * constructor to the framework, and booleans travel as ints, 1 for true and 0 for false.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendSkuInfoData(
    val aliasName: String,
    val area: String,
    val canPointsPay: Boolean,
    val id: Int,
    val keyType: String,
    val listPoints: String,
    val listPrice: String,
    val productId: Int,
    val pubdate: Long,
    val salePoints: String,
    var salePrice: String,
    var discountPrice: String? = null,
    val priceStatus:String?,
    val skuCovers: RecommendSkuInfoSkuCovers,
    val skuNames: RecommendSkuInfoSkuNames,
    val status: String,
    val supportCashPay: Boolean,
    var isDlcSku: Boolean = false,
    var check: Boolean = false,
    var isKillSku: Boolean = false,
) : HttpResponse(),Parcelable{
    /**
     * Every string except discountPrice and priceStatus is read with !!, so a null at any of those
     * positions throws NullPointerException while rebuilding the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        RecommendSkuInfoSkuCovers.createFromParcel(parcel),
        RecommendSkuInfoSkuNames.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeString(area)
        parcel.writeInt(if (canPointsPay) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(keyType)
        parcel.writeString(listPoints)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        parcel.writeLong(pubdate)
        parcel.writeString(salePoints)
        parcel.writeString(salePrice)
        parcel.writeString(discountPrice)
        parcel.writeString(priceStatus)
        // Covers and names write their own fields straight into this parcel, so the constructor's
        // createFromParcel calls must sit at the same position to stay aligned.
        skuCovers.writeToParcel(parcel, flags)
        skuNames.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeInt(if (supportCashPay) 1 else 0)
        // The three var flags go last and are read back in this same order; a new field must be
        // added at the same position on both sides.
        parcel.writeInt(if (isDlcSku) 1 else 0)
        parcel.writeInt(if(check) 1 else 0)
        parcel.writeInt(if(isKillSku) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendSkuInfoData> {
        override fun createFromParcel(parcel: Parcel): RecommendSkuInfoData {
            return RecommendSkuInfoData(parcel)
        }

        override fun newArray(size: Int): Array<RecommendSkuInfoData?> {
            return arrayOfNulls(size)
        }
    }


}
