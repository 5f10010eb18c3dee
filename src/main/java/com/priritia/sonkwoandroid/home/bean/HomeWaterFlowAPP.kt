/*
 * Packs from, kind and pack_id into a Parcel and rebuilds an equal HomeWaterFlowAPP from it. The
 * write and read sides share one field order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeWaterFlowAPP(
    val from: String,
    val kind: String,
    val pack_id: Int
) :HttpResponse(),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is the parcel's only layout. Because from and kind are both strings,
        // swapping them here without changing createFromParcel raises no error but exchanges their
        // values.
        parcel.writeString(from)
        parcel.writeString(kind)
        parcel.writeInt(pack_id)
    }

    companion object CREATOR : Parcelable.Creator<HomeWaterFlowAPP> {
        override fun createFromParcel(parcel: Parcel): HomeWaterFlowAPP {
            return HomeWaterFlowAPP(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomeWaterFlowAPP?> {
            return arrayOfNulls(size)
        }
    }
}
