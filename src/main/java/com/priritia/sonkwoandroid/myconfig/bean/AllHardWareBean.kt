/*
 * Wraps a Data object, which holds the hardware lists, together with a success flag taken from an
 * HTTP response, and lets the pair pass through a Parcel. writeToParcel puts data first and
 * success second. The Parcel constructor reads them back in that same order.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AllHardWareBean(
    val `data`: com.priritia.sonkwoandroid.myconfig.bean.Data,
    val success: Boolean,
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        com.priritia.sonkwoandroid.myconfig.bean.Data.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `data`.writeToParcel(parcel, flags)
        // The Boolean travels as 1 or 0, and the constructor reads any nonzero int back as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllHardWareBean> {
        override fun createFromParcel(parcel: Parcel): AllHardWareBean {
            return AllHardWareBean(parcel)
        }

        override fun newArray(size: Int): Array<AllHardWareBean?> {
            return arrayOfNulls(size)
        }
    }
}
