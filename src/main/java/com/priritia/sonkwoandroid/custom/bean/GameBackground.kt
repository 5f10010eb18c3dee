/*
 * Holds one HTTP response entry with its SKU list and nested theme, and packs it into a Parcel.
 * writeToParcel and createFromParcel share one fixed field order, and the nested GameBacTheme
 * reads and writes its own part in the middle of that order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class GameBackground(
    val id: Int,
    val kind: String,
    val name: String,
    val skus: List<GameBacSku>,
    val theme: GameBacTheme,
    val weight: Int
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the wire format: id, kind, name, SKU count and items, theme,
        // then weight.
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)

        parcel.writeInt(skus.size)
        for (customGameSkuImport in skus) {
            customGameSkuImport.writeToParcel(parcel, flags)
        }

        // The theme is written inline with no type marker or null flag, so the reader calls
        // GameBacTheme.createFromParcel directly at the same point.
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(weight)
    }

    companion object CREATOR : Parcelable.Creator<GameBackground> {
        override fun createFromParcel(parcel: Parcel): GameBackground {
            val id = parcel.readInt()
            val kind = parcel.readString()
            val name = parcel.readString()

            val sizeSkus = parcel.readInt()
            val listSkus = mutableListOf<GameBacSku>()
            for (i in 0 until sizeSkus) {
                listSkus.add(GameBacSku.createFromParcel(parcel))
            }

            val theme = GameBacTheme.createFromParcel(parcel)
            val weight = parcel.readInt()

            // kind and name are non-null properties, so a null string read back throws
            // NullPointerException here.
            return GameBackground(id, kind!!, name!!, listSkus, theme, weight)
        }

        override fun newArray(size: Int): Array<GameBackground?> {
            return arrayOfNulls(size)
        }
    }
}
