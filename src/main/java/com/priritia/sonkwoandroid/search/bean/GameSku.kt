/*
 * Holds one SKU entry with area, id, title, recommend text and an optional start and end time, and
 * flattens it into a Parcel. writeToParcel writes the fields in declaration order and the Parcel
 * constructor reads them back in that same order, so changing one side alone breaks decoding.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameSku(
    val area: String,
    val ended_at_timestamp: Long? = null,
    val itemable_id: String,
    val recommend_text: RecommendText,
    val started_at_timestamp: Long? = null,
    val title: String
) : HttpResponse(), Parcelable {
    // Nullable timestamps are preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        RecommendText.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // A null end time writes only 0, while a value such as 1000 writes 1 and then 1000.
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        parcel.writeString(itemable_id)
        // Written inline with no type marker, so the constructor must read it through
        // RecommendText.CREATOR at exactly this position.
        recommend_text.writeToParcel(parcel, flags)
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameSku> {
        override fun createFromParcel(parcel: Parcel): GameSku {
            return GameSku(parcel)
        }

        override fun newArray(size: Int): Array<GameSku?> {
            return arrayOfNulls(size)
        }
    }
}
