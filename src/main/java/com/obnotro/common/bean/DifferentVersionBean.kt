/*
 * Holds four mutable string fields, each defaulting to an empty string, and round-trips them
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same name, lowPrice,
 * nowPrice, percent order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DifferentVersionBean(
    var name: String = "",
    var lowPrice: String = "",
    var nowPrice: String = "",
    var percent: String = ""
):HttpResponse(),Parcelable {
    /**
     * Reads the four strings back in write order. Each !! fails if a null was read from that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lowPrice)
        parcel.writeString(nowPrice)
        parcel.writeString(percent)
    }

    companion object CREATOR : Parcelable.Creator<DifferentVersionBean> {
        override fun createFromParcel(parcel: Parcel): DifferentVersionBean {
            return DifferentVersionBean(parcel)
        }

        override fun newArray(size: Int): Array<DifferentVersionBean?> {
            return arrayOfNulls(size)
        }
    }

}
