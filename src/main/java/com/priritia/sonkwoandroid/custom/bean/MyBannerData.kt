/*
 * Carries a list of banner entries from an HTTP response and flattens it into a Parcel as a count
 * followed by each entry's own writeToParcel output. The companion CREATOR reads the count and
 * rebuilds that many entries in the same order.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MyBannerData(
    val My_Banner_App: List<MyBannerApp>
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many entries to rebuild; an empty list
        // writes only 0 and reads back as an empty list.
        parcel.writeInt(My_Banner_App.size)
        My_Banner_App.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyBannerData> {
        override fun createFromParcel(parcel: Parcel): MyBannerData {
            val size = parcel.readInt()
            val list = mutableListOf<MyBannerApp>()
            for(n in 0 until size) {
                list.add(parcelableCreator<MyBannerApp>().createFromParcel(parcel))
            }
            return MyBannerData(list)
        }

        override fun newArray(size: Int): Array<MyBannerData?> {
            return arrayOfNulls(size)
        }
    }

}
