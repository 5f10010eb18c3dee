/*
 * Carries a nullable list of StaggerData as an HTTP response and copies it through a Parcel.
 * writeToParcel writes a presence flag, a count and then each item, and Creator reads them back in
 * the same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class StaggerBean(
    val data: List<StaggerData>? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // 0 marks a null list, otherwise 1 followed by the size and the items
        val realValue = data
        if(realValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(realValue.size)
            for (element in realValue) {
                // Each item writes its own fields inline with no per-item marker, so the reader
                // must take exactly what StaggerData writes.
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StaggerBean> {
        override fun createFromParcel(parcel: Parcel): StaggerBean {
            // A zero flag gives null, not an empty list, so null and an empty list (flag 1, count
            // 0) stay distinct after a round trip.
            val strValue = if (parcel.readInt() == 0) null else {
                val realStrValue = mutableListOf<StaggerData>()
                // The count is read once when the range is built: flag 1 and count 3 lead to three
                // createFromParcel calls.
                for (index in 0 until parcel.readInt()) {
                    realStrValue.add(StaggerData.CREATOR.createFromParcel(parcel))
                }
                realStrValue
            }
            return StaggerBean(
                strValue
        )
        }

        override fun newArray(size: Int): Array<StaggerBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaggerBean> = Creator()
    }
}
