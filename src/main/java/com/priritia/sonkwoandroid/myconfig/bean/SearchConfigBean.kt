/*
 * Wraps a SearchConfigData page and a success flag, parceling them by hand in a fixed order.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SearchConfigBean(
    val data: SearchConfigData,
    val success: Boolean
):HttpResponse(),Parcelable {

    companion object CREATOR : Parcelable.Creator<SearchConfigBean> {
        override fun createFromParcel(parcel: Parcel): SearchConfigBean {
            // Reads in write order, data then flag; the !! throws if data was written as null, and
            // any nonzero int counts as true.
            return SearchConfigBean(
                parcel.readParcelable<SearchConfigData>(SearchConfigBean::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
        parcel.writeInt(if (success) 1 else 0)
    }
}
