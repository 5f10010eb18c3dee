/*
 * Mirrors GameSku field for field as a Parcelable HttpResponse. writeToParcel lays out area, end
 * time, id, the flattened recommend text, start time and title, and Creator reads those slots back
 * in that exact order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameSkuX(
    val area: String,
    val ended_at_timestamp: Any,
    val itemable_id: Int,
    val recommend_text: RecommendText,
    val started_at_timestamp: Any,
    val title: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeValue(ended_at_timestamp)
        parcel.writeInt(itemable_id)
        // Writing the nested object inline stores no class name, so the reader must already know
        // that RecommendText comes next.
        recommend_text.writeToParcel(parcel, flags)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GameSkuX> {
        override fun createFromParcel(parcel: Parcel): GameSkuX {
            return GameSkuX(
                parcel.readString()!!,
                parcel.readValue(GameSkuX::class.java.classLoader)!!,
                parcel.readInt(),
                RecommendText.CREATOR.createFromParcel(parcel),
                parcel.readValue(GameSkuX::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GameSkuX?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameSkuX> = Creator()
    }

}
