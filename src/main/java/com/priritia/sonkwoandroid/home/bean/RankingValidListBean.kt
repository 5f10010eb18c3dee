/*
 * Carries a list of ranking entries and a success flag. They are flattened into a Parcel as a
 * count, then each entry in turn, then the flag as an int.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingValidListBean(
    val data: List<RankingValidListData>,
    val success: Boolean
) : HttpResponse(), Parcelable {
    /**
     * List(n) calls createFromParcel n times in order, so an empty list writes 0 and reads back
     * empty. A count of 2 reads two entries and then the success int.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { RankingValidListData.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        // The Boolean is written as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingValidListBean> {
        override fun createFromParcel(parcel: Parcel): RankingValidListBean {
            return RankingValidListBean(parcel)
        }

        override fun newArray(size: Int): Array<RankingValidListBean?> {
            return arrayOfNulls(size)
        }
    }
}
