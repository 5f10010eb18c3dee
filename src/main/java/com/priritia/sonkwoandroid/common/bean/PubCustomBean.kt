/*
 * Flattens a CustomData payload and a success flag into a Parcel, payload inline first and flag
 * second; CREATOR must read them back in that same order.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PubCustomBean(
    val data: CustomData,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PubCustomBean> {
        override fun createFromParcel(parcel: Parcel): PubCustomBean {
            // No type tag is written, so the payload's creator is found by type; any nonzero int
            // reads back as true.
            return PubCustomBean(
                parcelableCreator<CustomData>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PubCustomBean?> {
            return arrayOfNulls(size)
        }
    }

}
