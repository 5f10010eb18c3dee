/*
 * Flattens a Data payload and a success flag into a Parcel, with the payload inline first and the
 * flag second. CREATOR rebuilds the pair by reading them in that same order, so the two methods
 * must change together.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PublisherCustomBean(
    val data: Data,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // Stored as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublisherCustomBean> {
        override fun createFromParcel(parcel: Parcel): PublisherCustomBean {
            return PublisherCustomBean(
                Data.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PublisherCustomBean?> {
            return arrayOfNulls(size)
        }
    }

}
