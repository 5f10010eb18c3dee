/*
 * Carries a GameOnlineData payload and a success flag as a parcelable HTTP response. The layout is
 * data's own parcel form followed by one int for success, and the Parcel constructor must read in
 * that same order. CREATOR routes incoming parcels to that constructor.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankGameOnlineBean(
    val data: GameOnlineData,
    val success: Boolean
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcelableCreator<GameOnlineData>().createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // Written after data, so this int is read only once data's fields have been consumed.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankGameOnlineBean> {
        override fun createFromParcel(parcel: Parcel): RankGameOnlineBean {
            return RankGameOnlineBean(parcel)
        }

        override fun newArray(size: Int): Array<RankGameOnlineBean?> {
            return arrayOfNulls(size)
        }
    }
}
