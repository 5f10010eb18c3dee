/*
 * Parcels a response made of optional CheckSteamData and a success flag. A leading int marks
 * whether data is present, so a null value round-trips as null.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class CheckSteamBean(
    val `data`: CheckSteamData? = null,
    val success: Boolean
) : HttpResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker of 0 means no data bytes follow, and 1 means a full CheckSteamData follows.
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if(success) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckSteamBean> {
        override fun createFromParcel(source: Parcel): CheckSteamBean {
            val dataExists = source.readInt()
            val data =   if (dataExists == 0) null else CheckSteamData.createFromParcel(source)
            val success = source.readInt() != 0
            return CheckSteamBean(data, success)
        }

        override fun newArray(size: Int): Array<CheckSteamBean?> {
            return arrayOfNulls(size)
        }
    }
}
