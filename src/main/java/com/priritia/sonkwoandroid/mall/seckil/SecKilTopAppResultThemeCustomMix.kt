/*
 * Holds an optional list of SecKilTopAppResultThemeCustomMixPicture entries and parcels it for
 * each custom_mix element of SecKilTopAppResultTheme. The layout is a flag, then the size, then
 * each picture's fields.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKilTopAppResultThemeCustomMix(
        val picture: List<SecKilTopAppResultThemeCustomMixPicture>? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 stands for a null list. Otherwise 1 and the size come first, so the reader can tell a
        // null list from an empty one.
        if (picture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(picture.size)
            picture.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecKilTopAppResultThemeCustomMix> {
        override fun createFromParcel(parcel: Parcel): SecKilTopAppResultThemeCustomMix {
            return SecKilTopAppResultThemeCustomMix(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count read here sets how many pictures are built. A count that does
                        // not match what was written would shift every later read.
                        ArrayList<SecKilTopAppResultThemeCustomMixPicture>().apply {
                            repeat(parcel.readInt()) {
                                // Each picture reads from the parcel's current position, so the
                                // pictures come back in the order they were written.
                                add(SecKilTopAppResultThemeCustomMixPicture.CREATOR.createFromParcel(parcel))
                            }
                        }
                    })
        }

        override fun newArray(size: Int): Array<SecKilTopAppResultThemeCustomMix?> {
            return arrayOfNulls(size)
        }
    }
}
