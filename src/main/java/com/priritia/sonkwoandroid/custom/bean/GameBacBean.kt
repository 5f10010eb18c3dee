/*
 * Parcelable response wrapper that pairs a GameBacData payload with a success flag. The nested
 * data is written first and the flag after it, and the Parcel constructor reads them back in that
 * same order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class GameBacBean(
    val data: GameBacData,
    val success: Boolean
): HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this(
        GameBacData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,flags)
        // Booleans go out as an int, 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if(success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameBacBean> {
        override fun createFromParcel(parcel: Parcel): GameBacBean {
            return GameBacBean(parcel)
        }

        override fun newArray(size: Int): Array<GameBacBean?> {
            return arrayOfNulls(size)
        }
    }
}
