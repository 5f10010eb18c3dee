/*
 * Holds a theme's optional custom_mix list and converts it to and from a Parcel. writeToParcel
 * writes a flag, then the count, then each SecKilTopAppResultThemeCustomMix in turn.
 * createFromParcel reads the flag, loops that many times, and lets each element's CREATOR read its
 * own part of the parcel.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKilTopAppResultTheme(
        val custom_mix: List<SecKilTopAppResultThemeCustomMix>? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader depends on this order: with two elements, the parcel starts 1, 2, followed by
        // both elements' data.
        if (custom_mix == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(custom_mix.size)
            custom_mix.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecKilTopAppResultTheme> {
        override fun createFromParcel(parcel: Parcel): SecKilTopAppResultTheme {
            return SecKilTopAppResultTheme(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ArrayList<SecKilTopAppResultThemeCustomMix>().apply {
                            repeat(parcel.readInt()) {
                                add(SecKilTopAppResultThemeCustomMix.CREATOR.createFromParcel(parcel))
                            }
                        }
                    })
        }

        override fun newArray(size: Int): Array<SecKilTopAppResultTheme?> {
            return arrayOfNulls(size)
        }
    }
}
