/*
 * Holds one sku entry from a response and makes it parcelable by hand. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. The nested RecommendText is written
 * inline through its own writeToParcel and read back through its CREATOR. The two timestamps are
 * typed Any, so they go through writeValue and readValue.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameSkuXX(
    val area: String,
    val ended_at_timestamp: Any,
    val itemable_id: Int,
    val recommend_text: RecommendText,
    val started_at_timestamp: Any,
    val title: String
):HttpResponse(),Parcelable{
    /**
     * Reading mirrors writeToParcel field for field; each !! throws if a string or value comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(GameSkuXX::class.java.classLoader)!!,
        parcel.readInt(),
        RecommendText.CREATOR.createFromParcel(parcel),
        parcel.readValue(GameSkuXX::class.java.classLoader)!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // writeValue tags the value with its type, so an Any timestamp comes back as the boxed
        // type that was written.
        parcel.writeValue(ended_at_timestamp)
        parcel.writeInt(itemable_id)
        // No presence flag is written, so RecommendText must always be read back at this position.
        recommend_text.writeToParcel(parcel, flags)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameSkuXX> {
        override fun createFromParcel(parcel: Parcel): GameSkuXX {
            return GameSkuXX(parcel)
        }

        override fun newArray(size: Int): Array<GameSkuXX?> {
            return arrayOfNulls(size)
        }
    }
}
