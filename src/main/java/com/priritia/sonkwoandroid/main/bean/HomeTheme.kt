/*
 * Parcels a list of HomeCustomMix records as an element count followed by each record's own
 * writeToParcel output; createFromParcel reads the count, then rebuilds that many records by
 * delegating to HomeCustomMix.CREATOR.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class HomeTheme(
     val custom_mix : List<HomeCustomMix>
     ):HttpResponse(),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
     parcel.writeInt(custom_mix.size)
     custom_mix.forEach {
         it.writeToParcel(parcel, flags)
     }
    }

    override fun describeContents(): Int {
      return  0
    }


    companion object CREATOR : Parcelable.Creator<HomeTheme> {
        override fun createFromParcel(parcel: Parcel): HomeTheme {
            // A count of zero yields an empty list, and the count also presizes the ArrayList.
            val size = parcel.readInt()
            val list = ArrayList<HomeCustomMix>(size)
            for (i in 0 until size) {
                list.add(HomeCustomMix.CREATOR.createFromParcel(parcel))
            }
            return HomeTheme(list)
        }

        override fun newArray(size: Int): Array<HomeTheme?> {
            return arrayOfNulls(size)
        }
    }

}
