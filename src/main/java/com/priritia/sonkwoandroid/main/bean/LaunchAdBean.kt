/*
 * Parcels a launch-ad response made of an optional LaunchAdData and a success flag. Reading
 * mirrors writing: an int presence marker, the LaunchAdData fields only when the marker is 1, then
 * success as an int.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class LaunchAdBean(
    val data: LaunchAdData? = null,
    val success: Boolean
):HttpResponse() ,Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
       return 0
    }


    companion object CREATOR : Parcelable.Creator<LaunchAdBean> {
        override fun createFromParcel(parcel: Parcel): LaunchAdBean {
            return LaunchAdBean(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LaunchAdData.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LaunchAdBean?> {
            return arrayOfNulls(size)
        }
    }

}
