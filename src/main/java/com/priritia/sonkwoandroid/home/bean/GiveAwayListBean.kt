/*
 * Wraps an optional list of GiveAwayBean items as an HTTP response. It parcels the list as a
 * presence flag, then a size, then each item in turn.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GiveAwayListBean(
    var data: List<GiveAwayBean>? = null
): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // Capacity is preset to the written size; an empty list, written as 1, 0, reads back
            // as an empty list, not null.
            val list = ArrayList<GiveAwayBean>(size)
            for (i in 0 until size) {
                list.add(GiveAwayBean.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = data
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // For two beans the stream is 1, 2, then each bean's six fields in the order
            // GiveAwayBean.writeToParcel writes them.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (bean in list) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GiveAwayListBean> {
        override fun createFromParcel(parcel: Parcel): GiveAwayListBean {
            return GiveAwayListBean(parcel)
        }

        override fun newArray(size: Int): Array<GiveAwayListBean?> {
            return arrayOfNulls(size)
        }
    }
}
