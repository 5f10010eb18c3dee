/*
 * Describes one game entry with activation status, key type, publish date and nested product,
 * cover and name objects, as a parcelable HTTP response. Scalars are written straight to the
 * parcel, each nested object writes itself inline through its own writeToParcel, and the Parcel
 * constructor reads everything back in the same sequence.
 */
package com.priritia.sonkwoandroid.scoring.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameFactory(
    val activation_status: String,
    val id: Int,
    val key_type: String,
    val product: Product,
    val pubdate: Int,
    val sku_covers: SkuCovers,
    val sku_ename: String,
    val sku_names: SkuNames
) : HttpResponse(), Parcelable {
    /**
     * Nested values carry no type tag in the parcel, so each must be read with its own type's
     * creator at the exact slot writeToParcel used; parcelableCreator supplies the SkuNames
     * creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        Product.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        SkuCovers.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<SkuNames>().createFromParcel(parcel),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activation_status)
        parcel.writeInt(id)
        parcel.writeString(key_type)
        product.writeToParcel(parcel,flags)
        parcel.writeInt(pubdate)
        sku_covers.writeToParcel(parcel,flags)
        parcel.writeString(sku_ename)
        sku_names.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameFactory> {
        override fun createFromParcel(parcel: Parcel): GameFactory {
            return GameFactory(parcel)
        }

        override fun newArray(size: Int): Array<GameFactory?> {
            return arrayOfNulls(size)
        }
    }
}
