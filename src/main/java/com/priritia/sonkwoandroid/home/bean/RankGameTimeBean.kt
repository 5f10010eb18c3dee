/*
 * Wraps a ranking result's Data together with a success flag as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RankGameTimeBean(
    val `data`: Data,
    val success: Boolean
) : HttpResponse(),Parcelable {
    /**
     * Data is read first through its parcelize creator, mirroring writeToParcel, which writes it
     * first. success is then read as an int, where any non-zero value counts as true.
     */
    constructor(parcel: Parcel) : this (
        parcelableCreator<Data>().createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankGameTimeBean> {
        override fun createFromParcel(parcel: Parcel): RankGameTimeBean {
            return RankGameTimeBean(parcel)
        }

        override fun newArray(size: Int): Array<RankGameTimeBean?> {
            return arrayOfNulls(size)
        }
    }

}
