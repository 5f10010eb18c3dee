/*
 * Holds a point banner payload and its success flag from an HTTP response. It flattens them into a
 * Parcel with the nested data first and the flag after it, so the reader must use the same order.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PointBannerBean(
    val data: PointBannerData,
    val success: Boolean
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // The Boolean travels as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointBannerBean> {
        override fun createFromParcel(parcel: Parcel): PointBannerBean {
            // The data is rebuilt through its creator directly, because the writer emitted no
            // class name before it.
            val pData = parcelableCreator<PointBannerData>().createFromParcel(parcel)
            val pSuccess = parcel.readInt() != 0
            return PointBannerBean(pData, pSuccess)
        }

        override fun newArray(size: Int): Array<PointBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
