/*
 * Holds one page of game achievement rows with its paging metadata and copies both to and from an
 * Android Parcel. writeToParcel writes the list length, then each row, then the metadata. The
 * parcel constructor reads them back in the same order, so both sides must change together.
 */
package com.priritia.sonkwoandroid.bind.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val list: List<GameAchievement>,
    val meta: Meta
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<GameAchievement>().apply {
            // The count written first says how many rows follow; for an empty list it is 0 and no
            // rows are read before the metadata.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(GameAchievement.CREATOR.createFromParcel(parcel))
            }
        },
        Meta.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (achievement in list) {
            achievement.writeToParcel(parcel, flags)
        }
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
