/*
 * Represents one list entry that may hold cart SKUs, a cross-sale item, both or neither, plus the
 * itemType that MultiItemEntity exposes to a multi-type adapter. Each nullable field is written as
 * an Int presence flag, 1 or 0, and its contents follow only when the flag is 1. The list also
 * writes its size before its elements. createFromParcel reads the flags and contents in exactly
 * that order and reads itemType last.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obnotro.base.http.HttpResponse

data class ProductBean(val cart_sku: List<CartProSku>? = null,
                       val cross_sale: CrossProSale? = null,
                       override val itemType: Int
) : HttpResponse(), Parcelable, MultiItemEntity {
    companion object CREATOR : Parcelable.Creator<ProductBean> {
        override fun createFromParcel(parcel: Parcel): ProductBean {
            // Any nonzero flag means a list follows. For example, two SKUs and no cross-sale are
            // written as 1, 2, sku, sku, 0, itemType.
            val cartSkuNotNull = parcel.readInt() != 0
            val cartSku = if (cartSkuNotNull) {
                val cartSkuSize = parcel.readInt()
                mutableListOf<CartProSku>().apply {
                    (0 until cartSkuSize).forEach {
                        add(CartProSku.createFromParcel(parcel))
                    }
                }
            } else null
            // A zero flag skips the cross-sale and leaves it null, so the next Int read is
            // itemType.
            val crossSale = if (parcel.readInt() != 0) CrossProSale.createFromParcel(parcel) else null
            val itemType = parcel.readInt()
            return ProductBean(cartSku, crossSale, itemType)
        }

        override fun newArray(size: Int): Array<ProductBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cart_sku == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(cart_sku.size)//不写入大小的话会崩
            cart_sku.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if (cross_sale == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            cross_sale.writeToParcel(parcel, flags)
        }
        parcel.writeInt(itemType)
    }
}
