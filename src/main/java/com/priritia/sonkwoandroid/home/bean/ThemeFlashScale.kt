/*
 * Bundles two lists and parcels each one as an int count followed by its elements; the Parcel
 * constructor rebuilds them in the order writeToParcel emits them.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class ThemeFlashScale(
    val custom_text_and_links: List<CustomTextAndLinkFlashScale>,
    val game_sku: List<GameSkuFlashScale>
):Parcelable {

    /**
     * Arguments are evaluated left to right, so the first list's count and elements are consumed
     * before the second count is read.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<CustomTextAndLinkFlashScale>().apply {
            // The range bound is read once, so a count of 3 reads exactly three entries and a
            // count of 0 gives an empty list.
            for (n in 0 until parcel.readInt())
                add(CustomTextAndLinkFlashScale.CREATOR.createFromParcel(parcel)) },
        mutableListOf<GameSkuFlashScale>().apply {
            for (n in 0 until parcel.readInt())
                add(GameSkuFlashScale.CREATOR.createFromParcel(parcel)) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(custom_text_and_links.size)
            custom_text_and_links.forEach { it.writeToParcel(this, flags) }
            writeInt(game_sku.size)
            game_sku.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeFlashScale> {
        override fun createFromParcel(parcel: Parcel): ThemeFlashScale {
            return ThemeFlashScale(parcel)
        }

        override fun newArray(size: Int): Array<ThemeFlashScale?> {
            return arrayOfNulls(size)
        }
    }
}
