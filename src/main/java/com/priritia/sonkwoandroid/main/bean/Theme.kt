/*
 * Holds a list of CustomMix entries as a Parcelable response, stored in the parcel as a count
 * followed by each entry's fields.
 */
package com.priritia.sonkwoandroid.main.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Theme(
    val custom_mix: List<CustomMix>
) : HttpResponse(), Parcelable {
    /**
     * Reads the count, then builds that many entries with the creator that kotlinx.parcelize finds
     * for CustomMix. A count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcelableCreator<CustomMix>().createFromParcel(parcel) }
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeInt(custom_mix.size)
        for (mix in custom_mix) {
            mix.writeToParcel(p0, p1)
        }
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
