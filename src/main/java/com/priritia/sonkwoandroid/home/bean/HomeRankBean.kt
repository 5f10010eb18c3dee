/*
 * Wraps an optional RankData and a success flag as a parcelable HttpResponse. writeToParcel emits
 * an int presence marker, the RankData body only when present, then the flag, and the CREATOR
 * reads that same sequence back in order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class HomeRankBean(
    val data: RankData? = null,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence marker, then the data itself
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // Booleans travel as ints, and any non-zero value is read back as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HomeRankBean> {
        override fun createFromParcel(parcel: Parcel): HomeRankBean {
            return HomeRankBean(
                if (parcel.readInt() == 0) null else RankData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomeRankBean?> {
            return arrayOfNulls(size)
        }
    }
}
