/*
 * Holds one sku record that is both an HttpResponse and a Parcelable. writeToParcel flattens its
 * fields in declaration order, and CREATOR reads them back in exactly that order. The nested
 * covers and names objects are written and read inline by their own methods. Every read must stay
 * in step with its write, or later fields are read from the wrong bytes.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameBacSku(
    val aliasName: String,
    val area: String,
    val canPointsPay: Boolean,
    val id: Int,
    val keyType: String,
    val listPoints: Any,
    val listPrice: String,
    val productId: Int,
    val pubdate: Int,
    val region: Any,
    val salePoints: Any,
    val salePrice: String,
    val skuCovers: GameBacSkuCovers,
    val skuNames: GameBacSkuNames,
    val status: String,
    val supportCashPay: Boolean
): HttpResponse(), Parcelable {

    /**
     * Booleans are stored as 1 or 0 ints. The Any fields use writeValue, which records a type tag
     * so readValue can rebuild the object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeString(area)
        parcel.writeInt(if (canPointsPay) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(keyType)
        // If null is written here, readValue returns null and the !! in createFromParcel throws.
        parcel.writeValue(listPoints)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        parcel.writeInt(pubdate)
        parcel.writeValue(region)
        parcel.writeValue(salePoints)
        parcel.writeString(salePrice)
        // Nested objects are written without a class name, so the reader must call their CREATOR
        // directly at this same position.
        skuCovers.writeToParcel(parcel, flags)
        skuNames.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeInt(if (supportCashPay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameBacSku> {
        /**
         * readInt() != 0 restores each boolean, so a stored 1 gives true.
         */
        override fun createFromParcel(parcel: Parcel): GameBacSku {
            return GameBacSku(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readValue(GameBacSku::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readValue(GameBacSku::class.java.classLoader)!!,
                parcel.readValue(GameBacSku::class.java.classLoader)!!,
                parcel.readString()!!,
                GameBacSkuCovers.CREATOR.createFromParcel(parcel),
                GameBacSkuNames.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<GameBacSku?> {
            return arrayOfNulls(size)
        }
    }
}
