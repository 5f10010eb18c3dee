/*
 * Holds a page of ReviewList entries plus its Meta. It is parcelled as an item count, then each
 * entry inline, then the meta.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewListData(
    val list: List<ReviewList>,
    val meta: Meta
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel where the entries stop and Meta begins. An empty
        // list writes just 0.
        parcel.writeInt(list.size)
        for (item in list) item.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewListData> {
        override fun createFromParcel(parcel: Parcel): ReviewListData {
            val count = parcel.readInt()
            // Capacity is preset from the stored count. A count of 0 skips the loop and goes
            // straight to reading Meta.
            val list = ArrayList<ReviewList>(count)
            for (i in 0 until count) {
                list.add(ReviewList.CREATOR.createFromParcel(parcel))
            }
            val meta = Meta.CREATOR.createFromParcel(parcel)
            return ReviewListData(list, meta)
        }

        override fun newArray(size: Int): Array<ReviewListData?> {
            return arrayOfNulls(size)
        }
    }
}
