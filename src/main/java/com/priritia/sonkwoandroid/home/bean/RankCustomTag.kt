/*
 * A response model extending HttpResponse that is also Parcelable. The two Any-typed timestamps go
 * through writeValue/readValue, which store a type tag with each value, while itemable_id and
 * title are plain strings, all in declaration order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RankCustomTag(
    val ended_at_timestamp: Any,
    val itemable_id: String,
    val started_at_timestamp: Any,
    val title: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(itemable_id)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankCustomTag> {
        override fun createFromParcel(parcel: Parcel): RankCustomTag {
            return RankCustomTag(
                parcel.readValue(RankCustomTag::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readValue(RankCustomTag::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RankCustomTag?> {
            return Array<RankCustomTag?>(size) {
                null
            }
        }
    }
}
