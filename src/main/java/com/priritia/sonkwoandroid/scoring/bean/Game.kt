/*
 * Pairs a game's category string with its numeric id as an HTTP response that can be parceled,
 * with the string written first and then the int.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Game(
    val cate: String,
    val id: Int
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cate)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR on a Parcelable class to rebuild it; newArray gives an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            return Game(parcel)
        }

        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }
}
