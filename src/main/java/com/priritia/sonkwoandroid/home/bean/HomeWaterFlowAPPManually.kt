/*
 * Holds from, kind and pack_id and makes them Parcelable. writeToParcel and createFromParcel must
 * agree on the same order: two strings, then one Int.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeWaterFlowAPPManually(
    val from: String,
    val kind: String,
    val pack_id: Int
) :HttpResponse(),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings come before the Int. A reader that took the Int first would read pack_id from
        // string data and shift every later field.
        parcel.writeString(from)
        parcel.writeString(kind)
        parcel.writeInt(pack_id)
    }

    companion object CREATOR : Parcelable.Creator<HomeWaterFlowAPPManually> {
        override fun createFromParcel(parcel: Parcel): HomeWaterFlowAPPManually {
            // If from or kind was written as null, !! throws NullPointerException here rather than
            // building a HomeWaterFlowAPPManually.
            return HomeWaterFlowAPPManually(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomeWaterFlowAPPManually?> {
            return arrayOfNulls(size)
        }
    }
}
