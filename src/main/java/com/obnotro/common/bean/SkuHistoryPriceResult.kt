/*
 * Carries a success flag and an optional price-history wrapper from an HTTP response as a
 * Parcelable, writing each nullable field as a presence int followed by its value.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SkuHistoryPriceResult(
    val success: Boolean? = null,
    val data: SkuHistoryPriceWrapper? = null
) :
    HttpResponse(), Parcelable {

    /**
     * True only when success is exactly true and data is present; a null success counts as
     * failure.
     */
    val isSuccessful: Boolean get() {
        return success == true && data != null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (success == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SkuHistoryPriceResult> {
        override fun createFromParcel(parcel: Parcel): SkuHistoryPriceResult {
            // Arguments run left to right, so the reads follow the write order: the success flag
            // and its value, then the data flag and the wrapper's own fields.
            return SkuHistoryPriceResult(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SkuHistoryPriceWrapper.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SkuHistoryPriceResult?> {
            return arrayOfNulls(size)
        }
    }
}
