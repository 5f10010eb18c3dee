/*
 * Wraps a SkuHistoryPriceData payload with a success flag. Parceling writes the payload inline
 * through its own writeToParcel, with no length or type marker, and then one int flag. Reading
 * mirrors this by letting the nested CREATOR consume its share first.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

@Deprecated("")
data class SkuHistoryPriceBean(
    val data: SkuHistoryPriceData,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,flags)
        // The boolean is stored as 1 or 0, and on read any non-zero int counts as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuHistoryPriceBean> {
        override fun createFromParcel(parcel: Parcel): SkuHistoryPriceBean {
            return SkuHistoryPriceBean(
                SkuHistoryPriceData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SkuHistoryPriceBean?> {
            return arrayOfNulls(size)
        }
    }
}
