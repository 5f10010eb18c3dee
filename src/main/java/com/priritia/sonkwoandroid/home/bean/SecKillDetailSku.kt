/*
 * Holds the sku part of a seckill detail: id, list price, covers, an ename string and names.
 * Covers and names are nested Parcelable types. Scalars and nested objects go into the parcel
 * inline, and the Parcel constructor reads them back in the same sequence.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillDetailSku(
    val id: Int,
    val list_price: String,
    val sku_covers: SecKillDetailSkuCovers,
    val sku_ename: String,
    val sku_names: SecKillDetailSkuNames
):HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        SecKillDetailSkuCovers.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        SecKillDetailSkuNames.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(list_price)
        // Nested objects are written inline with no type or null marker. The reader must therefore
        // call the matching CREATOR at this same position.
        sku_covers.writeToParcel(parcel, flags)
        parcel.writeString(sku_ename)
        sku_names.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailSku> {
        override fun createFromParcel(parcel: Parcel): SecKillDetailSku {
            return SecKillDetailSku(parcel)
        }

        override fun newArray(size: Int): Array<SecKillDetailSku?> {
            return arrayOfNulls(size)
        }
    }
}
