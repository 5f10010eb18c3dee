/*
 * Parcels the include and exclude game id lists, either of which may be null. Both lists use the
 * same layout: a presence flag, then a count and the ids when the list is present. The include
 * list is written and read before the exclude list.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ApplyTo(
    val include_games: List<Int>? = null,
    val exclude_games: List<Int>? = null,
) : HttpResponse(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // include_games of [7, 9] writes 1, 2, 7, 9, while null writes only 0, so null stays
            // distinct from an empty list, which writes 1, 0.
            if (include_games == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(include_games.size)
                for (i in 0 until include_games.size) {
                    parcel.writeInt(include_games[i])
                }
            }
            if (exclude_games == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(exclude_games.size)
                for (i in 0 until exclude_games.size) {
                    parcel.writeInt(exclude_games[i])
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ApplyTo> {
        override fun createFromParcel(parcel: Parcel): ApplyTo {
            // The first flag read belongs to include_games, and reading exclude first would swap
            // the two lists.
            val include_games = if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<Int>().apply {
                    // The count is read once when the range is built, and then each loop pass
                    // reads one id.
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            }
            val exclude_games = if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<Int>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            }
            return ApplyTo(include_games, exclude_games)
        }

        override fun newArray(size: Int): Array<ApplyTo?> {
            return arrayOfNulls(size)
        }
    }
}
