/*
 * Parcels an id and two point values, as an HTTP response, as three ints that are read back by
 * position.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundDetailPointRedeem(
    val id: Int,
    val list_points: Int,
    val points: Int
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(list_points)
        parcel.writeInt(points)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundDetailPointRedeem> {
        override fun createFromParcel(parcel: Parcel): RoundDetailPointRedeem {
            // Argument order must match the write order id, list_points, points; because all three
            // are ints, a mismatch would silently swap values instead of failing.
            return RoundDetailPointRedeem(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RoundDetailPointRedeem?> {
            return arrayOfNulls(size)
        }
    }
}
