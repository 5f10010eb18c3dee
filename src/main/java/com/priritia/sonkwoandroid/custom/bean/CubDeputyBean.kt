/*
 * Pairs a CubDeputyData payload with a success flag for parcel transport. The payload's bytes come
 * first, then the flag as an int, and Creator reads both back in that order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CubDeputyBean(
    val data: CubDeputyData,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        // The boolean is stored as 1 for true and 0 for false.
        dest.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CubDeputyBean> {
        override fun createFromParcel(parcel: Parcel): CubDeputyBean {
            return CubDeputyBean(
                CubDeputyData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CubDeputyBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CubDeputyBean> = Creator()
    }
}
