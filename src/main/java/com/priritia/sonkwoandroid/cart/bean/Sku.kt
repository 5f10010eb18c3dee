package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.parcelableCreator

/**
 * The sku inside a game cart line (CartSku.sku). Written inline into the parcel by CartSku, so
 * CREATOR reads the fields in exactly the order writeToParcel writes them.
 */
data class Sku(
    val id: Int,
    val price: String,
    val list_price: String? = null,
    val price_status: String? = null,
    var status: String,
    val key_type: String,
    val pubdate: Long,
    val support_cash_pay: Boolean,
    val product: Product,
    val sku_names: SkuNames,
    val sku_covers: SkuCovers,
    var steamOwned: Boolean = false,
) : HttpResponse(), Parcelable {

    // 售价的数值, 价格为空或不是数字时为 0
    val priceValue: Double
        get() = price.toDoubleOrNull() ?: 0.0

    // 售价是否可用 (非空且是数字)
    val hasValidPrice: Boolean
        get() = price.isNotBlank() && price.toDoubleOrNull() != null

    /**
     * Field order here is the parcel layout. CREATOR reads positionally in the same order, so a
     * new field must go at the same place on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(price)
        parcel.writeString(list_price)
        parcel.writeString(price_status)
        parcel.writeString(status)
        parcel.writeString(key_type)
        parcel.writeLong(pubdate)
        parcel.writeInt(if (support_cash_pay) 1 else 0)
        product.writeToParcel(parcel, flags)
        sku_names.writeToParcel(parcel, flags)
        sku_covers.writeToParcel(parcel, flags)
        // steamOwned travels with the sku, so a parcelled copy keeps it instead of falling back to
        // the default false.
        parcel.writeInt(if (steamOwned) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sku> = object : Parcelable.Creator<Sku> {
            // price, status and key_type are read with !!, so a null written for any of them
            // throws on read.
            override fun createFromParcel(source: Parcel) = Sku(
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readInt() != 0,
                parcelableCreator<Product>().createFromParcel(source),
                parcelableCreator<SkuNames>().createFromParcel(source),
                parcelableCreator<SkuCovers>().createFromParcel(source),
                source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Sku?> = arrayOfNulls(size)
        }
    }
}
