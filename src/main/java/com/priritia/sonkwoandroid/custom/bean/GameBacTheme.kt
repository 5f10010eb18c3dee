/*
 * Carries two lists from an HTTP response and flattens them into a Parcel so the object can be
 * passed between Android components. writeToParcel writes each list as a count followed by its
 * elements, and CREATOR reads them back in the same order, so both sides must change together.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class GameBacTheme(
    val custom_game_sku_import: List<CustomGameSkuImport>,
    val custom_pictures_and_links: List<GameBacCustomPicturesAndLink>
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is prefixed by its size so the reader knows how many elements follow; sizes 2
        // and 0 give the int 2, two elements, then the int 0.
        parcel.writeInt(custom_game_sku_import.size)
        for (custom in custom_game_sku_import) {
            custom.writeToParcel(parcel, flags)
        }

        parcel.writeInt(custom_pictures_and_links.size)
        for (custom in custom_pictures_and_links) {
            custom.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GameBacTheme> {
        override fun createFromParcel(parcel: Parcel): GameBacTheme {
            // Reads mirror writeToParcel exactly, first list then second; reading in any other
            // order would shift every later read.
            val customSize = parcel.readInt()
            val customGameSkuImports = mutableListOf<CustomGameSkuImport>()
            for (i in 0 until customSize) {
                customGameSkuImports.add(CustomGameSkuImport.createFromParcel(parcel))
            }

            val gameSize = parcel.readInt()
            val gameBacCustomList = mutableListOf<GameBacCustomPicturesAndLink>()
            for (i in 0 until gameSize) {
                gameBacCustomList.add(GameBacCustomPicturesAndLink.createFromParcel(parcel))
            }

            return GameBacTheme(customGameSkuImports, gameBacCustomList)
        }

        override fun newArray(size: Int): Array<GameBacTheme?> {
            return arrayOfNulls(size)
        }
    }
}
