/*
 * Groups the optional home and tab activity lists and parcels each list as a presence flag, then a
 * size, then every element written back to back. Elements carry no flags of their own, so the
 * reader calls each element type's CREATOR exactly size times, in the same order.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val Home_Activity: List<HomeActivity>? = null,
    val Tab_Activity: List<TabActivity>? = null
) : HttpResponse(), Parcelable {
    private constructor(parcel: Parcel) : this(
        when{
            parcel.readInt() == 0 -> null
            else -> {
                // This count must match what writeToParcel wrote. A two-item list is stored as 1,
                // 2, item, item. An empty list comes back as an empty ArrayList, not as null.
                val size = parcel.readInt()
                ArrayList<HomeActivity>(size).apply { repeat(size) { add(HomeActivity.CREATOR.createFromParcel(parcel)) } }
            }
        },
        when{
            parcel.readInt() == 0 -> null
            else -> {
                val size = parcel.readInt()
                ArrayList<TabActivity>(size).apply { repeat(size) { add(TabActivity.CREATOR.createFromParcel(parcel)) } }
            }
        }
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (Home_Activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_Activity.size)
            Home_Activity.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (Tab_Activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Tab_Activity.size)
            Tab_Activity.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(source: Parcel) = Data(source)

            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }
}
