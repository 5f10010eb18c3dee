/*
 * Holds a tag's id, name and type from an HTTP response and makes them Parcelable, writing and
 * reading them in that order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunitySellWellTag(
    val id: Int,
    val name: String,
    val type: Int
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunitySellWellTag> {
        override fun createFromParcel(parcel: Parcel): CommunitySellWellTag {
            // name is non-null, but readString returns String?, so the !! throws if the Parcel
            // holds null at that position.
            return CommunitySellWellTag(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommunitySellWellTag?> {
            return arrayOfNulls(size)
        }
    }
}
