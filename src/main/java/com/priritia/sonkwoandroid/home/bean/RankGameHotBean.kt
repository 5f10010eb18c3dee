/*
 * Wraps a RankGameData payload and a success flag as an HTTP response that can be parceled. data
 * is written first through its own writeToParcel, then success; the Parcel constructor reads them
 * back in that order, rebuilding data with the creator that parcelableCreator looks up.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankGameHotBean(
    val data: RankGameData,
    val success: Boolean
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcelableCreator<RankGameData>().createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // success is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankGameHotBean> {
        override fun createFromParcel(parcel: Parcel): RankGameHotBean {
            return RankGameHotBean(parcel)
        }

        override fun newArray(size: Int): Array<RankGameHotBean?> {
            return arrayOfNulls(size)
        }
    }
}
