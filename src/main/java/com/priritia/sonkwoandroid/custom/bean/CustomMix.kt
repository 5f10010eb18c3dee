/*
 * Combines optional lists of Link and Picture entries with an optional start and end timestamp,
 * all nullable with null defaults. Each field is parceled as a presence flag of 1 or 0, followed
 * by its data only when present, so the parcel constructor must read back in the same four-field
 * order.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomMix(
    val link: List<Link>? = null,
    val picture: List<Picture>? = null,
    val ended_at_timestamp: Long? = null,
    val started_at_timestamp: Long? = null
):HttpResponse(),Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which keeps each flag read next to the data
     * that follows it. Reordering them would misalign every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Link>().createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Picture.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each nullable field is preceded by a presence flag
        val link = this.link
        // For example, link = [a, b] writes 1, 2, then a and b, while a null link writes only 0.
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(link.size)
            for (item in link) {
                item.writeToParcel(parcel, flags)
            }
        }
        val picture = this.picture
        if (picture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(picture.size)
            for (item in picture) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Timestamps use the same flag, so a null end time and a stored 0 stay distinct.
        val ended = ended_at_timestamp
        if (ended == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended)
        }
        val started = started_at_timestamp
        if (started == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started)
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
