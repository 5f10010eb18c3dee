/*
 * Wraps an optional list of home points draw entries, and parcels it as a presence flag, then a
 * count and each entry's own parcel data.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PointDrawData(
    val Home_Points_Draw: List<PointDrawHomePointsDraw>? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block ends with a for loop and so yields Unit, which is non-null. The elvis
        // branch therefore runs only when the list is null and writes the single 0 flag.
        Home_Points_Draw?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (draw in it) {
                draw.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointDrawData> {
        override fun createFromParcel(parcel: Parcel): PointDrawData {
            // Flag 0 restores null. Otherwise a list written with size 0 comes back as an empty
            // ArrayList, which keeps null and empty distinct.
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val draws = ArrayList<PointDrawHomePointsDraw>(size)
                repeat(size) {
                    draws.add(PointDrawHomePointsDraw.CREATOR.createFromParcel(parcel))
                }
                draws
            }
            return PointDrawData(list)
        }

        override fun newArray(size: Int): Array<PointDrawData?> {
            return arrayOfNulls(size)
        }
    }
}
