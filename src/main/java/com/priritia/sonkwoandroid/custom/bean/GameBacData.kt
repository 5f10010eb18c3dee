/*
 * Parcelable response holding the Game_Background list. The Parcel constructor rebuilds the list
 * from a leading count followed by that many GameBackground records, mirroring writeToParcel.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class GameBacData(
    val Game_Background: List<GameBackground>
): HttpResponse(), Parcelable{

    /**
     * List(n) invokes the creator n times in order, so a count of 2 reads two consecutive
     * GameBackground records and a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { GameBackground.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size first, then each element without a null marker
        parcel.writeInt(Game_Background.size)
        for (background in Game_Background) {
            background.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameBacData> {
        override fun createFromParcel(parcel: Parcel): GameBacData {
            return GameBacData(parcel)
        }

        override fun newArray(size: Int): Array<GameBacData?> {
            return arrayOfNulls(size)
        }
    }
}
