/*
 * Wraps an optional TopicDetailData and an optional success flag. Each is parcelled behind a 0/1
 * presence marker, so null values survive the round trip.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TopicDetailBean(
    val data: TopicDetailData? = null,
    val success: Boolean? = null
):HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.let { p1 -> if (p1.readInt() == 0) null else TopicDetailData.CREATOR.createFromParcel(p1)},
        parcel.let { p1 -> if (p1.readInt() == 0) null else p1.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data?.also{ p1 ->
            parcel.writeInt(1)
            p1.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // A Boolean? takes up to two ints: true is 1, 1, false is 1, 0, and null is a single 0.
        // This lets the constructor tell false apart from null.
        success?.also{ p1 ->
            parcel.writeInt(1)
            parcel.writeInt(if (p1) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<TopicDetailBean> {
        override fun createFromParcel(parcel: Parcel): TopicDetailBean {
            return TopicDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<TopicDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
