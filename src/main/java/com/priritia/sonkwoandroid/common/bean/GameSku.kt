/*
 * Carries a sku's area, itemable id, recommend text, title and two untyped timestamps as an
 * HttpResponse that can be parcelled. Creator rebuilds it by reading the same six slots in the
 * order writeToParcel filled them.
 */
package com.priritia.sonkwoandroid.common.bean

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
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // The timestamps are typed Any, so writeValue stores a type tag before each one, and
        // readValue uses that tag to return the same kind of value.
        parcel.writeValue(ended_at_timestamp)
        parcel.writeInt(itemable_id)
        // RecommendText is flattened in place, so createFromParcel must call RecommendText.CREATOR
        // between itemable_id and the second timestamp.
        recommend_text.writeToParcel(parcel, flags)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GameSku> {
        override fun createFromParcel(parcel: Parcel): GameSku {
            return GameSku(
                parcel.readString()!!,
                parcel.readValue(GameSku::class.java.classLoader)!!,
                parcel.readInt(),
                RecommendText.CREATOR.createFromParcel(parcel),
                parcel.readValue(GameSku::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GameSku?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameSku> = Creator()
    }

}
