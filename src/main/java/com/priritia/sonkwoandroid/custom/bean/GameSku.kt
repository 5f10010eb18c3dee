/*
 * Holds one HTTP response entry with its SKU details and a nested RecommendText, and packs it into
 * a Parcel. The CREATOR reads the fields back in the order writeToParcel wrote them.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class GameSku(
    val area: String,
    val ended_at_timestamp: Any,
    val itemable_id: Int,
    val recommend_text: RecommendText,
    val started_at_timestamp: Any,
    val title: String
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // The timestamps are typed Any, so writeValue records a type tag with each one for
        // readValue to use.
        parcel.writeValue(ended_at_timestamp)
        parcel.writeInt(itemable_id)
        // recommend_text is written inline with no null flag, matching the direct
        // RecommendText.createFromParcel call on the read side.
        recommend_text.writeToParcel(parcel, flags)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<GameSku> {
        override fun createFromParcel(parcel: Parcel): GameSku {
            // Arguments are read in write order; a null string or value read back makes the !!
            // throw NullPointerException.
            return GameSku(
                parcel.readString()!!,
                parcel.readValue(GameSku::class.java.classLoader)!!,
                parcel.readInt(),
                RecommendText.createFromParcel(parcel),
                parcel.readValue(GameSku::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GameSku?> {
            return arrayOfNulls(size)
        }
    }
}
