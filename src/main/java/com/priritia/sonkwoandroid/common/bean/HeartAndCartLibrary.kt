/*
 * Parcelable pair of a game id and a purchase timestamp, used as an entry of HeartAndCartBean's
 * libraries list. Each entry is written as two ints with no length prefix or flag. The enclosing
 * bean writes the entry count before the entries.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HeartAndCartLibrary(
    val game_id: Int,
    val purchased_at_timestamp: Int
):HttpResponse(),Parcelable {
    /**
     * Reads game_id and then purchased_at_timestamp, matching the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(game_id)
        parcel.writeInt(purchased_at_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeartAndCartLibrary> {
        override fun createFromParcel(parcel: Parcel): HeartAndCartLibrary {
            return HeartAndCartLibrary(parcel)
        }

        override fun newArray(size: Int): Array<HeartAndCartLibrary?> {
            return arrayOfNulls(size)
        }
    }
}
