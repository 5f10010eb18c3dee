/*
 * A wish-list entry that combines server fields (timestamp, price, sku) with local flags for
 * selection, slide, manage mode and cart state. It is carried between Android components through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.Sku

data class Wish(
    var isDelete: Boolean = false,
    var isPoints: Boolean = false,
    var realmName: String = "",
    var isSelect: Boolean = false,
    var isSlide: Boolean = false,
    var isManage: Boolean = false,

    /**
     * 是不是可以直接加购
     */
    var isCanAddCart: Boolean = true,

    /**
     * 是否已经加购
     */
    var isAddedCart: Boolean = false,

    /**
     * 是不是预售
     */
    var isPresale: Boolean = false,
    val created_at_timestamp: Int,
    val price: String,
    val sku: Sku,
) : HttpResponse(), Parcelable {

    /**
     * Writes the fields in constructor order, with each boolean as 1 or 0, and appends the sku's
     * own parcel data last. createFromParcel reads them back in that same order, so adding or
     * reordering a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isDelete) 1 else 0)
        parcel.writeInt(if (isPoints) 1 else 0)
        parcel.writeString(realmName)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (isSlide) 1 else 0)
        parcel.writeInt(if (isManage) 1 else 0)
        parcel.writeInt(if (isCanAddCart) 1 else 0)
        parcel.writeInt(if (isAddedCart) 1 else 0)
        parcel.writeInt(if (isPresale) 1 else 0)
        parcel.writeInt(created_at_timestamp)
        parcel.writeString(price)
        sku.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Wish> {
        /**
         * Each readInt() != 0 turns a stored 1 back into true. readString()!! throws if a null
         * string was read. Sku.CREATOR consumes the trailing bytes that Sku.writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): Wish {
            return Wish(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                Sku.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Wish?> {
            return arrayOfNulls(size)
        }
    }
}
