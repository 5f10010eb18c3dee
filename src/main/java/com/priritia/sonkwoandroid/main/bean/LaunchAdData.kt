/*
 * Parcels two optional lists of AppLaunchAdText. Each list is encoded as a presence int (0 for
 * null, 1 otherwise), then, only when present, its size and each element's writeToParcel output.
 * createFromParcel decodes the two lists in the same order, so every element of the first list
 * must be consumed before the second marker is read.
 */
package com.priritia.sonkwoandroid.main.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class LaunchAdData(
val AppLaunchAd_Text : List<AppLaunchAdText>? = null,
val AppLaunchAd_Text_Random: List<AppLaunchAdText>? = null
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list and an empty list differ in the parcel: null writes 0, while an empty list
        // writes 1 followed by a size of 0.
        if ( AppLaunchAd_Text== null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt( AppLaunchAd_Text.size)
            AppLaunchAd_Text.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if ( AppLaunchAd_Text_Random == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt( AppLaunchAd_Text_Random.size)
            AppLaunchAd_Text_Random.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<LaunchAdData> {
        override fun createFromParcel(parcel: Parcel): LaunchAdData {
            return LaunchAdData(
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AppLaunchAdText>(size)
                for (i in 0 until size) {
                    // Elements are rebuilt through the creator that kotlinx.parcelize resolves for
                    // AppLaunchAdText, which must read exactly what that type's writeToParcel
                    // wrote.
                    list.add(parcelableCreator<AppLaunchAdText>().createFromParcel(parcel))
                }
                list
            },
            if (parcel.readInt() == 0) {
               null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AppLaunchAdText>(size)
                for (i in 0 until size) {
                    list.add(parcelableCreator<AppLaunchAdText>().createFromParcel(parcel))
                }
                list
            }
            )

        }

        override fun newArray(size: Int): Array<LaunchAdData?> {
            return arrayOfNulls(size)
        }
    }
}
