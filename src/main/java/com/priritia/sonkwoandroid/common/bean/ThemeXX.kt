/*
 * Converts a theme payload of three lists (picture links, text links and game SKUs) to and from an
 * Android Parcel by hand. writeToParcel and Creator.createFromParcel must stay in step: each list
 * is stored as an int count followed by its elements, always in the order pictures, texts, SKUs.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ThemeXX(
    val custom_pictures_and_links: List<CustomPicturesAndLink>,
    val custom_text_and_links: List<CustomTextAndLinkXX>,
    val game_sku: List<GameSkuXX>
) : HttpResponse(), Parcelable {
    /**
     * Elements are written by their own writeToParcel with no type tag, so reading depends on each
     * element type's CREATOR reading back exactly what its writer wrote. An empty list writes only
     * a 0 count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(custom_pictures_and_links.size)
        for (link in custom_pictures_and_links) {
            link.writeToParcel(parcel, flags)
        }

        parcel.writeInt(custom_text_and_links.size)

        for (textAndLink in custom_text_and_links) {
            textAndLink.writeToParcel(parcel, flags)
        }

        parcel.writeInt(game_sku.size)

        for (sku in game_sku) {
            sku.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeXX> = Creator()
    }

    class Creator : Parcelable.Creator<ThemeXX> {
        override fun createFromParcel(source: Parcel): ThemeXX {
            // The reads must follow writeToParcel's order exactly. A count of 0 leaves that list
            // empty, and reading moves on to the next count.
            val sizeCustom = source.readInt()
            val arrayListCustom = ArrayList<CustomPicturesAndLink>(sizeCustom)
            for (i in 0 until sizeCustom) {
                arrayListCustom.add(CustomPicturesAndLink.CREATOR.createFromParcel(source))
            }

            val sizeTextLink = source.readInt()
            val arrayListTextAndLink = ArrayList<CustomTextAndLinkXX>(sizeTextLink)
            for (i in 0 until sizeTextLink) {
                arrayListTextAndLink.add(CustomTextAndLinkXX.CREATOR.createFromParcel(source))
            }

            val sizeGameSku = source.readInt()
            val arrayListGameSku = ArrayList<GameSkuXX>(sizeGameSku)
            for (i in 0 until sizeGameSku) {
                arrayListGameSku.add(GameSkuXX.CREATOR.createFromParcel(source))
            }

            return ThemeXX(arrayListCustom, arrayListTextAndLink, arrayListGameSku)
        }

        override fun newArray(size: Int): Array<ThemeXX?> {
            return arrayOfNulls(size)
        }
    }
}
