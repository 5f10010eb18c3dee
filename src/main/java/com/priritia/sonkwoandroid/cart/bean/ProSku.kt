package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * The sku inside a physical cart line (CartProSku.sku). Written inline into the parcel by
 * CartProSku, so CREATOR reads the fields in exactly the order writeToParcel writes them.
 * account_buy_limit is null when the account has no purchase limit.
 */
data class ProSku(
    val id: Int,
    val price: String,
    val list_price: String? = null,
    var status: String,
    val support_cash_pay: Boolean,
    val account_buy_limit: Int? = null,
    val inventory: ProInventory,
    val product: ProProduct,
    val sku_names: ProSkuNames,
    val sku_covers: ProSkuCovers,
) : HttpResponse(), Parcelable {

    /**
     * Writes in the order CREATOR reads. The nested types write last, so each nested
     * createFromParcel must read exactly what its writeToParcel wrote, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(price)
        parcel.writeString(list_price)
        parcel.writeString(status)
        // Sent as 1 or 0; CREATOR reads any non-zero int as true.
        parcel.writeInt(if (support_cash_pay) 1 else 0)
        // -1 marks a missing limit
        parcel.writeInt(account_buy_limit ?: -1)
        inventory.writeToParcel(parcel, flags)
        product.writeToParcel(parcel, flags)
        sku_names.writeToParcel(parcel, flags)
        sku_covers.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProSku> {
        /**
         * price and status are read with !!, so a parcel carrying null for either throws here. Any
         * negative int reads back as null, so a real limit must be 0 or more.
         */
        override fun createFromParcel(parcel: Parcel): ProSku = ProSku(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt().takeIf { it >= 0 },
            ProInventory.createFromParcel(parcel),
            ProProduct.createFromParcel(parcel),
            ProSkuNames.createFromParcel(parcel),
            ProSkuCovers.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<ProSku?> = arrayOfNulls(size)
    }
}
