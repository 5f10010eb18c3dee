/*
 * Wraps a required list of DeputyCustomPicturesAndLink entries as an HttpResponse and parcels it
 * as a count followed by each entry in list order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CubDeputyTheme(
    val custom_pictures_and_links: List<DeputyCustomPicturesAndLink>
):HttpResponse(),Parcelable {
    /**
     * No presence flag is read here, so writeToParcel must start with the size. An empty list
     * travels as a single 0.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DeputyCustomPicturesAndLink.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(custom_pictures_and_links.size)
        for (link in custom_pictures_and_links) {
            link.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CubDeputyTheme> {
        override fun createFromParcel(parcel: Parcel): CubDeputyTheme {
            return CubDeputyTheme(parcel)
        }

        override fun newArray(size: Int): Array<CubDeputyTheme?> {
            return arrayOfNulls(size)
        }
    }
}
