/*
 * Uses the same layout one level down: the SkuHistoryPriceDataX payload is written inline, then
 * the success int. When parceled through SkuHistoryPriceBean, the full parcel is that payload
 * followed by two flag ints, this class's flag first.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

@Deprecated("")
data class SkuHistoryPriceData(
    val data: SkuHistoryPriceDataX,
    val success: Boolean
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuHistoryPriceData> {
        override fun createFromParcel(parcel: Parcel): SkuHistoryPriceData {
            // The nested CREATOR must read exactly what its writeToParcel wrote; otherwise the
            // following readInt lands on the wrong bytes.
            return SkuHistoryPriceData(
                SkuHistoryPriceDataX.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SkuHistoryPriceData?> {
            return arrayOfNulls(size)
        }
    }
}
