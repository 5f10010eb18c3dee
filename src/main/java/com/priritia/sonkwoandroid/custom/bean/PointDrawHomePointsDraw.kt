/*
 * Represents a points draw with an id, kind, name, a list of SKUs, a theme, a weight and optional
 * start and end times, and serializes it into a Parcel. The list and nested objects are written
 * inline, so createFromParcel must read each value in the order writeToParcel wrote it.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PointDrawHomePointsDraw(
    val id: Int,
    val kind: String,
    val name: String,
    val skus: List<PointDrawSku>,
    val theme: PointDrawTheme,
    val weight: Int,
    val ended_at_timestamp: Long? = null,
    val started_at_timestamp: Long? = null
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        // The size prefix tells the reader how many entries follow, and an empty list writes just
        // 0.
        parcel.writeInt(skus.size)
        skus.forEach { it.writeToParcel(parcel, flags) }
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(weight)
        // As in the other beans, 0 means null and 1 means a long follows.
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PointDrawHomePointsDraw> {
        override fun createFromParcel(parcel: Parcel): PointDrawHomePointsDraw {
            val id = parcel.readInt()
            // The !! throws a NullPointerException if a null string is read here.
            val kind = parcel.readString()!!
            val name = parcel.readString()!!
            val skusSize = parcel.readInt()
            // The capacity is set to the stored count, and a count of 0 skips the loop and leaves
            // the list empty.
            val skus = ArrayList<PointDrawSku>(skusSize)
            for (i in 0 until skusSize) {
                // parcelableCreator finds PointDrawSku's Parcelable creator, so each pass reads
                // the values that one writeToParcel call wrote.
                skus.add(parcelableCreator<PointDrawSku>().createFromParcel(parcel))
            }
            val theme = PointDrawTheme.CREATOR.createFromParcel(parcel)
            val weight = parcel.readInt()
            val ended_at_timestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val started_at_timestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            return PointDrawHomePointsDraw(
                id,
                kind,
                name,
                skus,
                theme,
                weight,
                ended_at_timestamp,
                started_at_timestamp
            )
        }

        override fun newArray(size: Int): Array<PointDrawHomePointsDraw?> {
            return arrayOfNulls(size)
        }
    }

}
