/*
 * Pairs a price string and a remaining count with their SecEvent, and flattens all three into one
 * Parcel.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKill(val price: String, val left: Int, val event: SecEvent) : HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeInt(left)
        // The event is written inline with no null flag, so the reader expects its three fields
        // right after left.
        event.writeToParcel(parcel,flags)
    }

    companion object CREATOR : Parcelable.Creator<SecKill> {
        override fun createFromParcel(parcel: Parcel): SecKill {
            return SecKill(
                    parcel.readString()!!,
                    parcel.readInt(),
                    SecEvent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SecKill?> {
            return arrayOfNulls(size)
        }
    }
}
