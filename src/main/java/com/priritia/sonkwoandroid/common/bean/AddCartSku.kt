/*
 * Describes a purchasable SKU (flags, price, product, inventory, covers and names) and writes it
 * to a Parcel as one flat sequence. Nested objects are written inline through their own
 * writeToParcel and read back by their CREATORs at the same positions, so the constructor and
 * writeToParcel must list the fields in the same order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddCartSku(
        val display: Boolean,
        val id: Int,
        val inventory: AddCartInventory,
        val price: String,
        val product: AddCartProduct,
        val pubdate: Int,
        val show_key_sell_out_warning: Boolean,
        val sku_covers: AddCartSkuCovers,
        val sku_ename: String,
        val sku_names: AddCartSkuNames,
        val status: String,
        val support_cash_pay: Boolean,
        val support_obnotro_pay: Boolean
) : HttpResponse(), Parcelable {
        /**
         * Each Boolean comes back from an int, and any nonzero value reads as true, which matches
         * the 1/0 writes in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt() != 0,
                parcel.readInt(),
                AddCartInventory.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                AddCartProduct.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                AddCartSkuCovers.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                AddCartSkuNames.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Each Boolean is stored as an int, 1 for true and 0 for false; for example,
                // display=false writes 0, and the constructor turns that back into false with !=
                // 0.
                parcel.writeInt(if (display) 1 else 0)
                parcel.writeInt(id)
                // The nested inventory writes its single int here, between id and price, and the
                // constructor calls AddCartInventory.CREATOR at the same point.
                inventory.writeToParcel(parcel, flags)
                parcel.writeString(price)
                product.writeToParcel(parcel, flags)
                parcel.writeInt(pubdate)
                parcel.writeInt(if (show_key_sell_out_warning) 1 else 0)
                sku_covers.writeToParcel(parcel, flags)
                parcel.writeString(sku_ename)
                sku_names.writeToParcel(parcel, flags)
                parcel.writeString(status)
                parcel.writeInt(if (support_cash_pay) 1 else 0)
                parcel.writeInt(if (support_obnotro_pay) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<AddCartSku> {
                override fun createFromParcel(parcel: Parcel): AddCartSku {
                        return AddCartSku(parcel)
                }

                override fun newArray(size: Int): Array<AddCartSku?> {
                        return arrayOfNulls(size)
                }
        }
}
