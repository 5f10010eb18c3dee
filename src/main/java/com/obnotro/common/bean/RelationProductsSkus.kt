/*
 * Holds one related product entry from an HTTP response, with prices, region, nested cover and
 * name objects and a status, and round-trips it through an Android Parcel. A Parcel stores values
 * without names, so writeToParcel and the Parcel constructor must keep the same field order.
 * SkuCovers and SkuNames write and read their own parts at their place in that order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RelationProductsSkus(
    val id: Int,
    val list_price: String,
    var sale_price: String,
    val region: String,
    val sku_covers: SkuCovers,
    val sku_ename: String,
    val sku_names: SkuNames,
    val status: String,
        var isDemo: Boolean =false,
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SkuCovers.createFromParcel(parcel),
        parcel.readString()!!,
        SkuNames.createFromParcel(parcel),
        parcel.readString()!!,
            parcel.readInt()!=0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(list_price)
        parcel.writeString(sale_price)
        parcel.writeString(region)
        sku_covers.writeToParcel(parcel, flags)
        parcel.writeString(sku_ename)
        sku_names.writeToParcel(parcel, flags)
        parcel.writeString(status)
        // isDemo is stored as an int, 1 for true and 0 for false; the constructor turns any
        // nonzero value back into true.
        parcel.writeInt(if(isDemo) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationProductsSkus> {
        override fun createFromParcel(parcel: Parcel): RelationProductsSkus {
            return RelationProductsSkus(parcel)
        }

        override fun newArray(size: Int): Array<RelationProductsSkus?> {
            return arrayOfNulls(size)
        }
    }
}
