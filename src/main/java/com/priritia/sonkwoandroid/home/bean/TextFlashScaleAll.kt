/*
 * Wraps one TextFlashScale and parcels it by handing both directions to that class, adding no
 * bytes of its own.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class TextFlashScaleAll(
    val text: TextFlashScale
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        text.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextFlashScaleAll> {
        override fun createFromParcel(parcel: Parcel): TextFlashScaleAll {
            // The inner creator reads from the current parcel position, which matches the
            // delegated write.
            return TextFlashScaleAll(
                TextFlashScale.CREATOR.createFromParcel(parcel) )
        }

        override fun newArray(size: Int): Array<TextFlashScaleAll?> {
            return arrayOfNulls(size)
        }
    }
}
