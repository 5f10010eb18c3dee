/*
 * Pairs a game id with a purchase timestamp held as an Int, and parcels both as two consecutive
 * Ints. OwnGiftBean writes it as one element inside its own parcel, so the read and write order
 * here must stay in step.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class OwnGiftBeanLibrary(
    val game_id: Int,
    val purchased_at_timestamp: Int
):HttpResponse(),Parcelable {
    companion object CREATOR : Parcelable.Creator<OwnGiftBeanLibrary> {
        override fun createFromParcel(parcel: Parcel): OwnGiftBeanLibrary {
            return OwnGiftBeanLibrary(parcel)
        }

        override fun newArray(size: Int): Array<OwnGiftBeanLibrary?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        game_id = parcel.readInt(),
        purchased_at_timestamp = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(game_id)
        parcel.writeInt(purchased_at_timestamp)
    }
}
