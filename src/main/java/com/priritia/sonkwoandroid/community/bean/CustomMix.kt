/*
 * Wraps an optional list of picture entries and parcels it as a presence flag, then a count, then
 * each entry's own parceled form. The Parcel constructor reverses those steps to rebuild the list.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomMix(
    val picture: List<CustomMixPicture>? = null
):HttpResponse(), Parcelable {
    // A leading flag tells whether the list is present, followed by its size and items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { CustomMixPicture.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the property to non-null.
        val picture = picture
        if (picture == null) {
            parcel.writeInt(0)
        } else {
            // For example, two pictures write 1, 2 and then both entries. An empty list writes 1,
            // 0 and reads back as empty rather than null.
            parcel.writeInt(1)
            parcel.writeInt(picture.size)
            for (item in picture) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomMix> {
        override fun createFromParcel(parcel: Parcel): CustomMix {
            return CustomMix(parcel)
        }

        override fun newArray(size: Int): Array<CustomMix?> {
            return arrayOfNulls(size)
        }
    }
}
