package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture of a custom mix of the sec-kill hall's top image; text holds the image url.
 */
data class SecKilTopAppResultThemeCustomMixPicture(
        val file_type: String? = null,
        val text: String? = null,
) : Parcelable {

    /**
     * Writes file_type, then text; createFromParcel reads in the same order, and null strings
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file_type)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKilTopAppResultThemeCustomMixPicture> {
        override fun createFromParcel(parcel: Parcel): SecKilTopAppResultThemeCustomMixPicture {
            // Read order must match writeToParcel: file_type first, then text.
            return SecKilTopAppResultThemeCustomMixPicture(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SecKilTopAppResultThemeCustomMixPicture?> {
            return arrayOfNulls(size)
        }
    }
}
