/*
 * Wraps a success string and an optional AddedWishData as a Parcelable HTTP response. The nested
 * data is written inline after a presence marker.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AddedWishResponse(
    val success: String? = null,
    val data: AddedWishData? = null
): HttpResponse(), Parcelable {
    /**
     * The comparison ignores case, so "TRUE" counts as success, and a null success gives false.
     */
    fun isSuccessful() =  "true".equals(success, true)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        if(null == data) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            // The nested object is written straight into this parcel, so the reader must call
            // AddedWishData.CREATOR directly after the marker and in the same order.
            data.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddedWishResponse> {
            override fun createFromParcel(parcel: Parcel) = AddedWishResponse(
                parcel.readString(),
                if(0 == parcel.readInt()) null else AddedWishData.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<AddedWishResponse>(size)
        }
    }
}
