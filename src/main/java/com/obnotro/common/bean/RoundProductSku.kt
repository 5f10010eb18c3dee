/*
 * Holds one SKU's id, list price, attribute and value lists, nested cover, name and snapshot
 * objects, and status, and copies them through an Android Parcel. writeToParcel writes the fields
 * in declaration order, each list as a count followed by its elements and each nested object
 * through its own writeToParcel. Creator reads the same sequence through each nested type's
 * CREATOR. The parcel carries no field tags, so any change to one side must be made the same way
 * on the other.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RoundProductSku(
    val id: Int,
    val list_price: String,
    val sku_attrs: MutableList<RoundProductSkuAttr>,
    val sku_covers: SkuCovers,
    val sku_ename: String,
    val sku_names: RoundProductSkuNames,
    val sku_snapshots: RoundProductSkuSnapshots,
    val sku_vals: MutableList<RoundProductSkuVal>,
    val status: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(list_price)
        // This length prefix tells Creator how many attribute entries to read before sku_covers.
        parcel.writeInt(sku_attrs.size)
        sku_attrs.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Nested objects are written inline with no length or null marker, so their read code must
        // consume exactly what they write.
        sku_covers.writeToParcel(parcel, flags)
        parcel.writeString(sku_ename)
        sku_names.writeToParcel(parcel, flags)
        sku_snapshots.writeToParcel(parcel, flags)
        parcel.writeInt(sku_vals.size)
        sku_vals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoundProductSku> {
        override fun createFromParcel(parcel: Parcel): RoundProductSku {
            val id = parcel.readInt()
            val list_price = parcel.readString()!!
            val sku_attrs_size = parcel.readInt()
            val sku_attrs = mutableListOf<RoundProductSkuAttr>()
            repeat(sku_attrs_size) {
                sku_attrs.add(RoundProductSkuAttr.CREATOR.createFromParcel(parcel))
            }
            val sku_covers = SkuCovers.CREATOR.createFromParcel(parcel)
            val sku_ename = parcel.readString()!!
            val sku_names = RoundProductSkuNames.CREATOR.createFromParcel(parcel)
            val sku_snapshots = RoundProductSkuSnapshots.CREATOR.createFromParcel(parcel)
            // This is read only after the three nested objects, so the position matches the count
            // written before sku_vals.
            val sku_vals_size = parcel.readInt()
            val sku_vals = mutableListOf<RoundProductSkuVal>()
            repeat(sku_vals_size) {
                sku_vals.add(RoundProductSkuVal.CREATOR.createFromParcel(parcel))
            }
            val status = parcel.readString()!!
            return RoundProductSku(
                id,
                list_price,
                sku_attrs,
                sku_covers,
                sku_ename,
                sku_names,
                sku_snapshots,
                sku_vals,
                status
            )
        }

        override fun newArray(size: Int): Array<RoundProductSku?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundProductSku> = Creator()
    }
}
