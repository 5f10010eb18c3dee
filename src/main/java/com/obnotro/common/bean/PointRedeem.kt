/*
 * Carries an int id and two long point amounts as a parcelable HTTP response.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PointRedeem(
    val id: Int,
    val list_points: Long,
    val points: Long
):HttpResponse(), Parcelable{
    /**
     * The order id, list_points, points must match createFromParcel; the longs use writeLong so
     * values beyond Int range survive.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(list_points)
        parcel.writeLong(points)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointRedeem> {
        override fun createFromParcel(parcel: Parcel): PointRedeem {
            // Reads back in write order: one int then two longs.
            return PointRedeem(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PointRedeem?> {
            return arrayOfNulls(size)
        }
    }
}
