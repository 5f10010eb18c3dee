/*
 * Holds an entry with start and end timestamps, prices and recommendation text, received as an
 * HTTP response and parcelled the same way as StaggerData. writeToParcel writes the fields in
 * declaration order, with recommend_text written inline by its own writeToParcel. The Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class StaggerGameSku(
    val area: String,
    val ended_at_timestamp: Long,
    val itemable_id: Int,
    val recommend_text: StaggerRecommendText,
    val started_at_timestamp: Long,
    val title: String,
    val list_price: String = "0.0",
    val sale_price: String = "0.0",
    val price_status: String? = null,
    val key_type: String
): HttpResponse(), Parcelable {

    /**
     * The "0.0" price defaults apply only to ordinary construction, because here every argument
     * comes from the parcel. The !! reads throw if a null was written for list_price, sale_price
     * or another non-null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcelableCreator<StaggerRecommendText>().createFromParcel(parcel),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeLong(ended_at_timestamp)
        parcel.writeInt(itemable_id)
        // This is written inline with no null marker, so the constructor reads it back in fourth
        // position through parcelableCreator<StaggerRecommendText>().
        recommend_text.writeToParcel(parcel, flags)
        parcel.writeLong(started_at_timestamp)
        parcel.writeString(title)
        parcel.writeString(list_price)
        parcel.writeString(sale_price)
        parcel.writeString(price_status)
        parcel.writeString(key_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StaggerGameSku> {
        override fun createFromParcel(parcel: Parcel): StaggerGameSku {
            return StaggerGameSku(parcel)
        }

        override fun newArray(size: Int): Array<StaggerGameSku?> {
            return arrayOfNulls(size)
        }
    }
}
