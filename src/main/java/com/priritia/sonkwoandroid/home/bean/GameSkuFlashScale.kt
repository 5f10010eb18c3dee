/*
 * Carries a timed game SKU entry, with its nested RecommendFlashScale, through an Android Parcel.
 * The Parcel constructor reads area, end timestamp, itemable_id, the nested object, start
 * timestamp and title in the same order that writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class GameSkuFlashScale(val area: String, val ended_at_timestamp: Long,
val itemable_id: Int, val recommend_text: RecommendFlashScale, val started_at_timestamp: Long,
val title: String) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        RecommendFlashScale.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeLong(ended_at_timestamp)
        parcel.writeInt(itemable_id)
        recommend_text.writeToParcel(parcel, flags)
        parcel.writeLong(started_at_timestamp)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<GameSkuFlashScale> {
        override fun createFromParcel(parcel: Parcel): GameSkuFlashScale {
            return GameSkuFlashScale(parcel)
        }

        override fun newArray(size: Int): Array<GameSkuFlashScale?> {
            return arrayOfNulls(size)
        }
    }
}
