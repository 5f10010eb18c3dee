/*
 * Holds one game item's area, optional start and end times, item id, recommendation text and
 * title, and flattens them into a Parcel. writeToParcel and createFromParcel must keep the same
 * field order, because the reader takes values in sequence without names.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PointDrawGameSku(
    val area: String,
    val ended_at_timestamp: Long? = null,
    val itemable_id: String,
    val recommend_text: PointDrawRecommendText,
    val started_at_timestamp: Long? = null,
    val title: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // A nullable long is written as a flag followed by the value: null gives just 0, while 42
        // gives 1 and then 42, and the reader calls readLong only when the flag is not 0.
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        parcel.writeString(itemable_id)
        // The nested text is written inline at this position.
        recommend_text.writeToParcel(parcel, flags)
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PointDrawGameSku> {
        override fun createFromParcel(parcel: Parcel): PointDrawGameSku = PointDrawGameSku(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            PointDrawRecommendText.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PointDrawGameSku?> {
            return arrayOfNulls(size)
        }
    }
}
