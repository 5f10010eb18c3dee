/*
 * Carries an area, an itemable_id, a title and two optional timestamps, and copies them into a
 * Parcel in a fixed order that createFromParcel reads back in step.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PointDrawCustomPeripheryVirtualSku(
    val area: String,
    val ended_at_timestamp: Long? = null,
    val started_at_timestamp: Long? = null,
    val itemable_id: String,
    val title: String,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // Each nullable timestamp is an int flag, 0 for null or 1 followed by the long value.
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
        parcel.writeString(itemable_id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointDrawCustomPeripheryVirtualSku> {
        override fun createFromParcel(parcel: Parcel): PointDrawCustomPeripheryVirtualSku {
            // Kotlin evaluates arguments left to right, so the reads follow the write order. The
            // !! asserts the non-null strings that writeToParcel always writes and throws if a
            // parcel does not match that layout.
            return PointDrawCustomPeripheryVirtualSku(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PointDrawCustomPeripheryVirtualSku?> {
            return arrayOfNulls(size)
        }
    }
}
