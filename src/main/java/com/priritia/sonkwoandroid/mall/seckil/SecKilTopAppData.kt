/*
 * Wraps a nullable list of SecKilTopAppResult entries and carries it through a Parcel. The write
 * side puts an int flag, then the size, then each entry's own fields. createFromParcel reads them
 * in the same order and rebuilds each entry with that entry's CREATOR.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKilTopAppData(
    val SecKillTop_App: List<SecKilTopAppResult>? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null. An empty list is written as 1 then 0, and reading it gives back
        // an empty list.
        if (SecKillTop_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SecKillTop_App.size)
            SecKillTop_App.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecKilTopAppData> {
        override fun createFromParcel(parcel: Parcel): SecKilTopAppData {
            return SecKilTopAppData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<SecKilTopAppResult>().apply {
                        // This count is the size written just after the flag of 1.
                        repeat(parcel.readInt()) {
                            add(SecKilTopAppResult.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<SecKilTopAppData?> {
            return arrayOfNulls(size)
        }
    }
}
