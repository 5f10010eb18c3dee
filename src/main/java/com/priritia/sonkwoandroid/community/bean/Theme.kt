/*
 * Wraps an optional list of CustomPicturesAndLink and parcels it behind a presence marker. The
 * marker is 0 for null, or 1 followed by the count and each element.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Theme(
    val custom_pictures_and_links: List<CustomPicturesAndLink>? = null
): HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.let { p1 -> if (p1.readInt() == 0) null else ArrayList<CustomPicturesAndLink>().apply { repeat(p1.readInt()) { add(CustomPicturesAndLink.CREATOR.createFromParcel(p1)) } } }
    )

    /**
     * The constructor reads a count only after a nonzero marker. An empty list therefore
     * round-trips as 1, 0, while null is a single 0 and comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        custom_pictures_and_links?.also{ p1 ->
            parcel.writeInt(1)
            parcel.writeInt(p1.size)
            p1.forEach { p2 -> p2.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(parcel)
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
