/*
 * Holds a list of CustomPicturesAndLink entries as a Parcelable response. TabActivity writes and
 * reads it inline, so its layout sits inside that parcel.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class ThemeX(
    val custom_pictures_and_links: List<CustomPicturesAndLink>
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { CustomPicturesAndLink.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Writes the size before the entries so the constructor knows how many to read. For example,
     * two entries give the int 2 followed by the fields of both entries.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeInt(custom_pictures_and_links.size)
        for (link in custom_pictures_and_links) {
            link.writeToParcel(p0, p1)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThemeX> {
        override fun createFromParcel(parcel: Parcel): ThemeX {
            return ThemeX(parcel)
        }

        override fun newArray(size: Int): Array<ThemeX?> {
            return arrayOfNulls(size)
        }
    }

}
